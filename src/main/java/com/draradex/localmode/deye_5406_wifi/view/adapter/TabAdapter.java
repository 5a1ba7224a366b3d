/*
 * Draws a row of tabs. Each tab shows one of two icons from its TabEntity depending on whether its
 * position is selected, along with a title from a string resource. The text colours come from a
 * select/normal pair stored statically on TabEntity, so every tab shares them. Tab clicks pass the
 * view and current position to the adapter's item click listener whenever one is set.
 */
package com.draradex.localmode.deye_5406_wifi.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5406_ble.bean.TabEntity;
import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406AdapterTabListBinding;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseAdapter;

public final class TabAdapter extends AbsBaseAdapter<TabEntity, LocalDeye5406AdapterTabListBinding, TabAdapter.TabViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        TabEntity tabEntity = getItem(position);
        // The icon and text colour are both chosen on every bind, so a reused holder switches
        // cleanly between the selected and normal look.
        holder.binding.iconImage.setImageResource(isSelected(position) ? tabEntity.getIconRes_select() : tabEntity.getIconRes_normal());
        holder.binding.titleText.setText(tabEntity.getTitleRes());
        // The two colours are static on TabEntity, so they are the same for every tab, while the
        // icons vary per entry.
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

            binding.getRoot().setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            // Unlike the catalog and single-choice adapters, this one does not check isEnabled, so
            // tab clicks are forwarded whenever a listener is present.
            if (TabAdapter.this.getOnItemClickListener() != null) {
                TabAdapter.this.getOnItemClickListener().onItemClick(view, getAdapterPosition());
            }
        }
    }
}
