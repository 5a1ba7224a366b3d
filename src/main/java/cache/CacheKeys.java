/*
 * String constants only; renaming a key loses access to values stored under the old name.
 */
package cache;

/**
 * Keys of the values kept through AppConfigReader for the device-connection screens of local mode.
 */
public class CacheKeys {
    public static final String KEY_SN = "cache_sn";
    public static final String KEY_PASSWORD = "cache_password";
    public static final String KEY_MODEL = "cache_model";
    public static final String KEY_FREQUENCY = "cache_frequency";
    public static final String KEY_SSID = "cache_ssid";
    public static final String KEY_FLAG = "cache_flag";
}
