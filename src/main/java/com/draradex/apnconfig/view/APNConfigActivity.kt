/*
 * Screen that finds a BLE device whose advertised name contains the serial number from the
 * launching intent, connects to it, and lets the user read and save its APN, username and
 * password. onCreate fixes the order of setup: the view model is created before the intent extras
 * are copied into it, and the extras are read before initWidget checks isCheckVersion. All
 * LiveData observers are registered before initData starts any BLE work. From initData, a device
 * that is already connected goes straight to the version request or the APN read; otherwise
 * scanAndConnect scans, matches, sets the password and connects. After that, view-model LiveData
 * drives the screen: version results refresh the layout and read the APN, read and save results
 * open dialogs, and loaded values fill the text fields.
 */
package com.draradex.apnconfig.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import apn.model.ApnModel
import bluetooth.BleConstants
import callback.DeviceConnectCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.draradex.apnconfig.R
import com.draradex.apnconfig.databinding.ApnconfigActivityMainBinding
import com.draradex.apnconfig.model.SingleListEntity
import com.draradex.apnconfig.viewmodel.APNConfigViewModel
import com.draradex.apnconfig.widget.BottomListPopup
import com.draradex.apnconfig.widget.ConfirmDialog
import com.draradex.apnconfig.widget.LoadingDialog
import com.draradex.apnconfig.widget.MessageDialog
import com.draradex.localmodelibraryble.helper.BleHelper
import com.draradex.localmodelibraryble.util.AesUtil
import com.draradex.localmodelibraryble.util.BleDataUtil
import com.draradex.localmodelibraryble.util.HexUtil
import scan.DeviceScanCallback

/**
 * Holds the binding, the view model and dialogs that are created on first use; deviceMatched
 * records whether the scan found the target, so onScanFinish can tell a miss from a scan stopped
 * by a match.
 */
class APNConfigActivity:AppCompatActivity() {
    private lateinit var binding: ApnconfigActivityMainBinding
    private lateinit var viewModel: APNConfigViewModel
    private var loadingDialog:LoadingDialog?=null
    private var listPopup: BottomListPopup?=null
    private var deviceMatched :Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.apnconfig_activity_main)
        setStatusBarTextColor()
        initViewModel()
        getIntentData()
        initWidget()
        observeLiveData()
        initData()
    }

    /**
     * Disconnects and then releases the shared BleHelper before the activity goes away; any
     * exception from either call is swallowed, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            BleHelper.getInstance().disconnect();
            BleHelper.getInstance().release();
        } catch (e: Exception) {
            e.fillInStackTrace();
        }
        super.onDestroy()
    }

    /**
     * Drops any current connection and clears the library's device cache before scanning, so the
     * scan starts fresh. The loading dialog appears when scanning starts, and if the scan ends
     * without a name match the activity closes.
     */
    private fun scanAndConnect(){
        BleHelper.getInstance().initConfig(this, 10000, 5000, 5000)
        BleHelper.getInstance()
            .setScanFilter(BleConstants.SERVICE_UUID_TABLE_F, 0xe9, 0x00)
        BleHelper.getInstance().disconnect()
        cn.com.heaton.blelibrary.ble.Ble.getInstance().refreshAllDeviceCache()
        BleHelper.getInstance().startScan(object : DeviceScanCallback<BleDevice>() {
            override fun onScanStart() {
                super.onScanStart()
                showLoading(true)
            }

            override fun onScanFinish() {
                super.onScanFinish()
                // onDeviceFound sets deviceMatched before it calls stopScan, so a scan that ends
                // because of a match does not close the screen.
                if (!deviceMatched) {
                    showLoading(false)
                    finish()
                }
            }

            override fun onDeviceFound(bleDevice: BleDevice?, rssi: Int, scanRecord: ByteArray?) {
                if (bleDevice == null) return
                var deviceName = bleDevice.bleName
                if (TextUtils.isEmpty(deviceName)) return
                var deviceSN = viewModel.deviceSN
                // A device matches when its name contains the serial number, and scanning stops at
                // the first match before the connection starts.
                if (deviceName.contains(deviceSN)){
                    deviceMatched = true
                    BleHelper.getInstance().stopScan()
                    // The secret-key mode parsed from the scan record decides both whether traffic
                    // is encrypted and whether the device counts as new.
                    val wifiSecretKeyUseMode = BleDataUtil.parseSecretKeyUseMode(scanRecord)
                    val supportEncrypt = BleDataUtil.isSupportEncrypt(wifiSecretKeyUseMode)
                    val isNewDevice = BleDataUtil.isNewDevice(wifiSecretKeyUseMode)
                    var password = viewModel.devicePassword
                    // A new device does not get the serial-derived fallback below: if no password
                    // was supplied, the loading dialog closes and the activity finishes.
                    if (isNewDevice && password.isEmpty()){
                        showLoading(false)
                        finish()
                        return
                    }
                    // No password given: derive it from the serial number
                    if(password.isEmpty()){
                        password = HexUtil.hexToText(AesUtil.formatSecretKey(deviceSN))
                    }
                    // The chosen password is stored both on the device object and in BleHelper
                    // before the connection is made.
                    bleDevice.bleRssi = rssi
                    bleDevice.isSupportEncrypt = supportEncrypt
                    bleDevice.setSecretKeyUseMode(wifiSecretKeyUseMode)
                    bleDevice.devicePassword = password
                    BleHelper.getInstance().setDevicePassword(password)
                    connectDevice(bleDevice)
                }
            }
        })
    }

    /**
     * Only onConnected and onConnectFailed act. Success hides the loading dialog and then requests
     * the version when isCheckVersion is set, or reads the APN directly otherwise; failure hides
     * the dialog and closes the screen. The callback is registered before connect is called.
     */
    private fun connectDevice(bleDevice: BleDevice){
        BleHelper.getInstance().setConnectCallback(object : DeviceConnectCallback {
            override fun onServicesReady() {
            }

            override fun onStateChanged(
                newState: Int,
                status: Int
            ) {
            }

            override fun onConnected(
                bleDevice: BleDevice?
            ) {
                showLoading(false)
                if (viewModel.isCheckVersion){
                    requestVersion()
                }else{
                    startConfig()
                }
            }

            override fun onDisconnected(
                bleDevice: BleDevice?
            ) {
            }

            override fun onConnectFailed(
                i: Int
            ) {
                showLoading(false)
                finish()
            }

            override fun onConnecting(
                bleDevice: BleDevice?
            ) {
            }
        })
        BleHelper.getInstance().connect(bleDevice)
    }

    /**
     * Posts refreshState to the UI thread because it changes views; the default value true also
     * starts an APN read.
     */
    private fun refreshOnUiThread(isCheckVersion:Boolean = true) {
        runOnUiThread {
            refreshState(isCheckVersion)
        }
    }

    /**
     * Stores secondaryFormat in the view model and shows the point selector row only in that
     * format; for example, type 6 shows the row and types 4 and 5 hide it.
     */
    private fun refreshState(isCheckVersion:Boolean){
        val deviceType = viewModel.deviceType
        // Only device type 6 uses the secondary format
        val isSecondaryFormat = deviceType != 4 && deviceType != 5 && deviceType == 6
        viewModel.secondaryFormat = isSecondaryFormat
        binding.lyPoint.visibility = if (isSecondaryFormat) View.VISIBLE else View.GONE
        if (isCheckVersion){
            startConfig()
        }
    }

    private fun requestVersion(){
        runOnUiThread {
            loadVersion()
        }
    }

    private fun loadVersion(){
        viewModel.getVersion()
    }

    private fun onBackClick(v:View){
        finish()
    }

    private fun onStartClick(v:View) {
        startConfig()
    }

    private fun onSaveClick(v:View) {
        saveConfig()
    }

    private fun onSelectClick(v:View){
        showSelectionList()
    }

    private fun observeInfo(){
        viewModel.result.observe(this){
            updateInfoTexts(it)
        }
    }

    private fun updateInfoTexts(apnModel: ApnModel){
        binding.etAPN.setText(apnModel.apn)
        binding.etUsername.setText(apnModel.username)
        binding.etPassword.setText(apnModel.password)
    }

    /**
     * Copies the launch extras into the view model; a missing extras bundle throws here. Missing
     * strings become empty and missing flags become false. This must run after initViewModel.
     */
    private fun getIntentData() {
        intent.extras!!.also {
            viewModel.deviceSN = it.getString("deviceSN", "") ?: ""
            viewModel.devicePassword = it.getString("devicePassword", "") ?: ""
            viewModel.isCheckVersion = it.getBoolean("isCheckVersion",
                false
            )
            viewModel.extraFlag = it.getBoolean("isNeedSpace",
                false
            )
            viewModel.deviceModel = it.getString("deviceModel", "") ?: ""
        }
    }

    private fun observeIndex(){
        viewModel.pointIndex.observe(this){
            updateIndexText(it)
        }
    }

    /**
     * The view model's index is zero-based while the label is one-based, so index 2 shows "3".
     */
    private fun updateIndexText(i:Int) {
        binding.tvPoint.text = (i+1).toString()
    }

    /**
     * Reuses a live connection held by the shared BleHelper instead of scanning again; scanning
     * starts only when there is no device or it is not connected.
     */
    private fun initData() {
        val connectedDevice = BleHelper.getInstance().getConnectedDevice()
        if (connectedDevice != null && connectedDevice.isConnected
        ) {
            if (viewModel.isCheckVersion) {
                requestVersion()
            } else {
                startConfig()
            }
        } else {
            scanAndConnect()
        }
    }

    /**
     * Setting the lifecycle owner lets the layout bindings observe the view model's LiveData.
     */
    private fun initViewModel(){
        viewModel = APNConfigViewModel()
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)
    }

    private fun initWidget(){
        binding.btnBack.setOnClickListener(::onBackClick)
        binding.btnQuery.setOnClickListener(::onStartClick)
        binding.btnSetup.setOnClickListener(::onSaveClick)
        binding.tvPoint.setOnClickListener(::onSelectClick)
        // In version-check mode the point row's visibility is set up front without a read; the APN
        // read waits for the version result.
        if (viewModel.isCheckVersion){
            refreshOnUiThread(false)
        }
    }

    private fun observeLiveData(){
        observeIndex()
        observeLoadingDialog()
        observeRefresh()
        observeConfirmDialog()
        observeDialog()
        observeInfo()
        observeToast()
    }

    private fun observeRefresh(){
        viewModel.versionResult.observe(this){
            onRefreshChanged(it)
        }
    }

    /**
     * Both outcomes of the version request refresh the layout and then read the APN.
     */
    private fun onRefreshChanged(b:Boolean){
        if (b){
            refreshOnUiThread(true)
        }else{
            refreshOnUiThread(true)
        }
    }

    private fun observeLoadingDialog(){
        viewModel.showLoading.observe(this){
            onLoadingChanged(it)
        }
    }

    private fun onLoadingChanged(b:Boolean){
        showLoading(b)
    }

    private fun observeConfirmDialog(){
        viewModel.readResult.observe(this){
            showConfirmDialog(it)
        }
    }

    /**
     * Read and save results share the dialog classes. The second argument is true for read
     * outcomes and false for save outcomes; success opens ConfirmDialog and failure opens
     * MessageDialog.
     */
    private fun showConfirmDialog(b:Boolean){
        if (b){
            ConfirmDialog(this,true).show()
        }else{
            MessageDialog(this,true).show()
        }
    }

    private fun observeDialog(){
        viewModel.applyResult.observe(this){
            showDialog(it)
        }
    }

    private fun showDialog(b:Boolean){
        if (b){
            ConfirmDialog(this,false).show()
        }else{
            MessageDialog(this,false).show()
        }
    }

    private fun observeToast() {
        viewModel.toastRes.observe(this) {
            showToast(it)
        }
    }

    private fun showToast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    private fun startConfig(){
        runOnUiThread {
            runConfig()
        }
    }

    private fun runConfig(){
        viewModel.readApn()
    }

    private fun saveConfig(){
        runOnUiThread {
            readInputsAndSave()
        }
    }

    /**
     * Takes the three fields exactly as typed, with no trimming or validation here, and passes
     * them to saveApn.
     */
    private fun readInputsAndSave() {
        val apnName = binding.etAPN.text.toString()
        val username = binding.etUsername.text.toString()
        val password = binding.etPassword.text.toString()
        viewModel.saveApn(apnName, username, password)
    }

    /**
     * Asks for dark status-bar icons; this is skipped when the root view has no insets controller.
     */
    private fun setStatusBarTextColor(){
        val windowInsetsController =
            ViewCompat.getWindowInsetsController(binding.root) ?: return
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Despite the parameter name, true shows the dialog and false dismisses it. The dialog is
     * created once, on first use, and reused afterwards.
     */
    private fun showLoading(isFinish:Boolean){
        if (loadingDialog == null){
            loadingDialog = LoadingDialog(this)
        }
        if (isFinish){
            loadingDialog?.show()
        }else{
            loadingDialog?.dismiss()
        }
    }

    /**
     * Builds four entries for indexes 0 to 3, labelled 1 to 4, and marks the one equal to the
     * current pointIndex. Picking the entry labelled "2" sets pointIndex to 1, the observer
     * relabels the field "2", and the APN is read again for that point.
     */
    private fun showSelectionList(){
        // An open popup is dismissed before a new one replaces it.
        if (listPopup?.isShowing() == true){
            listPopup?.dismissAnimated()
        }
        val liste = ArrayList<SingleListEntity>().also {
            for (index in 0..3){
                var indexStr = (index+1).toString()
                var indexSelected = viewModel.pointIndex.value
                it.add(SingleListEntity(index,indexStr,"",index == indexSelected))
            }
        }
        if (liste.isEmpty()){
            return
        }
        val itemClickListener = AdapterView.OnItemClickListener { parent, view, postion, id ->
            if (liste.size > postion){
                val item = liste[postion]
                viewModel.pointIndex.value = item.type
                startConfig()
            }
            listPopup!!.dismissAnimated()
        }
        listPopup = BottomListPopup(
            this,
            liste,
            showHeader = false,
            showDivider = false,
            showSelected = false,
            enableSelect = true,
            outSiteTouch = true,
            itemClickListener = itemClickListener,
            cancelListener = {
                listPopup!!.dismissAnimated()
            },
            dismissListener = {
            }
        )
        listPopup?.showAtLocation(binding.lyRoot,Gravity.BOTTOM,0,0)
    }

}
