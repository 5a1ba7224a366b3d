/*
 * Handles the RecyclerView plumbing for a single row layout and leaves filling a row to the
 * subclass's bind. The holder is an anonymous ViewHolder over the inflated row, so bind looks up
 * child views each time. A null list given to setData becomes empty. Taps reach the listener only
 * while enabled is true, a flag read at tap time and changed without a rebind.
 */
package com.draradex.localmodelibrary2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

/** The library's lists: rows of one layout over a data list, whose taps reach the listener while enabled. */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    private final ItemClickListener listener;
    private final int layout;
    private List<T> data = new ArrayList<>();
    private boolean enabled = true;

    /**
     * Package-private, so only adapters in this package can extend it.
     */
    BaseListAdapter(Context context, ItemClickListener listener, int layout) {
        this.context = context;
        this.listener = listener;
        this.layout = layout;
    }

    protected abstract void bind(View row, T t, int position);

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return data;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, data.get(position), position);
        // The click listener is reset on every bind and reports the holder's current position at
        // tap time.
        holder.itemView.setOnClickListener(v -> {
            if (enabled && listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }
}
