/*
 * Shows the bottom tabs from TabEntity items, choosing each tab's icon and title colour by whether
 * its position is the selected one. Each tap is forwarded with the row's adapter position to the
 * listener, if one is set. Unlike the device list there is no clickable check, so selection
 * changes are left to the listener.
 */
package com.draradex.localmode.dy_5407_ble.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.dy_5407_ble.bean.TabEntity;
import com.draradex.localmode.dy_5407_ble.databinding.LocalDeye5407AdapterTabListBinding;
import com.draradex.localmode.dy_5407_ble.view.base.AbsBaseAdapter;

/**
 * Tab列表适配器
 */
public final class TabAdapter extends AbsBaseAdapter<TabEntity, LocalDeye5407AdapterTabListBinding, TabAdapter.TabViewHolder> {


    class TabViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5407AdapterTabListBinding binding;

        public TabViewHolder(@NonNull LocalDeye5407AdapterTabListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> onItemClick(v));
        }
        private void onItemClick(@NonNull final View v) {
            // Taps are dropped silently until setOnItemClickListener has been called.
            if(getOnItemClickListener() != null){
                getOnItemClickListener().onItemClick(v, getAdapterPosition());
            }
        }
    }


    @Override
    protected LocalDeye5407AdapterTabListBinding createItemBinding(@NonNull ViewGroup parent) {
        return LocalDeye5407AdapterTabListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected TabViewHolder createViewHolder(@NonNull LocalDeye5407AdapterTabListBinding binding) {
        return new TabViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        final TabEntity item = getItem(position);
        // The selected tab uses getIconRes_select and textColorRes_select, and every other tab
        // uses the normal resources; the colour fields are static on TabEntity, so all tabs share
        // the same pair.
        holder.binding.ivIcon.setImageResource(isSelected(position)?item.getIconRes_select():item.getIconRes_normal());
        holder.binding.tvTitle.setText(item.getTitleRes());
        holder.binding.tvTitle.setTextColor(getContext().getResources().getColor(isSelected(position)?TabEntity.textColorRes_select:TabEntity.textColorRes_normal));
    }
}
