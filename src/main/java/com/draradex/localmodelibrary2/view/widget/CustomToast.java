/*
 * Wraps a Toast made by its Builder: the message and duration are collected first, build creates
 * the Toast, and show displays it.
 */
package com.draradex.localmodelibrary2.view.widget;

import android.content.Context;
import android.widget.Toast;

/** A toast built in steps. */
public class CustomToast {
    private final Toast toast;

    /**
     * Private, so instances come only from Builder.build.
     */
    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public void show() {
        toast.show();
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * The short platform duration is used when setDuration is not called.
         */
        private int duration = Toast.LENGTH_SHORT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public CustomToast build() {
            return new CustomToast(Toast.makeText(context, message, duration));
        }
    }
}
