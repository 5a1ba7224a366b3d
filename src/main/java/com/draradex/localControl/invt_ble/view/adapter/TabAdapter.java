/*
 * Renders tab entities as icon-and-title tabs. Each tab shows its selected icon and color or its
 * normal ones, depending on whether the base adapter reports its position as selected. Icons and
 * the title text come from resource ids held by each entity, while the two text colors are static
 * fields shared by every tab. A tap is forwarded to the item click listener whenever one is set.
 */
package com.draradex.localControl.invt_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localControl.invt_ble.bean.TabEntity;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleAdapterTabListBinding;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;

public final class TabAdapter extends AbsBaseAdapter<TabEntity, LocalInvtBleAdapterTabListBinding, TabAdapter.TabViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull TabAdapter.TabViewHolder holder, int position) {
        TabEntity tabEntity = getItem(position);
        // Each entity carries two drawable ids, and the one used depends on the selected state of
        // this position.
        holder.binding.ivIcon.setImageResource(isSelected(position) ? tabEntity.getIconRes_select() : tabEntity.getIconRes_normal());
        holder.binding.tvTitle.setText(tabEntity.getTitleRes());
        // textColorRes_select and textColorRes_normal are static on TabEntity, so every tab uses
        // the same pair of colors.
        holder.binding.tvTitle.setTextColor(getContext().getResources().getColor(isSelected(position) ? TabEntity.textColorRes_select : TabEntity.textColorRes_normal));
    }

    @Override
    protected LocalInvtBleAdapterTabListBinding inflateBinding(@NonNull ViewGroup parent) {
        return LocalInvtBleAdapterTabListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected TabViewHolder createViewHolder(LocalInvtBleAdapterTabListBinding localInvtBleAdapterTabListBinding) {
        return new TabViewHolder(localInvtBleAdapterTabListBinding);
    }

    /**
     * Inner so handleClick can reach the adapter's listener.
     */
    class TabViewHolder extends RecyclerView.ViewHolder {
        private final LocalInvtBleAdapterTabListBinding binding;

        public TabViewHolder(@NonNull LocalInvtBleAdapterTabListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> {
                handleClick(view);
            });
        }

        private void handleClick(View view) {
            // Unlike the other adapters in these files, only a missing listener blocks a tap here;
            // the clickable flag is not checked.
            if (getOnItemClickListener() == null) {
                return;
            }
            getOnItemClickListener().onItemClick(view, getAdapterPosition());
        }
    }
}
