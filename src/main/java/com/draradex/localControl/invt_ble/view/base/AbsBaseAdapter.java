/*
 * Base for RecyclerView adapters that hold a list, one selected position, a click-enabled flag and
 * one item-click listener. Subclasses supply the ViewBinding inflation and ViewHolder creation
 * through the two abstract hooks. onCreateViewHolder inflates the binding, wraps it and records
 * the parent's context, and subclasses read the state back through the final getters when binding
 * rows. Every state setter except the listener setter triggers a full notifyDataSetChanged.
 */
package com.draradex.localControl.invt_ble.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：RecyclerView 适配器抽象基类
 * 1. 支持单选
 * 2. 支持点击事件
 * 3. 支持禁用点击
 * 4. 提供设置、获取数据和上下文的方法
 */
public abstract class AbsBaseAdapter<T, V extends ViewBinding, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Kept by reference: setDatas stores the caller's list, so later changes to that list show up
     * in getItemCount and getItem.
     */
    private List<T> datas = new ArrayList<>();
    private boolean clickable = true;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first row counts as selected before any call, and setSelectedPosition(0)
     * then does nothing; the value is never range-checked.
     */
    private int selectedPosition;
    private Context context;

    /**
     * 设置数据
     *
     * @param datas 数据列表
     */
    public final void setDatas(List<T> datas) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /**
     * 设置 item 点击回调
     */
    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否可点击
     */
    public final void setItemClickable(boolean enabled) {
        clickable = enabled;
        notifyDataSetChanged();
    }

    /**
     * 设置选中位置（单选）
     */
    public final void setSelectedPosition(int position) {
        // Skipping an unchanged position avoids a full rebind when the same index is set twice in
        // a row, for example by a click and then a page-change callback.
        if (position == selectedPosition) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context stays null until the first ViewHolder is created, so getContext is only
        // usable from binding onward.
        context = parent.getContext();
        return createViewHolder(inflateBinding(parent));
    }

    @Override
    public final int getItemCount() {
        return datas.size();
    }

    /**
     * 由子类实现，创建具体 ViewHolder
     */
    protected abstract VH createViewHolder(V binding);

    /**
     * 由子类实现，创建 ViewBinding
     */
    protected abstract V inflateBinding(@NonNull ViewGroup parent);

    /**
     * item 点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final T getItem(int position) {
        return getDatas().get(position);
    }

    public final List<T> getDatas() {
        return datas;
    }

    public final boolean isItemClickable() {
        return clickable;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * 判断当前位置是否被选中
     */
    public final boolean isSelected(int position) {
        return position == getSelectedPosition();
    }
}
