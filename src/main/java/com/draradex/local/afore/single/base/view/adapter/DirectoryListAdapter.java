/*
 * Shows a horizontal list of directory titles, one of them highlighted. setItems replaces the list
 * and resets the highlight to the first row. setSelectedPosition moves the highlight. A tap only
 * reports its position to the listener, which must call setSelectedPosition itself for the
 * highlight to follow.
 */
package com.draradex.local.afore.single.base.view.adapter;

import android.content.Context;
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
 * The strip of directory titles; the selected one in the theme colour.
 */
public class DirectoryListAdapter extends RecyclerView.Adapter<DirectoryListAdapter.Holder> {
    private final Context context;
    private List<BaseItem> items = new ArrayList<>();
    private int selectedPosition;
    private ItemClickListener listener;

    public DirectoryListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<BaseItem> items) {
        // A null list is stored as an empty one, so getItemCount and getItems never see null.
        this.items = items == null ? new ArrayList<>() : items;
        // A new list always starts with the first row highlighted; the old position could be out
        // of range for it.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public List<BaseItem> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound, so the previously highlighted row loses its colour as well.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.local_afore_adapter_directory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // The row at selectedPosition takes local_theme, every other row local_hintColor. A
        // position outside the list leaves all rows in the hint colour.
        holder.title.setTextColor(context.getResources().getColor(position == selectedPosition
                ? R.color.local_theme : R.color.local_hintColor));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tvDirTitle);
            // The listener is read at tap time, so one set after the rows exist still gets taps.
            // getAdapterPosition can be RecyclerView.NO_POSITION while the list is being changed.
            title.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(v, getAdapterPosition());
            });
        }
    }
}
