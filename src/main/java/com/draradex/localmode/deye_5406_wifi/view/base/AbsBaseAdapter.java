/*
 * Base RecyclerView adapter that holds a list of items, a selected position, an enabled flag and
 * one click listener. Subclasses only create the binding and view holder. A full rebind is
 * triggered whenever the data, the selection or the enabled flag changes. The context is taken
 * from the parent view when the first view holder is created.
 */
package com.draradex.localmode.deye_5406_wifi.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T, V extends ViewBinding,
        VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty, so getItemCount is 0 until setDatas is called.
     */
    private List<T> dataList = new ArrayList<>();
    /**
     * Defaults to 0, so the first item counts as selected before any call to setSelectedPosition.
     */
    private int selectedPosition;
    private boolean enabled = true;
    /**
     * Null until onCreateViewHolder has run once, so subclasses should read it only while creating
     * or binding holders.
     */
    private Context context;

    protected abstract V createBinding(@NonNull ViewGroup parent);

    protected abstract VH createViewHolder(V binding);

    public final T getItem(int index) {
        return getDataList().get(index);
    }

    public final List<T> getDataList() {
        return dataList;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }

    public final boolean isSelected(int position) {
        return position == selectedPosition;
    }

    public final void setItemsEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setSelectedPosition(int selectedPosition) {
        // Setting the same position again is ignored, which avoids a full rebind and stops a loop
        // between a selector and a pager that feed each other.
        if (selectedPosition == this.selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The latest parent's context replaces the stored one on every holder creation.
        context = parent.getContext();
        return createViewHolder(createBinding(parent));
    }

    public final void setDatas(List<T> datas) {
        if (datas == null) {
            // Null is stored as an empty list, so getItem and getItemCount never see null.
            this.dataList = new ArrayList<>();
        } else {
            // The caller's list object itself is kept, not a copy, so later changes to it show up
            // on the next rebind.
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
