/*
 * Base list adapter that holds the item list, one selected position, a click listener and a
 * clickable flag. Subclasses supply the binding and the view holder, and they bind rows
 * themselves, reading this state through the getters. Changing the data, the selection or the
 * clickable flag redraws every row.
 */
package com.draradex.localmode.deye_5411_full.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T, V extends ViewBinding, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created.
     */
    private Context context;
    private List<T> datas = new ArrayList<>();
    /**
     * Starts at 0, so the first item counts as selected before any call to setSelectedPosition.
     */
    private int selectedPosition;
    private OnItemClickListener itemClickListener;
    private boolean itemClickable = true;

    public final T getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return getDatas().get(position);
    }

    public final List<T> getDatas() {
        return datas;
    }

    public final boolean isItemClickable() {
        return itemClickable;
    }

    public final OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public final int getItemCount() {
        return datas.size();
    }

    public final boolean isSelected(int selectPosition) {
        return selectPosition == getSelectedPosition();
    }

    public final void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
        // A full rebind lets every holder pick up the new flag.
        notifyDataSetChanged();
    }

    public final void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setSelectedPosition(int selectPosition) {
        // Setting the current position again does nothing. This stops the second redraw when a
        // click and the page change it causes both select the same position.
        if (selectPosition == selectedPosition) {
            return;
        }
        selectedPosition = selectPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        V binding = createBinding(parent);
        VH holder = createViewHolder(binding);
        return holder;
    }

    public final void setDatas(List<T> datas) {
        // Null becomes an empty list, so getItemCount never fails. Any other list is kept as given
        // rather than copied.
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    protected abstract V createBinding(@NonNull ViewGroup parent);

    protected abstract VH createViewHolder(V binding);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
