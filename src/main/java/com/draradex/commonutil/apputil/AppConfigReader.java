/*
 * Static access to one private preferences file named app_config. Each getter returns the stored
 * value or the caller's default when the key is absent, and each setter writes one key with apply.
 * The save methods are aliases of the put methods, so a value written through either name reads
 * back through the matching get method.
 */
package com.draradex.commonutil.apputil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: one SharedPreferences file read and written by key.
 */
public class AppConfigReader {

    private static final String FILE = "app_config";

    private static SharedPreferences prefs(Context context) {
        // Fetched on every call; MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        // A key stored with a different type makes the SharedPreferences getter throw
        // ClassCastException.
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        // A null default is allowed; getValue relies on it.
        return prefs(context).getString(key, defValue);
    }

    /** The stored string, or null when none is stored. */
    public static String getValue(Context context, String key) {
        return getString(context, key, null);
    }

    public static void putString(Context context, String key, String value) {
        // Storing null removes the key, after which getters return their defaults.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }
}
