/*
 * Keeps the row data, a single selected position and a tap-enabled flag for RecyclerView adapters,
 * and leaves subclasses to create the binding and the view holder. onCreateViewHolder chains
 * createBinding into createViewHolder and records the parent's context along the way.
 */
package com.draradex.localmode.aotai.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/** Base of the lists: the data, one selected row, and whether rows take taps. */
public abstract class AbsBaseAdapter<T, B extends ViewBinding, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<T> datas = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean itemClickEnabled = true;
    /**
     * Starts at 0, so the first row counts as selected until setSelected is called; any int is
     * accepted, and a value outside the data matches no row.
     */
    private int selected;
    private Context context;

    protected abstract B createBinding(@NonNull ViewGroup parent);

    protected abstract VH createViewHolder(B binding);

    public void setDatas(List<T> datas) {
        // Null becomes an empty list; otherwise the caller's list is kept by reference, so later
        // edits to it show up after the next notify.
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * There is no bounds check here; a position outside the data throws from List.get.
     */
    public T getItem(int position) {
        return datas.get(position);
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        return position == selected;
    }

    /**
     * Only stores the flag; callers read it back through isItemClickEnabled.
     */
    public void setSelectionEnabled(boolean enabled) {
        itemClickEnabled = enabled;
    }

    public boolean isItemClickEnabled() {
        return itemClickEnabled;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    /** Null until the first row is made. */
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return createViewHolder(createBinding(parent));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
