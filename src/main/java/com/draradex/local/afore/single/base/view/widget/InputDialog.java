/*
 * A single-field input dialog; it shows a hint, the current value and a unit.
 */
package com.draradex.local.afore.single.base.view.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.local.afore.single.R;

/**
 * A value typed in, with the item's range as hint and its unit.
 */
public class InputDialog extends AforeDialog {

    public InputDialog(Context context) {
        super(context, R.layout.local_afore_dialog_input);
    }

    public void setHint(String hint) {
        ((EditText) findViewById(R.id.etValue)).setHint(hint);
    }

    public void setValue(String value) {
        ((EditText) findViewById(R.id.etValue)).setText(value);
    }

    public void setUnit(String unit) {
        ((TextView) findViewById(R.id.tvUnit)).setText(unit);
    }

    /**
     * Trimmed, so "  12 " gives "12" and a field of only spaces gives "".
     */
    public String getInputValue() {
        return ((EditText) findViewById(R.id.etValue)).getText().toString().trim();
    }
}
