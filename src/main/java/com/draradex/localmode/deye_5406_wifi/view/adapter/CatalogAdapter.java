/*
 * Shows catalog titles as a list in which the selected row is marked by the theme colour on both
 * its title and its indicator bar. Each holder sets its click listener once when it is created. At
 * click time the listener passes the view and the holder's current position to the adapter's item
 * click listener, but only when one is set and the adapter reports itself enabled.
 */
package com.draradex.localmode.deye_5406_wifi.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5406_wifi.R;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406AdapterCatalogListBinding;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseAdapter;

public final class CatalogAdapter extends AbsBaseAdapter<CatalogEntity, LocalDeye5406AdapterCatalogListBinding, CatalogAdapter.CatalogViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull CatalogViewHolder holder, int position) {
        CatalogEntity entity = getItem(position);
        holder.binding.titleText.setText(entity.getCatalogTitle());
        // Both colours are set on every bind, selected or not, so a recycled row never keeps an
        // earlier row's highlight. For example, if position 2 is selected, row 2 gets theme text
        // and a theme bar, while every other row gets default text and a transparent bar.
        holder.binding.titleText.setTextColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_deye_5406_theme : R.color.local_deye_5406_text_default));
        holder.binding.indicatorView.setBackgroundColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_deye_5406_theme : R.color.local_deye_5406_transparent));
    }

    @Override
    protected LocalDeye5406AdapterCatalogListBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDeye5406AdapterCatalogListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected CatalogViewHolder createViewHolder(LocalDeye5406AdapterCatalogListBinding binding) {
        return new CatalogViewHolder(binding);
    }

    /**
     * Declared as an inner class so it can reach the adapter's listener and enabled state through
     * CatalogAdapter.this.
     */
    class CatalogViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5406AdapterCatalogListBinding binding;

        public CatalogViewHolder(@NonNull LocalDeye5406AdapterCatalogListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The listener is attached once per holder rather than on each bind, because the
            // position is read when the click happens.
            binding.getRoot().setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            if (CatalogAdapter.this.getOnItemClickListener() != null && CatalogAdapter.this.isEnabled()) {
                // getAdapterPosition is read at click time, so the position reported reflects
                // where the holder sits now, even after rebinding to another item.
                CatalogAdapter.this.getOnItemClickListener().onItemClick(view, getAdapterPosition());
            }
        }
    }
}
