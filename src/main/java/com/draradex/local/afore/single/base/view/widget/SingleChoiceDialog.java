/*
 * Lists a SparseArray's option texts with single choice. A tap passes the tapped row's list
 * position, not the option's key, and the dialog stays open.
 */
package com.draradex.local.afore.single.base.view.widget;

import android.content.Context;
import android.util.SparseArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.local.afore.single.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The item's options; a tap chooses one (its position among them).
 */
public class SingleChoiceDialog extends AforeDialog {

    public interface OnChoiceListener {
        void onChoice(int index);
    }

    private final ListView list;

    public SingleChoiceDialog(Context context, SparseArray<String> options, OnChoiceListener listener) {
        super(context, R.layout.local_afore_dialog_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            texts.add(options.valueAt(i));
        }
        list = findViewById(R.id.lvDialog);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, texts));
        // With options {2:"A", 5:"B"}, tapping "B" passes 1. The caller maps that back with
        // options.keyAt.
        list.setOnItemClickListener((parent, view, position, id) -> listener.onChoice(position));
    }

    public void setSelectedIndex(int index) {
        // A negative index, such as -1 from indexOfKey on a missing key, leaves every row
        // unchecked.
        if (index >= 0) {
            list.setItemChecked(index, true);
        }
    }
}
