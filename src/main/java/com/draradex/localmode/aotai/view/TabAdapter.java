/*
 * Renders the tab bar and swaps the icon and text colour for the tab the base adapter marks as
 * selected. Every tap goes to the listener with its adapter position. Unlike DeviceListAdapter
 * there is no enabled check, and the selection is changed by MainActivity, not here.
 */
package com.draradex.localmode.aotai.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.aotai.bean.TabEntity;
import com.draradex.localmode.aotai.databinding.Local3202AdapterTabListBinding;
import com.draradex.localmode.aotai.view.base.AbsBaseAdapter;

public final class TabAdapter extends AbsBaseAdapter<TabEntity, Local3202AdapterTabListBinding, TabAdapter.TabViewHolder> {

    @Override
    protected Local3202AdapterTabListBinding createBinding(@NonNull ViewGroup parent) {
        return Local3202AdapterTabListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected TabViewHolder createViewHolder(Local3202AdapterTabListBinding binding) {
        return new TabViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        TabEntity entity = getItem(position);
        // The selected tab uses its _select icon and the shared select colour from TabEntity;
        // every other tab uses the normal pair.
        holder.binding.ivIcon.setImageResource(isSelected(position) ? entity.getIconRes_select() : entity.getIconRes_normal());
        holder.binding.tvTitle.setText(entity.getTitleRes());
        holder.binding.tvTitle.setTextColor(getContext().getResources().getColor(isSelected(position) ? TabEntity.textColorRes_select : TabEntity.textColorRes_normal));
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        private final Local3202AdapterTabListBinding binding;

        public TabViewHolder(@NonNull Local3202AdapterTabListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this::onItemClick);

        }

        private void onItemClick(View view) {
            if (getListener() != null) {
                // MainActivity.switchTab receives this position and ignores it when it equals the
                // current tab.
                getListener().onItemClick(view, getAdapterPosition());
            }
        }
    }
}
