/*
 * Shared RecyclerView adapter base. It owns the data list, one selected index, a click switch and
 * one listener. onCreateViewHolder records the parent's context and then asks the subclass for a
 * binding and a holder, so subclasses can use getContext from then on. Changing the data, the
 * selection or the click switch redraws every row.
 */
package com.draradex.localmode.deye_5406_ble.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base holding the data list, one selected position (the first until set), a click switch
 * and one click listener. Subclasses supply the binding and the view holder.
 */
public abstract class AbsBaseAdapter<T, V extends ViewBinding, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * This stays null until the first view holder is created.
     */
    private Context context;
    private List<T> datas = new ArrayList<>();
    /**
     * The starting value is 0, so the first row counts as selected. The value is not checked
     * against the data size.
     */
    private int selectedPosition;
    private boolean clickEnabled = true;
    private ItemClickListener onItemClickListener;

    protected abstract V createBinding(@NonNull ViewGroup parent);

    protected abstract VH createViewHolder(V binding);

    public final T getItem(int position) {
        return datas.get(position);
    }

    public final List<T> getDatas() {
        // This returns the live list, not a copy; changes made through it show up only after a
        // notify call.
        return datas;
    }

    /** A null list becomes an empty one; the given list is kept, not copied. */
    public final void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public final Context getContext() {
        return context;
    }

    public final boolean isClickEnabled() {
        return clickEnabled;
    }

    public final void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        notifyDataSetChanged();
    }

    public final ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public final void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        // Setting the same index again returns early and skips a full redraw.
        if (selectedPosition == this.selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public final boolean isSelected(int position) {
        return position == selectedPosition;
    }

    @Override
    public final int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return createViewHolder(createBinding(parent));
    }

    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }
}
