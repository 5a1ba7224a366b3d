/*
 * Shows a read-only list of "title: values unit" strings built from BaseItems. A tap passes its
 * position to the ItemClickListener. Confirm runs the given click listener and is visible from
 * construction.
 */
package com.draradex.local.afore.single.base.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.local.afore.single.R;
import com.draradex.local.syw.base.model.bean.item.BaseItem;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

/**
 * A group of items with their values: a tap edits one, confirm writes the group.
 */
public class ItemSelectDialog extends AforeDialog {

    private final ArrayAdapter<String> adapter;
    /**
     * The ArrayAdapter keeps this list as its data, so changing it and then calling
     * notifyDataSetChanged refreshes the rows.
     */
    private final List<String> rows = new ArrayList<>();

    public ItemSelectDialog(Context context, ItemClickListener listener, View.OnClickListener onConfirm) {
        super(context, R.layout.local_afore_dialog_list);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows);
        ListView list = findViewById(R.id.lvDialog);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(view, position));
        setOnConfirmClickListener(onConfirm);
    }

    public void setItems(List<BaseItem> items) {
        rows.clear();
        for (BaseItem item : items) {
            rows.add(row(item));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * position must be an existing row; List.set does not add one.
     */
    public void updateItem(int position, BaseItem item) {
        rows.set(position, row(item));
        adapter.notifyDataSetChanged();
    }

    public void showDialog() {
        show();
    }

    private static String row(BaseItem item) {
        // The unit follows the values with no space, for example "Grid: 230, 231V".
        return item.getTitle() + ": " + TextUtils.join(", ", item.getValues()) + item.getUnit();
    }
}
