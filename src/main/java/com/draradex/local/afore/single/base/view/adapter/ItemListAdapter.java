/*
 * Lists items as title and value rows. Taps are forwarded only while both itemsEnabled and
 * editable are true. Both flags are read at tap time, so their setters do not rebind rows.
 */
package com.draradex.local.afore.single.base.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.afore.single.R;
import com.draradex.local.syw.base.model.bean.item.BaseItem;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

/**
 * Items with their values and units; a tap on a row reports it while the items are enabled and editable.
 */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.Holder> {
    private final Context context;
    private List<BaseItem> items = new ArrayList<>();
    private boolean itemsEnabled = true;
    private boolean editable = true;
    private ItemClickListener listener;

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<BaseItem> items) {
        // A null list is stored as an empty one.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public List<BaseItem> getItems() {
        return items;
    }

    public void setItemsEnabled(boolean itemsEnabled) {
        this.itemsEnabled = itemsEnabled;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.local_afore_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BaseItem item = items.get(position);
        holder.title.setText(item.getTitle());
        String value = TextUtils.join(", ", item.getValues());
        // A loading item shows "…" whatever its values. Otherwise the values are joined with ", "
        // and the unit is appended with no space: values ["230","231"] and unit "V" give "230,
        // 231V". No values give "--", without a unit.
        holder.value.setText(item.isLoading() ? "…" : value.isEmpty() ? "--" : value + item.getUnit());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tvItemTitle);
            value = view.findViewById(R.id.tvItemValue);
            // The whole row takes the tap, not just the value text. The listener is passed
            // getAdapterPosition.
            view.setOnClickListener(v -> {
                if (listener != null && itemsEnabled && editable) listener.onItemClick(v, getAdapterPosition());
            });
        }
    }
}
