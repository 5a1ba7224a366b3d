/*
 * Fills each item row from the item's viewValues, joined with spaces, and the unit from its
 * ValueInfo.
 */
package com.draradex.localmodelibrary2.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draradex.localmodelibrary2.R;
import com.draradex.localmodelibrary2.bean.item.Item;

import listener.ItemClickListener;

/** Items as rows (row view layoutItem): the title, and the value shown with its unit. */
public class ItemListAdapter extends BaseListAdapter<Item> {

    public ItemListAdapter(Context context, ItemClickListener listener) {
        super(context, listener, R.layout.localmode_adapter_item);
    }

    @Override
    protected void bind(View row, Item item, int position) {
        ((TextView) row.findViewById(R.id.tvTitle)).setText(item.getTitle());
        // An empty list joins to "", which shows as "--" with no unit; a single value 23.5 with
        // unit V shows as "23.5V", with the unit appended without a space.
        String value = TextUtils.join(" ", item.getValueInfo().getViewValues());
        ((TextView) row.findViewById(R.id.tvValue)).setText(value.isEmpty() ? "--" : value + item.getValueInfo().getUnit());
    }
}
