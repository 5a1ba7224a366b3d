/*
 * Builds intents that open the phone's Wi-Fi settings screen or the details screen of a given app.
 */
package com.draradex.commonutil.apputil;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Intents of the phone's settings screens. */
public class AppIntentUtils {
    public static Intent getWifiSettingsIntent() {
        return new Intent(Settings.ACTION_WIFI_SETTINGS);
    }

    public static Intent getAppDetailsSettingsIntent(String packageName) {
        // The data URI is "package:" followed by the name; for example, packageName com.example
        // gives package:com.example.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }
}
