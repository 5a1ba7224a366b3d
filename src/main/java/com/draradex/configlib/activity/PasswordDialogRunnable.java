/*
 * Builds and shows the logger password dialog on the UI thread, and stores it in the activity so
 * that PasswordInputCallback can dismiss it. The label is formatted with the logger SN. The input
 * is limited by PasswordInputFilter and a maximum of ConfigConstants.CODE_LENGTH characters.
 * Cancel goes to PasswordCancelListener, the OK button to PasswordOkListener, and entered input to
 * PasswordInputCallback, which reruns startLoggerConfig.
 */
package com.draradex.configlib.activity;

import android.text.InputFilter;
import android.text.InputType;

import com.draradex.configlib.R;
import com.draradex.configlib.dialog.PasswordInputDialog;
import com.draradex.configlib.utils.ConfigUtils;

import constants.ConfigConstants;

class PasswordDialogRunnable implements Runnable {
    final ApModeConfigingActivity activity;
    final int errorCode;

    PasswordDialogRunnable(ApModeConfigingActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        ApModeConfigingActivity owner = activity;
        owner.passwordDialog = new PasswordInputDialog.Builder(owner.host)
                .setTitle(owner.getResources().getString(R.string.configlib_device_password_input_dialog_title))
                .setMessage(owner.getResources().getString(R.string.configlib_device_password_input_dialog_message))
                .setLabel(String.format(owner.getResources().getString(R.string.configlib_device_password_input_dialog_label), owner.configParam.getLoggerSn()))
                .setHint(owner.getResources().getString(R.string.configlib_device_password_input_dialog_hint))
                .setTips(owner.getResources().getString(R.string.configlib_device_password_input_dialog_tips))
                .setInputText(ConfigUtils.isValidCode(owner.configParam.getLoggerPassword()) ? owner.configParam.getLoggerPassword() : "")
                .setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
                .setInputFilters(new InputFilter[]{new PasswordInputFilter(this), new InputFilter.LengthFilter(ConfigConstants.CODE_LENGTH)})
                .setNegativeButton(owner.getResources().getString(R.string.configlib_device_password_input_dialog_cancel), new PasswordCancelListener(this))
                .setPositiveButton(owner.getResources().getString(R.string.configlib_device_password_input_dialog_ok), new PasswordOkListener(this))
                .setInputCallback(new PasswordInputCallback(this))
                .create();
        owner.passwordDialog.show();
    }
}
