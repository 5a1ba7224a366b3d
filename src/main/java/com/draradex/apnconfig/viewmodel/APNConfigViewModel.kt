/*
 * Holds the APN settings screen state and runs its three BLE exchanges with the device.
 * getVersion, readApn and saveApn each write one text command through BleHelper and parse the
 * notified text reply. Each reports its outcome once through versionResult, readResult or
 * applyResult, with showLoading raised before the write and lowered on the reply or on timeout.
 * secondaryFormat picks which of the two command and reply layouts ApnModel builds and readApn
 * parses, so reads and writes must use the same value. pointIndex and extraFlag go into every
 * ApnModel built here.
 */
package com.draradex.apnconfig.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.BleNotifyCallback
import com.draradex.apnconfig.R
import com.draradex.localmodelibraryble.helper.BleHelper
import apn.model.ApnModel

/**
 * APN设置页面的数据及BLE读写逻辑
 */
class APNConfigViewModel: ViewModel(),APNConfigActions {
    // 结果
    val result = MutableLiveData<ApnModel>()

    // 显示加载
    val showLoading = MutableLiveData<Boolean>()

    // 获取版本结果
    val versionResult = MutableLiveData<Boolean>()

    // 读取apn结果
    val readResult = MutableLiveData<Boolean>()

    // apn设置结果
    val applyResult = MutableLiveData<Boolean>()

    // 提示文本
    val toastRes = MutableLiveData<Int>()

    // 是否使用第二种指令格式
    var secondaryFormat: Boolean = false

    // 设备是否连接成功
    var connected: Boolean = false

    // 设备型号，由版本号判断
    var deviceType: Int = 0

    var deviceSN: String = ""
    var devicePassword: String = ""
    var isCheckVersion: Boolean = false
    var deviceModel: String = ""

    // 额外标志，构造APN数据时传入
    var extraFlag: Boolean = false

    // APN
    var apn: String = ""

    // 用户名
    var username: String = ""

    // 密码
    var password: String = ""

    // APN索引
    var pointIndex = MutableLiveData(0)

    /**
     * 发送版本结果
     */
    private fun postVersionResult(result: Boolean){
        // postValue is used because this runs from BLE callbacks, which need not be on the main
        // thread; observers receive it on the main thread, and rapid back-to-back posts may
        // collapse into the last value.
        versionResult.postValue(result)
    }

    /**
     * 读取APN结果
     */
    private fun postReadResult(result: Boolean){
        readResult.postValue(result)
    }

    /**
     * BLE配置apn
     * @param apn：String  生效的接入点名称
     * @param username：String 接入点用户名
     * @param password：String 接入点密码
     */
    override fun saveApn(apn: String, username: String, password: String){
        // A failed check returns before showLoading is raised, so no loading state is left open,
        // and the reason has already been posted to toastRes.
        if(!validateInput(apn, username, password)){
            return
        }
        showLoading.postValue(true)
        // A null pointIndex value falls back to index 0.
        val model = ApnModel(apn, username, password, pointIndex.value?:0, extraFlag)
        // setValue only works on the main thread, so saveApn must be called there; observers of
        // result see the model being saved before the device has answered.
        result.value = model
        val command: String = if(secondaryFormat){
            result.value?.toIgApnCommand()!!
        }else{
            result.value?.toYzApnCommand()!!
        }
        // The write callbacks do nothing; only the notify reply or the timeout ends the exchange.
        BleHelper.getInstance().writeCommand(command.toByteArray(), object : BleNotifyCallback{
            override fun onWriteSuccess(data: ByteArray?) {

            }

            override fun onWriteFailed(code: Int) {

            }

            // Success means the reply contains "+ok" anywhere, so "+ok\r\n" gives true and "+err"
            // gives false; null or empty data also gives false.
            override fun onNotifySuccess(data: ByteArray?) {
                showLoading.postValue(false)
                var success = false
                val dataS: String
                if (data != null && data.isNotEmpty()) {
                    dataS = String(data)
                    // 响应包含 +ok 为成功，其他都返回失败
                    success = dataS.contains("+ok")
                }
                applyResult.postValue(success)
            }

            override fun onNotifyTimeout() {
                showLoading.postValue(false)
                applyResult.postValue(false)
            }

        })
    }

    /**
     * 验证输入的接入点数据是否合法
     */
    override fun validateInput(apn: String, username: String, password: String): Boolean{
        // The rules are that apn is required and that username and password are both empty or both
        // filled. For example ("x","","") passes, while ("x","u","") fails with toast2.
        if(apn.isEmpty()) {
            toastRes.postValue(R.string.apnconfig_input_toast0)
            return false
        }
        if (username.isEmpty() && password.length > 0) {
            toastRes.postValue(R.string.apnconfig_input_toast1)
            return false
        }
        if (username.length > 0 && password.isEmpty()) {
            toastRes.postValue(R.string.apnconfig_input_toast2)
            return false
        }
        return true
    }

    /**
     * 读取当前设备的APN数据
     */
    override fun readApn(){
        showLoading.postValue(true)
        // The query model carries blank APN fields; only the current pointIndex and extraFlag are
        // taken from state.
        val apn = ApnModel("","","",pointIndex.value!!, extraFlag)
        val command = if(secondaryFormat){
            apn.getIgApnIndexCommand()
        }else{
            apn.getYzApnCommand()
        }
        BleHelper.getInstance().writeCommand(command.toByteArray(), object : BleNotifyCallback{
            override fun onWriteSuccess(data: ByteArray?) {

            }

            override fun onWriteFailed(code: Int) {

            }

            override fun onNotifySuccess(data: ByteArray?) {
                showLoading.postValue(false)
                var success = false
                var dataS: String
                if (data != null && data.isNotEmpty()) {
                    dataS = String(data)
                    // 响应含多行时只取第一行
                    if (dataS.contains("\r\n")) {
                        dataS = dataS.split("\r\n")[0]
                    }
                    dataS = dataS.replace("\r", "").replace("\n", "")
                    if (dataS.startsWith("+ok=")) {
                        // Only the text after the first '=' and before any second '=' is split on
                        // commas.
                        val dataArray = dataS.split("=")[1].split(",")
                        // Success is counted before the format check below, so in secondary format
                        // a three-field reply reports success but posts no model, because that
                        // layout needs a leading index.
                        success = dataArray.size >= 3
                        postReadResult(success)
                        if (secondaryFormat) {
                            if (dataArray.size > 3) {
                                // A non-numeric index field such as "x" in "x,net,u,p" falls back
                                // to 0.
                                val pointInt = if(dataArray[0].toIntOrNull() != null) {
                                    dataArray[0].toInt()
                                } else {
                                    0
                                }
                                result.postValue(
                                    ApnModel(
                                        dataArray[1],
                                        dataArray[2],
                                        dataArray[3],
                                        pointInt,
                                        extraFlag
                                    )
                                )
                            }
                        } else {
                            // The primary layout has no index field, so the model always gets
                            // index 0.
                            if (dataArray.size >= 3) {
                                result.postValue(
                                    ApnModel(
                                        dataArray[0],
                                        dataArray[1],
                                        dataArray[2],
                                        0,
                                        extraFlag
                                    )
                                )
                            }
                        }
                        // Returning here skips the final postReadResult, so readResult is posted
                        // exactly once per reply.
                        return
                    }
                }
                // This is reached for null or empty data, or for a first line that does not start
                // with "+ok=".
                postReadResult(success)
            }

            override fun onNotifyTimeout() {
                showLoading.postValue(false)
                postReadResult(false)
            }

        })
    }

    /**
     * 获取版本号
     */
    override fun getVersion(){
        showLoading.postValue(true)
        // The command ends with CR LF.
        val command = "AT+VER\r\n"
        BleHelper.getInstance().writeCommand(command.toByteArray(), object : BleNotifyCallback{
            override fun onWriteSuccess(data: ByteArray?) {

            }

            override fun onWriteFailed(code: Int) {

            }

            override fun onNotifySuccess(data: ByteArray?) {
                showLoading.postValue(false)
                var success = false
                if (data != null && data.isNotEmpty()) {
                    // For example, "+ok=AF12345678\r\n" becomes versionS "AF12345678", which is 10
                    // letters and digits and starts with "AF" (case-insensitive), giving
                    // deviceType 4.
                    val dataS = String(data).replace("\r", "").replace("\n", "")
                    if (dataS.contains("+ok")) {
                        // A reply that contains "+ok" but not "+ok=" keeps the "+" in versionS, so
                        // it fails the pattern and gives deviceType 6.
                        val versionS = dataS.replace("+ok=", "")
                        val match = Regex("^[a-zA-Z0-9]+$").matches(versionS)
                        // Any 10-character alphanumeric version without the AF prefix gives 5, and
                        // anything else gives 6; success is true whenever "+ok" is present,
                        // whichever type was chosen.
                        if (match && versionS.length == 10) {
                            // 根据版本号前缀判断设备型号
                            if (versionS.startsWith("AF", true)) {
                                deviceType = 4
                            } else {
                                deviceType = 5
                            }
                        } else {
                            deviceType = 6
                        }

                        success = true
                    }
                }
                postVersionResult(success)
            }

            override fun onNotifyTimeout() {
                showLoading.postValue(false)
                postVersionResult(false)
            }

        })
    }
}
