/*
 * Builds one input row per InputItemBean into layoutFields, prefilled with the item's value, hint
 * and unit. On confirm, each row's trimmed text is written back into the matching item.
 */
package com.draradex.local.afore.single.base.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.local.afore.single.R;
import com.draradex.local.afore.single.base.model.bean.InputItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A field per item of a group; confirm hands on the values typed.
 */
public class InputListDialog extends AforeDialog {

    public interface OnConfirmListener {
        void onConfirm(List<InputItemBean> itemValues);
    }

    private final List<InputItemBean> items;
    /**
     * Kept in the same order as items, so index i in one matches index i in the other.
     */
    private final List<EditText> fields = new ArrayList<>();

    public InputListDialog(Context context, List<InputItemBean> items) {
        super(context, R.layout.local_afore_dialog_list);
        this.items = items;
        // The shared list layout's ListView is not used here; rows go into layoutFields instead.
        findViewById(R.id.lvDialog).setVisibility(View.GONE);
        LinearLayout layout = findViewById(R.id.layoutFields);
        for (InputItemBean item : items) {
            View row = LayoutInflater.from(context).inflate(R.layout.local_afore_dialog_input_row, layout, false);
            ((TextView) row.findViewById(R.id.tvFieldTitle)).setText(item.getTitle());
            EditText field = row.findViewById(R.id.etValue);
            field.setHint(item.getHint());
            field.setText(item.getValue());
            ((TextView) row.findViewById(R.id.tvUnit)).setText(item.getUnit());
            fields.add(field);
            layout.addView(row);
        }
    }

    /**
     * Confirm becomes visible only once this is called. The items are updated in place and the
     * same list is passed on, so the caller's objects change too. The dialog is not dismissed
     * here.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        setOnConfirmClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue(fields.get(i).getText().toString().trim());
            }
            listener.onConfirm(items);
        });
    }
}
