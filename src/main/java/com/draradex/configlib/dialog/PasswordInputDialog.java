/*
 * A password dialog that back cannot close, configured through its Builder. create() inflates the
 * layout, applies every stored text, the input type and the filters, and wires the two buttons. OK
 * never closes the dialog itself: the input callback gets the text first and must dismiss the
 * dialog when it accepts it, then the positive listener runs, so a rejected password leaves the
 * dialog open for another try. Cancel dismisses first and then calls the negative listener.
 */
package com.draradex.configlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.configlib.R;

/**
 * Asks for a password. OK hands the text to the input callback, which dismisses the dialog when it takes the text,
 * and then tells the positive listener; Cancel tells the negative listener and closes the dialog.
 */
public class PasswordInputDialog extends Dialog {
    public interface OnInputListener {
        void onPasswordEntered(String password);
    }

    /**
     * Private, so dialogs are made only through Builder.create(). The transparent window
     * background lets the layout's own shape show, and setCancelable(false) stops back from
     * closing it.
     */
    private PasswordInputDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.configlib_password_input_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Texts that were never set stay null and are passed to setText as null, which shows them
         * empty.
         */
        private CharSequence title, message, label, hint, tips, inputText, positiveText, negativeText;
        /**
         * Applied as given by create(); it stays 0 when never set.
         */
        private int inputType;
        /**
         * Empty by default, so setFilters in create() always receives an array.
         */
        private InputFilter[] inputFilters = new InputFilter[0];
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private OnInputListener inputCallback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setLabel(CharSequence label) {
            this.label = label;
            return this;
        }

        public Builder setHint(CharSequence hint) {
            this.hint = hint;
            return this;
        }

        public Builder setTips(CharSequence tips) {
            this.tips = tips;
            return this;
        }

        public Builder setInputText(CharSequence inputText) {
            this.inputText = inputText;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        /**
         * The array is stored as given and replaces any earlier one.
         */
        public Builder setInputFilters(InputFilter[] inputFilters) {
            this.inputFilters = inputFilters;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * The callback receives the raw text on OK and decides whether to dismiss.
         */
        public Builder setInputCallback(OnInputListener inputCallback) {
            this.inputCallback = inputCallback;
            return this;
        }

        public PasswordInputDialog create() {
            final PasswordInputDialog dialog = new PasswordInputDialog(activity);
            ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
            ((TextView) dialog.findViewById(R.id.tvMessage)).setText(message);
            ((TextView) dialog.findViewById(R.id.tvLabel)).setText(label);
            ((TextView) dialog.findViewById(R.id.tvTips)).setText(tips);
            // The filters are set before the initial text, so setText runs the text through them.
            // With PasswordInputFilter, for example, any rejected characters in the preset text
            // are dropped.
            final EditText input = dialog.findViewById(R.id.etPassword);
            input.setHint(hint);
            input.setInputType(inputType);
            input.setFilters(inputFilters);
            input.setText(inputText);
            Button cancel = dialog.findViewById(R.id.btnCancel);
            cancel.setText(negativeText);
            // Dismisses before notifying, so the negative listener runs on an already closed
            // dialog.
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (negativeListener != null) negativeListener.onClick(dialog, BUTTON_NEGATIVE);
            });
            Button ok = dialog.findViewById(R.id.btnOk);
            ok.setText(positiveText);
            // The callback runs before the listener, and neither closes the dialog here. The
            // positive listener runs even when the callback keeps the dialog open.
            ok.setOnClickListener(v -> {
                if (inputCallback != null) inputCallback.onPasswordEntered(input.getText().toString());
                if (positiveListener != null) positiveListener.onClick(dialog, BUTTON_POSITIVE);
            });
            return dialog;
        }
    }
}
