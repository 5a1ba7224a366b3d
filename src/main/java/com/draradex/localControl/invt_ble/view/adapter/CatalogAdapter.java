/*
 * Renders catalog entries for a RecyclerView, each row a title with a side indicator. The base
 * adapter gets a row binding from inflateBinding and wraps it with createViewHolder.
 * onBindViewHolder then reads the entry at the position and colors the title and the indicator
 * according to whether the base adapter reports that position as selected. A tap on a row goes
 * through its holder to the adapter's item click listener, but only when a listener is set and
 * items are clickable.
 */
package com.draradex.localControl.invt_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleAdapterCatalogListBinding;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;

public final class CatalogAdapter extends AbsBaseAdapter<CatalogEntity, LocalInvtBleAdapterCatalogListBinding, CatalogAdapter.CatalogViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull CatalogAdapter.CatalogViewHolder holder, int position) {
        CatalogEntity catalogEntity = getItem(position);
        holder.binding.tvTitle.setText(catalogEntity.getCatalogTitle());
        // A selected row gets the theme color for its title and any other row gets the default
        // text color; both branches set a color, so a recycled row never keeps the previous row's
        // color.
        holder.binding.tvTitle.setTextColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_invt_ble_theme : R.color.local_invt_ble_text_default));
        // The indicator is painted with the theme color when the row is selected and with the
        // transparent color otherwise, so unselected rows show no visible indicator.
        holder.binding.viewIndicator.setBackgroundColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_invt_ble_theme : R.color.local_invt_ble_transparent));
    }

    @Override
    protected LocalInvtBleAdapterCatalogListBinding inflateBinding(@NonNull ViewGroup parent) {
        return LocalInvtBleAdapterCatalogListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected CatalogViewHolder createViewHolder(LocalInvtBleAdapterCatalogListBinding localInvtBleAdapterCatalogListBinding) {
        return new CatalogViewHolder(localInvtBleAdapterCatalogListBinding);
    }

    /**
     * Inner rather than static so handleClick can reach the enclosing adapter's listener and its
     * clickable flag.
     */
    class CatalogViewHolder extends RecyclerView.ViewHolder {
        private final LocalInvtBleAdapterCatalogListBinding binding;

        public CatalogViewHolder(@NonNull LocalInvtBleAdapterCatalogListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> {
                handleClick(view);
            });
        }

        private void handleClick(View view) {
            if (getOnItemClickListener() == null || !isItemClickable()) {
                return;
            }
            // The listener receives the holder's position at click time; RecyclerView reports
            // NO_POSITION (-1) while the item is pending removal.
            getOnItemClickListener().onItemClick(view, getAdapterPosition());
        }
    }
}
