/*
 * Builds a confirm dialog that names the network the user must join by hand. It goes through
 * ConfirmDialogHelper with an empty title and two button labels and returns the helper's
 * Observable.
 */
package com.draradex.configlib.dialog;

import android.app.Activity;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.ConfirmDialogHelper;

import rx.Observable;

/** Asks the user to join a Wi-Fi by hand: true to open the Wi-Fi settings, false to start again. */
public class ConnectToWifiPointTipDialog {
    /** toLogger: the network is the collector's access point, which has no internet (the user is told to stay on it). */
    public static Observable<Boolean> showForResult(Activity activity, boolean toLogger, String ssid) {
        String message = activity.getString(R.string.configlib_wifihelper_4, ssid);
        // For the collector's network, the tip to stay on it is added on a new line under the join
        // message.
        if (toLogger) message += "\n" + activity.getString(R.string.configlib_wifihelper_7);
        return new ConfirmDialogHelper().showConfirm(activity, "", message,
                activity.getString(R.string.configlib_wifihelper_5), activity.getString(R.string.configlib_wifihelper_6));
    }
}
