/*
 * Generic RecyclerView adapter base that holds the item list, a single selected position, a
 * clickable flag and an optional click listener. Subclasses supply an item binding and a holder
 * built from it, and onCreateViewHolder joins the two. Changing data, selection or the clickable
 * flag triggers a full rebind so that every row redraws. The context is taken from the parent on
 * the first holder creation, so getContext returns null before any row is created.
 */
package com.draradex.localmode.dy_5407_ble.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T, V extends ViewBinding, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    protected abstract V createItemBinding(@NonNull ViewGroup parent);
    protected abstract VH createViewHolder(V binding);
    /**
     * Never null, because setDatas swaps null for a new empty list; getItemCount reads its size.
     */
    private List<T> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean itemClickable = true;
    /**
     * Defaults to 0, so isSelected(0) is true until setSelectPosition is called.
     */
    private int selectPosition;
    private Context context;

    public AbsBaseAdapter() {
    }
    public final void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
        // A full rebind lets every visible row pick up the new clickable state.
        notifyDataSetChanged();
    }

    public final void setSelectPosition(int position) {
        // Setting the same position twice, for example 3 and then 3, redraws only once.
        if (this.selectPosition != position) {
            this.selectPosition = position;
            notifyDataSetChanged();
        }
    }

    public final void setDatas(List<T> datas) {
        // Keeps the caller's list reference, so later edits to it show after the next notify.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public final Context getContext() { return context; }

    public final T getItem(int position) {
        // Follows List.get, so a position outside 0..size-1 throws.
        return getDatas().get(position);
    }

    public final List<T> getDatas() {
        return datas;
    }

    public final boolean isItemClickable() {
        return itemClickable;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public final int getSelectPosition() {
        return selectPosition;
    }

    public final boolean isSelected(int position) {
        return position == getSelectPosition();
    }
    @Override
    @NonNull
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for getContext, which is null until this first runs.
        this.context = parent.getContext();
        V binding = createItemBinding(parent);
        VH viewHolder = createViewHolder(binding);
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        return datas.size();
    }

}
