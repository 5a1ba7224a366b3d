/*
 * Builder collects the message and style, and build creates the AlertDialog at once, so values set
 * after build have no effect on it.
 */
package com.draradex.localmodelibrary2.view.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.draradex.localmodelibrary2.R;

/** A message with an OK button, built in steps; the style is the dialog's theme (0: the default). */
public class MessageDialog {
    private final AlertDialog dialog;

    /**
     * Private, so a dialog is obtained only through Builder.build.
     */
    private MessageDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private String message;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public MessageDialog build() {
            // The confirm button has no listener, so tapping it only dismisses the dialog.
            return new MessageDialog(new AlertDialog.Builder(context, style).setMessage(message)
                    .setPositiveButton(R.string.localmode_confirm, null).create());
        }
    }
}
