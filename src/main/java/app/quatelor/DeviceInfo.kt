/*
 * Thin wrappers over the Android framework that report the connected Wi-Fi SSID, device brand and
 * model, app version name and OS release, and open the system Wi-Fi settings screen; each call
 * stands alone and shares no state.
 */
package app.quatelor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

/**
 * 获取当前连接的 WIFI
 * @example 如果名称中有带引号, 请自行去除首尾引号 ""
 */
fun getWifiSsid(application: Application): String {
    val wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiInfo = wifiManager.connectionInfo
    return wifiInfo.ssid
}

fun openWifiSettings(activity: Activity) {
    activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
}

fun getBrand():(String) = Build.BRAND

fun getModel():String = Build.MODEL

fun getAppVersionName(context: Context): String {
    try {
        val packageName = context.packageName
        val pi = context.packageManager.getPackageInfo(packageName, 0)
        // A null versionName, or any lookup failure caught below, ends in an empty string.
        return pi.versionName ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

/**
 * Produces text such as "Android 13", built from the release string.
 */
fun getAndroidVersion(): String = "Android " + Build.VERSION.RELEASE
