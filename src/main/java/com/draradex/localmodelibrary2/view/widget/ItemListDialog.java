/*
 * Shows a group of items in a RecyclerView with a confirm button beneath, wiring row taps to the
 * given listener and the button to onConfirm. While loading, row taps are ignored through the
 * adapter's enabled flag, and the progress bar replaces the confirm button. Clearing loading
 * restores both.
 */
package com.draradex.localmodelibrary2.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmodelibrary2.R;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.view.adapter.ItemListAdapter;

import java.util.List;

import listener.ItemClickListener;

/** Items set together: their rows, whose taps reach the listener, and a confirm button; a spinner while loading. */
public class ItemListDialog extends Dialog {
    private final ItemListAdapter adapter;

    public ItemListDialog(Context context, ItemClickListener listener, View.OnClickListener onConfirm) {
        super(context);
        setContentView(R.layout.localmode_dialog_item_list);
        adapter = new ItemListAdapter(context, listener);
        RecyclerView list = findViewById(R.id.lvItemList);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        findViewById(R.id.tvConfirm).setOnClickListener(onConfirm);
    }

    public void setItems(List<Item> items) {
        adapter.setData(items);
    }

    public void showDialog() {
        show();
    }

    public void updateItem(int position, Item item) {
        // Passes the item as a change payload; the adapter has no payload-specific binding, so the
        // row is rebound from the adapter's own list at that position.
        adapter.notifyItemChanged(position, item);
    }

    public void setLoading(boolean loading) {
        adapter.setEnabled(!loading);
        findViewById(R.id.progressBar).setVisibility(loading ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvConfirm).setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
