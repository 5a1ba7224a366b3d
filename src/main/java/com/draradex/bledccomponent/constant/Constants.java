/*
 * Shared constants for the BLE configuration component: preference keys, timeout defaults and
 * limits, date patterns, millisecond multipliers, MTU bounds, bit masks over a device flag word,
 * and default network settings.
 */
package com.draradex.bledccomponent.constant;

public class Constants {

    public static final String BLEDC_USER_ID = "bledc_user_id";
    public static final String BLEDC_USER_ID_DEFAULT = "";
    public static final String BLEDC_IS_WIFI_DEVICE = "bledc_is_wifi";
    public static final String BLEDC_MAC = "bledc_mac";
    /**
     * MainBleManger.write reads this key through AppConfigReader with a default of 20 and splits
     * any data longer than that value.
     */
    public static final String BLEDC_MTU = "bledc_ble_mtu";

    public static final String BASE_UUID = "00000000-0000-1000-8000-00805F9B34FB";

    public static final int CONNECT_TIME_OUT_DEFAULT = 20;
    public static final int SCAN_TIME_OUT_DEFAULT = 30;
    /**
     * Custom command timeout bounds: the minimum and the default are both 30 and the maximum is
     * 120, in the same unit as the other timeout defaults.
     */
    public static final int CUSTOM_COMMAND_TIME_OUT_MIN = 30;
    public static final int CUSTOM_COMMAND_TIME_OUT_DEFAULT = 30;
    public static final int CUSTOM_COMMAND_TIME_OUT_MAX = 120;
    public static final int FIRST_RECEIVE_TIME_OUT_DEFAULT = 5;
    public static final int SECOND_RECEIVE_TIME_OUT_DEFAULT = 30;

    public static final String INVALID_VALUE_STR = "--";

    /**
     * SimpleDateFormat-style patterns, from full date-time down to month and day only.
     */
    public static final String DATE_TIME_FORMAT_STRING_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_FORMAT_STRING_NO_SECOND = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_STRING_DEFAULT = "yyyy-MM-dd";
    public static final String DATE_FORMAT_STRING_NO_YEAR = "MM-dd";

    /**
     * Millisecond multipliers: SECONDS is 1000, MINUTES 60000 and HOURS 3600000.
     */
    public static final int SECONDS = 1000;
    public static final int MINUTES = 60 * SECONDS;
    public static final int HOURS = 60 * MINUTES;

    public static final int COMMAND_SEND_RECEIVE_INTERVAL_MIN_MILLISECONDS = 200;

    public static final int CUSTOM_COMMAND_HISTORY_ITEMS_NUM_MAX = 200;

    /**
     * Range for an MTU setting; MTU_MIN equals the default that MainBleManger.write uses when no
     * MTU is configured.
     */
    public static final int MTU_MIN = 20;
    public static final int MTU_MAX = 200;

    /**
     * 用于Wifi Dongle设备连接Socket不进行排列组合验证默认ip
     * */
    public static final String BLANK_IP = "0.0.0.0";

    /**
     * Single-bit masks to test with AND against a flag word: bit 3 is 8, bit 16 is 65536 and bit
     * 27 is 134217728.
     */
    public static final int yidong1_Enable_Flag = 1 << 3;// 3 移动1gprs 使能标志位
    public static final int ethernetmode_collect_flag = 1 << 16;// 16 ethernet 数据采集模式标志位
    public static final int ethernetmode_transportAndCollect_flag = 1 << 17;// 17 ethernet 透传+数据采集模式标志位
    public static final int ble_enable_Flag = 1 << 27;// 27 ble 使能标志位
    public static final int rf_enable_Flag = 1 << 23;// 23 rf 使能标志位
    public static final int ethernetEnableFlag = 1 << 7;//使能 以太网功能
    /**
     * 10 * 60 * 1000 gives 600000 milliseconds, the same span as OPERATION_TIME_OUT_MINUTES.
     */
    public static final long OPERATION_TIME_OUT = 10 * 60 * 1000;
    public static final int OPERATION_TIME_OUT_MINUTES = 10;

    /**
     * Bit positions rather than masks; rfenable_flag_index 23 is the position whose mask is
     * rf_enable_Flag (1 << 23).
     */
    public static class MediumParam {
        public static final int yidong1_gprs_flag_index = 0;
        public static final int ethernet_transport_mode_flag_index = 16;// 16 以太网透传模式标志位索引
        public static final int rfenable_flag_index = 23;// 23 rf 使能标志位索引
    }

    public static final String DEFAULT_SET_PASSWORD = "SET_PASSWORD_PLACEHOLDER";
    public static final String CHECK_PERMISSION_4_SET_COMMAND_URL = "http://api.vendor.example:18015/v00006/epc/bluetooth/doCheckCommandPassword.json?password=";

    public static final String CHECK_PERMISSION_4_CUSTOM_COMMAND_URL = "http://api.vendor.example:18015/v00006/epc/bluetooth/doCheckCustomPassword.json?password=";
    public static final String CHECK_PERMISSION_URL = "https://portal.vendor.example/deviceConfig-s/bluetooth/password/check";

    public static final String DEFAULT_APN = "www123.com";
    //Pilot
    public static final String DEFAULT_IP = "169.254.254.254";
    public static final String DEFAULT_GATEWAY = "169.254.254.1";
    public static final String DEFAULT_MASK = "255.255.0.0";
    public static final String DEFAULT_DNS_1 = "208.67.222.222";
    public static final String DEFAULT_DNS_2 = "208.67.222.222";

}
