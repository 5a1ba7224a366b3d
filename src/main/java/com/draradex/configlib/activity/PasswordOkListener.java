/*
 * A positive-button listener for the password dialog whose only action is to write a debug-log
 * line with the error code of its PasswordDialogRunnable.
 */
package com.draradex.configlib.activity;

import android.content.DialogInterface;

import com.draradex.configlib.help.DebugModeHelper;

/** Notes in the debug log that the user answered the password dialog (the input callback applies the password). */
class PasswordOkListener implements DialogInterface.OnClickListener {
    final PasswordDialogRunnable runnable;

    PasswordOkListener(PasswordDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The code is read when the button is clicked, not when the listener is built.
        DebugModeHelper.getInstance().log("password dialog answered after error " + runnable.errorCode);
    }
}
