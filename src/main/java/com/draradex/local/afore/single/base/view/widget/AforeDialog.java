/*
 * Shared frame for the dialogs that follow. Every subclass layout must hold tvDialogTitle,
 * pbDialog, tvCancel and tvConfirm, since findViewById on a missing id returns null and these
 * calls would throw. Cancel dismisses by default. Confirm stays hidden until a subclass or caller
 * gives it a listener.
 */
package com.draradex.local.afore.single.base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draradex.local.afore.single.R;

/**
 * The dialogs' frame: a title, the content, a progress bar while a write runs, and cancel and confirm buttons.
 */
abstract class AforeDialog extends Dialog {

    AforeDialog(Context context, int layout) {
        super(context);
        setContentView(layout);
        setOnCancelClickListener(v -> dismiss());
        // Hidden until setOnConfirmClickListener shows it, so a dialog with no confirm action has
        // no dead button.
        findViewById(R.id.tvConfirm).setVisibility(View.GONE);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.pbDialog).setVisibility(loading ? View.VISIBLE : View.GONE);
        // Confirm is disabled while loading, so a second confirm cannot start while one is
        // running.
        findViewById(R.id.tvConfirm).setEnabled(!loading);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        findViewById(R.id.tvCancel).setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        TextView confirm = findViewById(R.id.tvConfirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(listener);
    }

    /** Sets a button's text, the layout's when null. */
    static void setText(TextView button, String text) {
        if (text != null) {
            button.setText(text);
        }
    }
}
