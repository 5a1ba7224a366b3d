/*
 * Dialog for typing a value, with a title, a range hint and an error line. Callers set the texts
 * and listeners after construction, and OK passes the trimmed entry on. Progress and button
 * visibility let the caller show a write in progress.
 */
package com.draradex.localmode.dy_5407_ble.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.localmode.dy_5407_ble.R;

/** A value entered, with the range it takes and an error line; OK hands it to the listener, a spinner shows while it is set. */
public class TextInputDialog extends Dialog {

    public interface OnTextConfirmListener {
        void onConfirm(String value);
    }

    public TextInputDialog(Context context) {
        super(context);
        setContentView(R.layout.local_deye_5407_dialog_text_input);
    }

    /**
     * Views are looked up on each call, which works because the constructor has already set the
     * content view.
     */
    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }

    public void setRangeText(String range) {
        ((TextView) findViewById(R.id.tvRange)).setText(range);
    }

    /** Cancel (null: just closes) and OK. */
    public void setListeners(View.OnClickListener onCancel, OnTextConfirmListener onConfirm) {
        // A null cancel listener falls back to closing the dialog. A custom one must dismiss it
        // itself.
        findViewById(R.id.tvCancel).setOnClickListener(onCancel != null ? onCancel : v -> dismiss());
        // OK does not close the dialog, and the listener gets the text trimmed at the ends.
        findViewById(R.id.tvConfirm).setOnClickListener(v -> onConfirm.onConfirm(((EditText) findViewById(R.id.etValue)).getText().toString().trim()));
    }

    public void showError(String error) {
        TextView view = findViewById(R.id.tvError);
        view.setText(error);
        view.setVisibility(View.VISIBLE);
    }

    public void setProgressVisibility(int visibility) {
        findViewById(R.id.progressBar).setVisibility(visibility);
    }

    public void setButtonVisibility(int visibility) {
        findViewById(R.id.layoutButtons).setVisibility(visibility);
    }
}
