/*
 * Drives a tab strip in which each tab shows an icon and a title taken from a TabEntity. On bind,
 * the selected state from the base adapter chooses between the entity's selected and normal icon
 * resources and between two shared text colors. Each holder forwards its clicks to the adapter's
 * item click listener.
 */
package com.draradex.localmode.deye_5406_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5406_ble.bean.TabEntity;
import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406AdapterTabListBinding;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseAdapter;

public final class TabAdapter extends AbsBaseAdapter<TabEntity, LocalDeye5406AdapterTabListBinding, TabAdapter.TabViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        TabEntity entity = getItem(position);
        // Each entity carries its own pair of icon resources, and the selection decides which one
        // is shown.
        holder.binding.iconImage.setImageResource(isSelected(position) ? entity.getIconRes_select() : entity.getIconRes_normal());
        // The title is a string resource id, so setText resolves it through the current locale.
        holder.binding.titleText.setText(entity.getTitleRes());
        // Text colors are static on TabEntity and shared by every tab, unlike the icons, which
        // vary per entity.
        holder.binding.titleText.setTextColor(getContext().getResources().getColor(isSelected(position) ? TabEntity.textColorRes_select : TabEntity.textColorRes_normal));
    }

    @Override
    protected LocalDeye5406AdapterTabListBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDeye5406AdapterTabListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected TabViewHolder createViewHolder(LocalDeye5406AdapterTabListBinding binding) {
        return new TabViewHolder(binding);
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5406AdapterTabListBinding binding;

        public TabViewHolder(@NonNull LocalDeye5406AdapterTabListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this::handleClick);
        }

        private void handleClick(View view) {
            // Unlike the other list adapters, tab clicks are not gated by isClickEnabled; any
            // click is forwarded whenever a listener is set.
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(view, getAdapterPosition());
            }
        }
    }
}
