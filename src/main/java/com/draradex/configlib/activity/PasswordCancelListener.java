/*
 * The cancel button of the password dialog ends the run on the failure screen, with the code that
 * opened the dialog.
 */
package com.draradex.configlib.activity;

import android.content.DialogInterface;

class PasswordCancelListener implements DialogInterface.OnClickListener {
    final PasswordDialogRunnable runnable;

    PasswordCancelListener(PasswordDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        runnable.activity.finishWithError(runnable.errorCode);
    }
}
