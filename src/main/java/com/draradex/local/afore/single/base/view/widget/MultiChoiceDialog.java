/*
 * Lists a SparseArray's option texts with multiple choice. Positions map back to keys, so list
 * position i matches options.keyAt(i), in the SparseArray's ascending key order. Confirm hands on
 * the keys of the ticked rows. setSelectedIndexes ticks rows by key.
 */
package com.draradex.local.afore.single.base.view.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.local.afore.single.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The item's options (bits) to tick; confirm hands on the keys ticked.
 */
public class MultiChoiceDialog extends AforeDialog {

    public interface OnConfirmListener {
        void onConfirm(List<Integer> positions);
    }

    private final SparseArray<String> options;
    private final ListView list;

    public MultiChoiceDialog(Context context, SparseArray<String> options) {
        super(context, R.layout.local_afore_dialog_list);
        this.options = options;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            texts.add(options.valueAt(i));
        }
        list = findViewById(R.id.lvDialog);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, texts));
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        setText(findViewById(R.id.tvCancel), text);
        setOnCancelClickListener(listener);
    }

    public void setConfirmButton(String text, OnConfirmListener listener) {
        setText((TextView) findViewById(R.id.tvConfirm), text);
        setOnConfirmClickListener(v -> {
            List<Integer> keys = new ArrayList<>();
            // Turns positions back into keys: with options {1:"A", 4:"B"}, ticking the second row
            // gives [4].
            for (int i = 0; i < options.size(); i++) {
                if (list.isItemChecked(i)) {
                    keys.add(options.keyAt(i));
                }
            }
            listener.onConfirm(keys);
        });
    }

    /**
     * Takes keys, not positions. Keys absent from options are skipped. Rows already ticked stay
     * ticked.
     */
    public void setSelectedIndexes(List<Integer> keys) {
        for (int key : keys) {
            int position = options.indexOfKey(key);
            if (position >= 0) {
                list.setItemChecked(position, true);
            }
        }
    }
}
