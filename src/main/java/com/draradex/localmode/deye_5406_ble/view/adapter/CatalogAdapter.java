/*
 * Lists catalog entries as selectable rows, each showing its title plus a side indicator.
 * onBindViewHolder asks the base adapter whether the row's position is selected and paints both
 * the title and the indicator to match. Each holder forwards clicks to the adapter's item click
 * listener, but only when clicks are enabled.
 */
package com.draradex.localmode.deye_5406_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406AdapterCatalogListBinding;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseAdapter;

public final class CatalogAdapter extends AbsBaseAdapter<CatalogEntity, LocalDeye5406AdapterCatalogListBinding, CatalogAdapter.CatalogViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull CatalogViewHolder holder, int position) {
        CatalogEntity entity = getItem(position);
        holder.binding.titleText.setText(entity.getCatalogTitle());
        // Selected rows use the theme color for the title, and all other rows use the default text
        // color.
        holder.binding.titleText.setTextColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_deye_5406_theme : R.color.local_deye_5406_text_default));
        // Unselected rows get a transparent indicator rather than a hidden view, so the row layout
        // keeps the same size whichever row is selected.
        holder.binding.indicatorView.setBackgroundColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_deye_5406_theme : R.color.local_deye_5406_transparent));
    }

    @NonNull
    @Override
    protected LocalDeye5406AdapterCatalogListBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDeye5406AdapterCatalogListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected CatalogViewHolder createViewHolder(LocalDeye5406AdapterCatalogListBinding binding) {
        return new CatalogViewHolder(binding);
    }

    /**
     * An inner, non-static class, so the click handler can reach the adapter's listener and
     * click-enabled flag.
     */
    class CatalogViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5406AdapterCatalogListBinding binding;

        public CatalogViewHolder(@NonNull LocalDeye5406AdapterCatalogListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder, and the position is read at click time, so
            // recycled holders report their current row.
            binding.getRoot().setOnClickListener(this::handleClick);
        }

        private void handleClick(View view) {
            if (getOnItemClickListener() != null && isClickEnabled()) {
                // getAdapterPosition is read when the click happens and is passed on as is, so it
                // can be NO_POSITION (-1) if the row is being removed.
                getOnItemClickListener().onItemClick(view, getAdapterPosition());
            }
        }
    }
}
