/*
 * Binds each Item to a row of title and displayed value, and shows an arrow only when the item is
 * editable and a click listener is set on the adapter.
 */
package com.draradex.localmode.daqin_b50d.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinAdapterItemListBinding;
import com.draradex.localmode.daqin_b50d.entity.Item;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter;

/**
 * Item rows, title and value; an arrow marks the ones a tap can set.
 */
public final class ItemListAdapter extends AbsBaseAdapter<Item, LocalDaqinAdapterItemListBinding> {

    @Override
    protected LocalDaqinAdapterItemListBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDaqinAdapterItemListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Item item = getList().get(position);
        holder.getBinding().tvTitle.setText(item.getTitle());
        holder.getBinding().tvValue.setText(item.getViewValue());
        // The arrow follows the listener as well as the item, so in a list with no listener no row
        // has one. Rows bound before a listener is set keep their old state until they are bound
        // again.
        holder.getBinding().ivArrow.setVisibility(getOnItemClickListener() != null && item.isEditable() ? View.VISIBLE : View.GONE);
    }
}
