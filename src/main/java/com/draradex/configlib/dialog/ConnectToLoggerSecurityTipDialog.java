/*
 * Builds the tip through ConfirmDialogHelper with an empty title, the tip text and an OK label,
 * and passes no negative label. The returned Observable is the helper's own.
 */
package com.draradex.configlib.dialog;

import android.app.Activity;

import com.draradex.configlib.R;
import com.draradex.configlib.rxjava.ConfirmDialogHelper;

import rx.Observable;

/** Tells the user to stay on the collector's access point when the phone says it has no internet; emits true. */
public class ConnectToLoggerSecurityTipDialog {
    public static Observable<Boolean> show(Activity activity) {
        return new ConfirmDialogHelper().showConfirm(activity, "", activity.getString(R.string.configlib_wifihelper_7),
                activity.getString(R.string.configlib_device_password_input_dialog_ok), null);
    }
}
