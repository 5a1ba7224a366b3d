/*
 * Builds a dialog with one radio button per option value, in the options' stored order, and
 * reports the checked button's position when confirm is tapped. Callers set the title and
 * listeners, and can show the progress bar or hide the button row while waiting.
 */
package com.draradex.localmode.dy_5407_ble.view;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draradex.localmode.dy_5407_ble.R;

/** The options of an item, one checked; OK hands the one checked to the listener, a spinner shows while it is set. */
public class OptionDialog extends Dialog {
    private final RadioGroup group;

    public interface OnOptionSelectedListener {
        void onSelected(int selectIndex);
    }

    public OptionDialog(Context context, SparseArray<String> options) {
        super(context);
        setContentView(R.layout.local_deye_5407_dialog_option);
        group = findViewById(R.id.rgOptions);
        // Loops by position, so the SparseArray keys are dropped: with keys 3 and 7, the listener
        // receives 0 or 1.
        for (int i = 0; i < options.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setText(options.valueAt(i));
            group.addView(button);
        }
        // Needs at least one option, since index 0 must exist.
        setSelectIndex(0);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }

    /** Cancel (null: just closes) and OK. */
    public void setListeners(View.OnClickListener onCancel, OnOptionSelectedListener onSelected) {
        findViewById(R.id.tvCancel).setOnClickListener(onCancel != null ? onCancel : v -> dismiss());
        // Maps the checked button's generated id back to its position in the group, which matches
        // the option order.
        findViewById(R.id.tvConfirm).setOnClickListener(v -> onSelected.onSelected(group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()))));
    }

    /**
     * The index must be below the option count; the group unchecks the previously checked button.
     */
    public void setSelectIndex(int index) {
        ((RadioButton) group.getChildAt(index)).setChecked(true);
    }

    public void setProgressVisibility(int visibility) {
        findViewById(R.id.progressBar).setVisibility(visibility);
    }

    public void setButtonVisibility(int visibility) {
        findViewById(R.id.layoutButtons).setVisibility(visibility);
    }
}
