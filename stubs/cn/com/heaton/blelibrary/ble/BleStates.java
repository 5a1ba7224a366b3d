package cn.com.heaton.blelibrary.ble;

/**
 * Stand-in for the Android-BLE library's state and error codes (the codes this project uses).
 */
public class BleStates {
    public static final int NotInitUnConnect = 2030;
    public static final int ConnectFailed = 2031;
    public static final int ConnectException = 2033;
    public static final int ConnectTimeOut = 2034;
    public static final int MaxConnectNumException = 2035;
    public static final int BlueToothNotOpen = 2005;
    public static final int NoService = 2040;
}
