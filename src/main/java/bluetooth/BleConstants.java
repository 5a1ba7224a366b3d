/*
 * Holds fixed values for the Bluetooth side. These cover two CR-LF terminated command strings,
 * scan, connect and write timeouts, retry and mode flags, a packet marker and length, name
 * prefixes, a product code, a key and IV pair, and several tables of UUID triples. Nothing here
 * has behaviour. The tables are built once when the class is initialised and are shared by every
 * caller. Only CHARSET_ALPHANUMERIC and RANDOM_LENGTH lack final, so they can be reassigned at
 * runtime.
 */
package bluetooth;

public class BleConstants {
    
    /**
     * The trailing carriage return and line feed are part of the constant, so no terminator needs
     * to be appended separately.
     */
    public static final String VERSION_COMMAND = "AT+VER\r\n";
    
    /**
     * Same text as GatewayConstants.WIFI_QUERY_COMMAND, but the two are separate constants, so
     * editing one leaves the other unchanged.
     */
    public static final String GATEWAY_QUERY_COMMAND = "AT+GETGTWT\r\n";
    
    /**
     * Millisecond values: 10000 is ten seconds and WRITE_TIMEOUT_MS is eight seconds. The retry
     * interval is one tenth of a second.
     */
    public static final long SCAN_TIMEOUT_MS = 10000L;
    public static final long CONNECT_TIMEOUT_MS = 10000L;
    public static final long WRITE_TIMEOUT_MS = 8000L;
    public static final long RETRY_INTERVAL_MS = 100L;

    /**
     * RETRY_COUNT and MAX_RETRY both equal 1, but they are independent constants, not one value
     * under two names.
     */
    public static final int RETRY_COUNT = 1;
    public static final boolean AUTO_CONNECT = true;
    public static final int MAX_RETRY = 1;
    public static final boolean NOTIFY_ENABLED = false;
    public static final boolean INDICATE_ENABLED = false;
    public static final int DEFAULT_MODE = 0x00;
    
    public static final int PACKET_MARKER = 0xE9;
    
    public static final int PACKET_LENGTH = 23;
    /**
     * The Bluetooth base UUID: a 16-bit short UUID such as fee0 fills the first group, giving
     * 0000fee0-0000-1000-8000-00805F9B34FB. It is upper case while the tables use lower case;
     * UUID.fromString accepts both alike, and UUID.equals compares values, not text.
     */
    public static final String BASE_UUID = "00000000-0000-1000-8000-00805F9B34FB";
    public static final long DELAY_MS = 200L;
    
    public static final String AP_PREFIX = "AP_";
    public static final String RE_PREFIX = "RE_";
    public static final String DEVICE_NAME_PREFIX = "AndroidBLE_BLE";
    public static final String PRODUCT_CODE = "214028";
    
    /**
     * Both strings are sixteen characters long and identical to each other.
     */
    public static final String DEFAULT_KEY = "1111111111111111";
    public static final String DEFAULT_IV = "1111111111111111";

    /**
     * Each row holds three UUIDs. Rows 0 and 1 differ only in the final group, and row 0 does not
     * end with the BASE_UUID suffix. UUID.fromString runs during class initialisation, so a
     * malformed entry makes the first access to this class fail with ExceptionInInitializerError.
     */
    public static final java.util.UUID[][] SERVICE_UUID_TABLE = new java.util.UUID[][] {
        {java.util.UUID.fromString("0000fee0-0000-1000-8000-00805f9b89f5"), java.util.UUID.fromString("0000fee1-0000-1000-8000-00805f9b89f5"), java.util.UUID.fromString("0000fee1-0000-1000-8000-00805f9b89f5")},
        {java.util.UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed6-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("00002b00-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("00002b11-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("00002b10-0000-1000-8000-00805f9b34fb")}
    };

    /**
     * A single row equal to row 3 of SERVICE_UUID_TABLE.
     */
    public static final java.util.UUID[][] SERVICE_UUID_TABLE_B = new java.util.UUID[][] {
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb")}
    };

    /**
     * Its one row, with fea0 in both later slots, appears in no row of SERVICE_UUID_TABLE.
     */
    public static final java.util.UUID[][] SERVICE_UUID_TABLE_C = new java.util.UUID[][] {
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fea0-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fea0-0000-1000-8000-00805f9b34fb")}
    };

    /**
     * Rows are, in order, the SERVICE_UUID_TABLE_C row, then rows 3 and 4 of SERVICE_UUID_TABLE.
     */
    public static final java.util.UUID[][] SERVICE_UUID_TABLE_D = new java.util.UUID[][] {
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fea0-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fea0-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb")}
    };

    /**
     * Same single row as row 2 of SERVICE_UUID_TABLE.
     */
    public static final java.util.UUID[][] SERVICE_UUID_TABLE_E = new java.util.UUID[][] {
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed6-0000-1000-8000-00805f9b34fb")}
    };

    /**
     * Holds the six rows of SERVICE_UUID_TABLE in a different order: rows 4, 5, 1, 0, 3 and then
     * 2.
     */
    public static final java.util.UUID[][] SERVICE_UUID_TABLE_F = new java.util.UUID[][] {
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("00002b00-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("00002b11-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("00002b10-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("0000fee0-0000-1000-8000-00805f9b89f5"), java.util.UUID.fromString("0000fee1-0000-1000-8000-00805f9b89f5"), java.util.UUID.fromString("0000fee1-0000-1000-8000-00805f9b89f5")},
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed4-0000-1000-8000-00805f9b34fb")},
        {java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"), java.util.UUID.fromString("0000fed6-0000-1000-8000-00805f9b34fb")}
    };
    
    public static String CHARSET_ALPHANUMERIC = "0123456789abcdefghigklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static int RANDOM_LENGTH = 8;
}
