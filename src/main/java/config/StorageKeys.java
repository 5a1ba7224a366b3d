/*
 * Key name strings, not final, so any class can reassign them.
 */
package config;

public class StorageKeys {
    public static String KEY_BASE_URL = "base_url";
    public static String KEY_TOKEN = "TOKEN";
    public static String KEY_TOKEN_NO_TYPE = "TOKEN_NO_TYPE";
}
