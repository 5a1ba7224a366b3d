/*
 * Shows the loading layout in a dialog of the given theme style; the text can be changed while the
 * dialog is showing.
 */
package com.draradex.localmodelibrary2.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.draradex.localmodelibrary2.R;

/** A spinner with a line of text. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int style) {
        super(context, style);
        setContentView(R.layout.localmode_dialog_loading);
    }

    public void setLoadingText(String text) {
        ((TextView) findViewById(R.id.tvLoading)).setText(text);
    }
}
