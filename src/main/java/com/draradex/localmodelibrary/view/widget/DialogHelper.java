/*
 * Builds a plain AlertDialog that shows the given message with one positive button; its null click
 * listener means the button only dismisses the dialog.
 */
package com.draradex.localmodelibrary.view.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.draradex.localmodelibrary.R;

/**
 * Message dialogs with one button that closes them.
 */
public class DialogHelper {

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Dialog create() {
            // create does not show the dialog; the caller must call show on the result.
            return new AlertDialog.Builder(context).setMessage(message)
                    .setPositiveButton(R.string.localmodelibrary_ok, null).create();
        }
    }
}
