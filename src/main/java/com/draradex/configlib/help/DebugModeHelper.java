/*
 * Collects timestamped debug lines in memory for the log page while logging is enabled, and can
 * also echo each line to logcat. init must run after setDebugAccount and after the app options are
 * set, because it reads both only once and then empties the buffer; changing either later has no
 * effect until the next init.
 */
package com.draradex.configlib.help;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The configuration's debug log: kept while logging is on (a debug account, or the app's debug mode), shown by the
 * log page, whose button the result pages show to debug accounts.
 */
public class DebugModeHelper {
    private static final DebugModeHelper INSTANCE = new DebugModeHelper();
    /**
     * Grows without bound until clear or the next init empties it; it is only touched inside
     * synchronized methods.
     */
    private final StringBuilder log = new StringBuilder();
    private boolean debugAccount;
    private boolean enabled;

    public static DebugModeHelper getInstance() {
        return INSTANCE;
    }

    public void setDebugAccount(boolean debugAccount) {
        this.debugAccount = debugAccount;
    }

    public void init() {
        enabled = debugAccount || AppConfigManager.getInstance().isDebugMode();
        clear();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebugEnabled() {
        return enabled && debugAccount;
    }

    public void log(String message) {
        log(message, false);
    }

    /** toLogcat: also to the system log. */
    public synchronized void log(String message, boolean toLogcat) {
        // Logcat gets the line even while the buffer is disabled.
        if (toLogcat) Log.d("ConfigDebug", message);
        if (!enabled) return;
        // Each line looks like "14:03:07.250 >> AT+WANN", with the time of day in 24-hour form.
        log.append(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date())).append(' ').append(message).append('\n');
    }

    public void writeSendLog(String message) {
        log(">> " + message);
    }

    public void writeReceiveLog(String message) {
        log("<< " + message);
    }

    public synchronized void clear() {
        log.setLength(0);
    }

    public synchronized String getLog() {
        return log.toString();
    }
}
