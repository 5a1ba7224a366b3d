/*
 * Static helpers for the Wi-Fi and Bluetooth configuration flow. They build TCP request strings
 * and payloads, pick localized hint strings by frequency band, classify numeric error codes, and
 * validate device codes. They also derive access-point SSIDs and security labels, and parse a
 * Bluetooth advertising record to decide encryption. Every band-dependent helper tests for the
 * exact string "2.4GHz,5GHz", so any other value, including null, counts as single band. Timeout,
 * port and send-count helpers single out protocol type 2 and give every other type one shared
 * default. Scan filtering and the request serial number read shared state from the
 * AppConfigManager and WifiScanCache singletons.
 */
package com.draradex.configlib.utils;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.draradex.configlib.R;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.WifiScanCache;
import com.draradex.configlib.socket.tcp.TcpPayload;
import com.draradex.configlib.socket.tcp.TcpRequest;

import app.localmode.launcher.LocaleHelper;
import constants.ConfigConstants;

public class ConfigUtils {
    /**
     * With isHex true the payload is returned as built. Otherwise the built payload is passed
     * through ArrayStringUtils.toHex.
     */
    public static String buildTcpPayload(String data, boolean isHex) {
        // TcpPayload is built from the raw data in both branches; only the returned form differs,
        // e.g. wrapTcpFrame passes true and buildPlainTcpPayload passes false.
        TcpPayload tcpPayload = new TcpPayload(data);
        if (isHex) {
            return tcpPayload.build();
        } else {
            return ArrayStringUtils.toHex(tcpPayload.build());
        }
    }

    public static String getHelpUrl(Context context) {
        // Only the exact language code "zh" selects the Chinese help page; any other value, null
        // included, falls through to the English page.
        if ("zh".equals(LocaleHelper.getLanguage())) {
            return "https://docs.example/share/config-help-zh?#";
        } else {
            return "https://docs.example/share/config-help-en?#";
        }

    }

    /**
     * @param frequencyBand WIFI配网的频段 "2.4GHz,5GHz"
     */
    public static String getWifiFrequencyTips(Context context, String frequencyBand) {
        String tips;
        // Exact, order-sensitive match: "5GHz,2.4GHz" or null selects the single-band tip.
        if ("2.4GHz,5GHz".equals(frequencyBand)) {
            tips = context.getResources().getString(R.string.configlib_wifi_frequency_tips_2);
        } else {
            tips = context.getResources().getString(R.string.configlib_wifi_frequency_tips_1);
        }
        return tips;
    }

    /**
     * @param frequencyBand WIFI配网的频段 "2.4GHz,5GHz"
     */
    public static String getSmartlinkFrequencyTips(Context context, String frequencyBand) {
        String tips;
        if ("2.4GHz,5GHz".equals(frequencyBand)) {
            tips = context.getResources().getString(R.string.configlib_wifi_frequency_tips_2);
        } else {
            tips = context.getResources().getString(R.string.configlib_smartlink_sec_activity_6);
        }
        return tips;
    }

    /**
     * @param frequencyBand WIFI配网的频段 "2.4GHz,5GHz"
     */
    public static String getGrowattFirstActivityTips(Context context, String frequencyBand) {
        String tips;
        if ("2.4GHz,5GHz".equals(frequencyBand)) {
            tips = context.getResources().getString(R.string.configlib_growatt_config_first_activity_12);
        } else {
            tips = context.getResources().getString(R.string.configlib_growatt_config_first_activity_9);
        }
        return tips;
    }

    /**
     * Picks the same two string resources as getSmartlinkFrequencyTips for the same input.
     */
    public static String getWifiFrequencyHint(Context context, String frequencyBand) {
        String hint;
        if ("2.4GHz,5GHz".equals(frequencyBand)) {
            hint = context.getResources().getString(R.string.configlib_wifi_frequency_tips_2);
        } else {
            hint = context.getResources().getString(R.string.configlib_smartlink_sec_activity_6);
        }
        return hint;
    }

    public static String getSmartlinkDialogTips(Context context, String frequencyBand) {
        String tips;
        if ("2.4GHz,5GHz".equals(frequencyBand)) {
            tips = context.getResources().getString(R.string.configlib_smartlink_sec_dialog_2_2);
        } else {
            tips = context.getResources().getString(R.string.configlib_smartlink_sec_dialog_2_1);
        }
        return tips;
    }

    public static boolean isNetworkErrorCode(int code) {
        // Matches exactly the four codes -5000 to -5003; a neighbour such as -5004 returns false.
        return code == -5000
                || code == -5001
                || code == -5002
                || code == -5003;
    }

    public static boolean isConnectErrorCode(int code) {
        // Covers -3000 to -3004, so every code accepted by isPasswordError is also a connect
        // error.
        return code == -3000
                || code == -3001
                || code == -3002
                || code == -3003
                || code == -3004;
    }

    public static boolean isValidCode(String deviceCode) {
        // Null, empty, or any length other than ConfigConstants.CODE_LENGTH fails before the
        // per-character scan.
        if (TextUtils.isEmpty(deviceCode) || ConfigConstants.CODE_LENGTH != deviceCode.length()) {
            return false;
        }
        // Every character must pass isAllowedChar; the first rejected one ends the scan with
        // false.
        for (int index = 0; index < deviceCode.length(); index++) {
            if (!isAllowedChar(deviceCode.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllowedChar(char codeChar) {
        String allowed = ConfigConstants.ALLOWED_CHARS;
        // Case-sensitive membership test: the char becomes a one-character string that is searched
        // for in ALLOWED_CHARS.
        return allowed.contains(String.valueOf(codeChar));
    }

    /**
     * 判断一个ScanResult是否显示
     * 判断是否开启过滤 - 判断是否支持双频 - 判断该ScanResult是否在双频名单
     */
    public static boolean shouldShowScanResult(String frequencyBands, ScanResult scanResult) {
        // The call returns true when the filter is disabled, the band is dual or the network is
        // not filtered. Short-circuiting means the cache is queried only when the filter is
        // enabled and the band is single.
        return !AppConfigManager.getInstance().isScanFilterEnabled() ||
                !isSingleBand(frequencyBands) ||
                !WifiScanCache.getInstance().isFiltered(scanResult);
    }

    /**
     * 判断一条WifiInfo是否显示
     * 判断是否开启过滤 - 判断是否支持双频 - 判断该WifiInfo是否在双频名单
     */
    public static boolean shouldShowWifiInfo(String frequencyBands, WifiInfo wifiInfo) {
        // Same three-step rule as shouldShowScanResult, applied to a WifiInfo.
        return !AppConfigManager.getInstance().isScanFilterEnabled() ||
                !isSingleBand(frequencyBands) ||
                !WifiScanCache.getInstance().isFiltered(wifiInfo);
    }

    /**
     * 通过 frequencyBands 判断是否为单频（不是 "2.4GHz,5GHz"）
     */
    public static boolean isSingleBand(String frequencyBands) {
        // E.g. "2.4GHz" returns true, null returns true, and only the exact dual-band string
        // returns false.
        return !"2.4GHz,5GHz".equals(frequencyBands);
    }

    public static boolean isEncryptedBroadcast(byte[] manufacturerData) {
        // A null or empty record parses to 0, which isEncryptionSupported rejects.
        int manufacturerDataValue = parseManufacturerDataValue(manufacturerData);
        return isEncryptionSupported(manufacturerDataValue);
    }

    public static boolean isEncryptionSupported(int manufacturerDataValue) {
        boolean isEncryptionEnabled = false;
        // Read with isDeviceKeyRequired: 49 means encryption without a device key, 50 means
        // encryption with one, and every other value means neither.
        if(manufacturerDataValue == 49 || manufacturerDataValue == 50){
            isEncryptionEnabled = true;
        }
        // Logs on every call through the DebugModeHelper singleton.
        DebugModeHelper.getInstance().log("判断当前是否支持加密：" + (isEncryptionEnabled ? "支持" : "不支持"));
        return isEncryptionEnabled;
    }

    /**
     * 判断是否需要设备密钥
     */
    public static boolean isDeviceKeyRequired(int manufacturerDataValue){
        boolean isDeviceKeyRequired = false;
        if(manufacturerDataValue == 50){
            isDeviceKeyRequired = true;
        }
        DebugModeHelper.getInstance().log("判断当前是否使用设备密钥：" + (isDeviceKeyRequired ? "需要" : "不需要"));
       return isDeviceKeyRequired;
    }

    public static String encodeSsidOrNone(String ssid, boolean isUpper) {
        // Empty or null SSIDs get the literal placeholder in the requested case instead of a hex
        // encoding.
        if (TextUtils.isEmpty(ssid)) {
            return isUpper ? "NONE" : "none";
        } else {
            return ArrayStringUtils.toHex(ssid);
        }
    }

    public static String encodeIfNeeded(String ssid, boolean isHexMode) {
        // Hex mode encodes the SSID; otherwise the argument is returned unchanged.
        if (isHexMode) {
            return ArrayStringUtils.toHex(ssid);
        } else {
            return ssid;
        }
    }

    public static String toApSsid(String name) {
        // Rejects null or empty names with a message-less exception; otherwise e.g. "ABC" becomes
        // "AP_ABC".
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException();
        }
        return String.format("AP_%s", name);
    }

    public static String getWifiSecurityType(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        // Tests run in order and the first matching token decides: "[WPA-PSK-CCMP][WPA2-PSK-CCMP]"
        // returns "WPA2PSK" because WPA2-PSK is checked before WPA-PSK, and strings with none of
        // the tokens return "OPEN".
        if (capabilities.contains("WEP")) {
            return "OPEN";
        } else if (capabilities.contains("WPA2-PSK")) {
            return "WPA2PSK";
        } else if (capabilities.contains("WPA-PSK") && !capabilities.contains("WPA2-PSK")) {
            return "WPAPSK";
        }
        return "OPEN";
    }

    /**
     * 获取wifi加密方式
     * @param capabilities wifi支持的加密方式
     * @param password 填写的wifi密码
     */
    public static String getWifiEncryptionType(Application context, String capabilities, String password) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        // TKIP is checked first, so "[WPA2-PSK-TKIP]" yields "TKIP" and only TKIP-free WPA2-PSK
        // yields "AES".
        if (capabilities.contains("TKIP")) {
            return "TKIP";
        } else if (capabilities.contains("WPA2-PSK") && !capabilities.contains("TKIP")) {
            return "AES";
        } else if (capabilities.contains("WEP")) {
            // The WEP label depends on password length: 10 or 26 characters give "WEP-H", and 5 or
            // 13 give "WEP-A". Any other length or an empty password throws with a localized
            // message from the given context.
            if (!TextUtils.isEmpty(password) && (10 == password.length() || 26 == password.length())) {
                return "WEP-H";
            } else if (!TextUtils.isEmpty(password) && (5 == password.length() || 13 == password.length())) {
                return "WEP-A";
            } else {
                throw new IllegalArgumentException(context.getString(R.string.configlib_configutil_1));
            }
        } else {
            // Capabilities with none of these tokens, e.g. "[ESS]", give an empty string rather
            // than an exception.
            return "";
        }
    }

    // 生成 AP 名称，去掉开头的一个 "0"
    public static String toApSsidStripZero(String name) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException();
        }
        String ssid = name;
        // Only one leading zero is removed: "0123" becomes "AP_123", while "00A" becomes "AP_0A".
        if (!TextUtils.isEmpty(ssid) && ssid.startsWith("0")) {
            ssid = ssid.substring(1);
        }
        return String.format("AP_%s", ssid);
    }

    public static String buildRequestWithSn(String operate) {
        String deviceSn = "";
        // Without a stored ConfigParam the request is built with an empty serial number.
        ConfigParam configParam = AppConfigManager.getInstance().getConfigParam();
        if (configParam != null) {
            deviceSn = configParam.getLoggerSn();
        }
        return buildTcpRequest(operate, deviceSn);
    }

    public static String buildTcpRequest(String operate, String sn) {
        // Argument order flips here: the serial number goes first into TcpRequest.
        return new TcpRequest(sn, operate).toString();
    }

    public static int getTimeoutMs(int protocolType) {
        int timeoutMs;
        // Type 2 waits 500 ms, every other type 2000 ms.
        if (protocolType == 2) {
            timeoutMs = 500;
        } else {
            timeoutMs = 2000;
        }
        return timeoutMs;
    }

    public static String getModeName(int protocolType) {
        String name;
        // Maps 0, 1 and 2 to mode names; any other value, negatives included, gives "Unknown".
        if (protocolType == 0) {
            name = "NIO";
        } else if (protocolType == 1) {
            name = "UDP";
        } else if (protocolType == 2) {
            name = "TCP";
        } else {
            name = "Unknown";
        }
        return name;
    }

    public static int getUdpPort(int protocolType) {
        int port;
        // Type 2 uses port 8899. All other types use 48899 (settings collector.tcp.port and collector.udp.port).
        if (protocolType == 2) {
            // Integer.getInteger reads a JVM system property and returns the default when it is
            // unset or not a valid integer.
            port = Integer.getInteger("collector.tcp.port", 8899);
        } else {
            port = Integer.getInteger("collector.udp.port", 48899);
        }
        return port;
    }

    /** The collector's address on its own access point (setting collector.host). */
    public static String getLoggerIp() {
        // System.getProperty falls back to the built-in address only when the property is unset.
        return System.getProperty("collector.host", "10.10.100.254");
    }

    /** The collector refused the device password: none given (-3000), not of its form (-3001) or wrong (-3002). */
    public static boolean isPasswordError(int code) {
        return code == -3000 || code == -3001 || code == -3002;
    }

    /** A command as it goes over the collector's TCP port. */
    public static String wrapTcpFrame(String command) {
        return buildTcpPayload(command, true);
    }

    /** The reply text inside a frame read from the collector's TCP port. */
    public static String unwrapTcpFrame(String frame) {
        // Null passes through; otherwise leading and trailing whitespace and control characters
        // are stripped, e.g. "OK\r\n" becomes "OK".
        return frame == null ? null : frame.trim();
    }

    /**
     * 获取协议发送次数
     */
    public static int getRetryCount(int protocolType) {
        int count;
        // Type 2 gets 10 sends, every other type 7; type 2 also gets the shorter timeout from
        // getTimeoutMs.
        if (protocolType == 2) {
            count = 10;
        } else {
            count = 7;
        }
        return count;
    }

    public static int getFixedRetryCount(int protocolType) {
        int count = 5;
        return count;
    }

    /**
     * 根据频段以及设置的发送次数返回发送次数，双频时返回 0
     */
    public static int getRetryCountForSsid(String frequencyBands, int sendCount) {
        int retryCount = 0;
        // Dual band returns 0 whatever sendCount is; single band replaces a non-positive count
        // with 5, e.g. ("2.4GHz", 0) gives 5 and ("2.4GHz", 3) gives 3.
        if (isSingleBand(frequencyBands)) {
            if (sendCount <= 0) {
                sendCount = 5;
            }
            retryCount = sendCount;
        }
        return retryCount;
    }

    public static int parseManufacturerDataValue(byte[] scanRecord) {
        // Empty input returns 0 without logging; the record is read as a run of length-type-data
        // structures.
        if (scanRecord == null || scanRecord.length == 0) {
            return 0;
        }
        DebugModeHelper.getInstance().log("开始解析蓝牙广播数据：\n" + ArrayStringUtils.toHexString(scanRecord));
        int offset = 0;
        int result = 0;
        try {
            // The bound leaves at least two bytes ahead so the length and type reads stay inside
            // the array.
            while (offset < scanRecord.length - 1) {
                // 长度
                int length = scanRecord[offset++] & 0xFF;
                if (length == 0) {
                    break;
                }
                // The length byte also counts the type byte, so after decrementing it is the data
                // length that the final offset += length skips.
                length--;
                // 类型
                int type = scanRecord[offset++] & 0xFF;
                // Type 0xFF marks manufacturer-specific data; the status bytes start after two
                // leading bytes when the data is longer than two bytes, else after fewer.
                if(type == 0xFF){
                    int key = scanRecord[offset + 1];
                    int gatewayCategory = scanRecord[offset];
                    byte [] manufacturerDataStatusBytes = null;
                    // Trace: for 0x05 0xFF a b c d at the start, length becomes 4 and offset 2
                    // after the type byte. The slice is then c d from offset 4, and the result is
                    // c as a signed byte.
                    if(length > 2){
                        // Manufacturer Data 状态字节数组
                        manufacturerDataStatusBytes = ArrayStringUtils.subArray(scanRecord, offset + 2, length - 2);
                    }else if (length > 1){
                        manufacturerDataStatusBytes = ArrayStringUtils.subArray(scanRecord, offset + 1, length - 1);
                    }else{
                        manufacturerDataStatusBytes = ArrayStringUtils.subArray(scanRecord, offset, length);
                    }
                    if (manufacturerDataStatusBytes != null && manufacturerDataStatusBytes.length > 0) {
                        // The first status byte is sign-extended, so 0x80 gives -128; a later 0xFF
                        // structure overwrites the value.
                        result = manufacturerDataStatusBytes[0];
                        DebugModeHelper.getInstance().log("解析蓝牙广播获得Manufacturer Data原始值："
                                + ArrayStringUtils.toHexString(manufacturerDataStatusBytes) + ", 解析值：" + result);
                    }
                }
                // Skips the data bytes to reach the next structure; a zero length byte or reaching
                // the end stops the loop.
                offset += length;
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of a truncated record, is logged and
            // the value found so far is returned.
            e.printStackTrace();
            DebugModeHelper.getInstance().log("解析蓝牙广播数据异常：" + e);
        }
        return result;
    }

    public static String buildPlainTcpPayload(String data) {
        // Hex-converted form of the built payload, the counterpart of wrapTcpFrame.
        return buildTcpPayload(data, false);
    }
}
