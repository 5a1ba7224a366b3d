/*
 * Groups application-wide values: HTTP status and paging numbers, password check endpoints, time
 * unit conversions, preference key names, network addresses, buffer sizes, timeouts in seconds and
 * date patterns. Every field is final and there is no behaviour. PRODUCT_CODE and BLE_BASE_UUID
 * repeat values also held in BleConstants, as separate fields.
 */
package config;

/**
 * Application configuration constants
 */
public class AppConstants {
    
    public static final int HTTP_OK = 200;
    public static final int PAGE_SIZE = 20;

    /**
     * The URL ends with the query parameter name and its equals sign, so the password value goes
     * straight after it. CHECK_CUSTOM_PASSWORD_URL is built the same way.
     */
    public static final String CHECK_BT_PASSWORD_URL = "http://api.device-cloud.example:18015/v00006/epc/bluetooth/doCheckCommandPassword.json?password=";

    public static final String CHECK_CUSTOM_PASSWORD_URL = "http://api.device-cloud.example:18015/v00006/epc/bluetooth/doCheckCustomPassword.json?password=";

    public static final String CHECK_PASSWORD_URL_HTTPS = "https://portal.device-cloud.example/deviceConfig-s/bluetooth/password/check";

    public static final int SUCCESS_CODE = 200;
    public static final int STATUS_OK = 200;
    /**
     * These are derived from one another: 60000 is 60 × 1000 and 3600000 is 60 × 60000.
     * TEN_MINUTES_MS below is 10 × 60000 = 600000.
     */
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = 60000;
    public static final int MILLIS_PER_HOUR = 3600000;
    public static final int MAX_RETRY_COUNT = 10;
    public static final long TEN_MINUTES_MS = 600000L;
    
    public static final String PREF_BLE_MTU = "bledc_ble_mtu";
    public static final String PREF_MAC = "bledc_mac";
    public static final String PREF_IS_WIFI = "bledc_is_wifi";
    public static final String PREF_USER_ID = "bledc_user_id";
    
    public static final String EMPTY_STRING = "";
    public static final String EMPTY_VALUE_PLACEHOLDER = "--";
    public static final String BLE_BASE_UUID = "00000000-0000-1000-8000-00805F9B34FB";
    public static final String PRODUCT_CODE = "214028";
    
    public static final int PASSWORD_MIN_LENGTH = 8;
    
    /**
     * Powers of two: 8388608 is 8 × 1024 × 1024 and 134217728 is 128 × 1024 × 1024. 0x80 is 128,
     * and 65536 and 131072 are 64 × 1024 and 128 × 1024.
     */
    public static final int BUFFER_SIZE_8M = 8388608;
    public static final int BUFFER_SIZE_128M = 134217728;
    public static final int BUFFER_SIZE_128 = 0x80;
    public static final int BUFFER_SIZE_64K = 65536;
    public static final int BUFFER_SIZE_128K = 131072;
    
    public static final String LINK_LOCAL_ADDRESS = "169.254.254.254";
    public static final String LINK_LOCAL_SUBNET_MASK = "255.255.0.0";
    public static final String LINK_LOCAL_GATEWAY = "169.254.254.1";
    public static final String DNS_PRIMARY = "208.67.222.222";
    public static final String DNS_SECONDARY = "208.67.222.222";
    public static final String ANY_ADDRESS = "0.0.0.0";
    public static final String TEST_HOST = "www123.com";
    
    /**
     * Unlike Timeouts and BleConstants, these values are in seconds.
     */
    public static final int CONNECT_TIMEOUT_SEC = 30;
    public static final int READ_TIMEOUT_SEC = 20;
    public static final int RETRY_DELAY_SEC = 5;
    public static final int WRITE_TIMEOUT_SEC = 30;
    public static final int PING_TIMEOUT_SEC = 30;
    public static final int SCAN_TIMEOUT_SEC = 30;
    public static final int CACHE_EXPIRY_SEC = 120;
    
    /**
     * Pattern letters follow SimpleDateFormat: MM is month, mm is minute and HH is the 24-hour
     * clock, so changing the case of a letter changes the field.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String MONTH_DAY_PATTERN = "MM-dd";
    public static final String DATE_TIME_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Consecutive offsets are 16 and then 7 apart.
     */
    public static class RangeOffsets {
        public static final int FIRST_OFFSET = 0;
        public static final int SECOND_OFFSET = 16;
        public static final int THIRD_OFFSET = 23;
    }

}
