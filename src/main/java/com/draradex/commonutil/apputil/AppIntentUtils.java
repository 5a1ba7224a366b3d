package com.draradex.commonutil.apputil;

import android.content.Intent;
import android.provider.Settings;

/** Intents of the phone's settings screens. */
public class AppIntentUtils {
    public static Intent getWifiSettingsIntent() {
        return new Intent(Settings.ACTION_WIFI_SETTINGS);
    }
}
