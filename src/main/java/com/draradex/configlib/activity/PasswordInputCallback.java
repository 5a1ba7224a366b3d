/*
 * Handles text entered in the password dialog. A password that ConfigUtils.isValidCode accepts is
 * stored in ConfigParam, the dialog is closed, and startLoggerConfig runs again with the new
 * password; an invalid one changes nothing.
 */
package com.draradex.configlib.activity;

import com.draradex.configlib.dialog.PasswordInputDialog;
import com.draradex.configlib.utils.ConfigUtils;

class PasswordInputCallback implements PasswordInputDialog.OnInputListener {
    final PasswordDialogRunnable runnable;

    PasswordInputCallback(PasswordDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPasswordEntered(String password) {
        if (ConfigUtils.isValidCode(password)) {
            runnable.activity.configParam.setLoggerPassword(password);
            if (runnable.activity.passwordDialog != null && runnable.activity.passwordDialog.isShowing()) {
                try {
                    runnable.activity.passwordDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            runnable.activity.startLoggerConfig();
        }
    }
}
