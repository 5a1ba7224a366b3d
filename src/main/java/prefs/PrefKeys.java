/*
 * Only key strings; changing a string leaves values saved under the old key unread.
 */
package prefs;

/**
 * Keys of the settings stored through AppConfigReader.
 */
public class PrefKeys {
    /** Language index chosen for the app (a SupportedLanguageType type); 0 follows the system. */
    public static final String LOCALE_KEY = "locale_index";
    /** Language index of the system's first locale, stored at each start. */
    public static final String LANGUAGE_INDEX_KEY = "language_index";
    /**
     * The strings are what gets stored, so two constants must never share one.
     */
    public static final String KEY_SN = "key_sn";
    public static final String KEY_PASSWORD = "key_password";
    public static final String KEY_SSID = "key_ssid";
    public static final String PUBLIC_WIFI_PASSWORD = "public_wifi_password";
    public static final String CUSTOMER = "customer";
    public static final String DEVICE_MODEL = "device_model";
}
