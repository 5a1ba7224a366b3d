/*
 * Base RecyclerView adapter over a list of items, whose rows are held as view bindings made by
 * createBinding. It also keeps one selected index and an on/off switch for row taps. Every setter
 * that changes what rows show calls notifyDataSetChanged, so all rows rebind.
 */
package com.draradex.localmode.daqin_b50d.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a binding per row, with one selected row and row taps that can be turned off.
 */
public abstract class AbsBaseAdapter<T, B extends ViewBinding> extends RecyclerView.Adapter<AbsBaseAdapter<T, B>.MyHolder> {
    private List<T> datas = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first row counts as selected until setSelected is called. A value of -1
     * marks no row.
     */
    private int selected;
    private boolean clickable = true;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private final B binding;

        MyHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listener and clickable are read at tap time, so later changes apply to existing
            // rows. The position passed is getAdapterPosition(), which is RecyclerView.NO_POSITION
            // (-1) when the row has no current position.
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null && clickable) listener.onItemClick(v, getAdapterPosition());
            });
        }

        public B getBinding() {
            return binding;
        }
    }

    protected abstract B createBinding(@NonNull ViewGroup parent);

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is only known once a row is created, so getContext returns null until then.
        context = parent.getContext();
        return new MyHolder(createBinding(parent));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<T> datas) {
        // The given list is kept as is, not copied, so later changes made through getDatas also
        // change the caller's list. Null becomes an empty list.
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    protected List<T> getList() {
        return datas;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    protected boolean isSelected(int position) {
        return position == selected;
    }

    public void setItemClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    protected Context getContext() {
        return context;
    }
}
