/*
 * Shows item entities as rows holding a title, a value, a loading indicator and an arrow.
 * onBindViewHolder toggles between the loading indicator and the value text according to the
 * entity's loading state. It shows the arrow only when a row tap would reach a listener. Rows are
 * created through inflateBinding and createViewHolder, and taps are forwarded to the item click
 * listener with the row position under the same listener and clickable checks.
 */
package com.draradex.localControl.invt_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleAdapterItemListBinding;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;

public final class ItemListAdapter extends AbsBaseAdapter<BaseItemEntity, LocalInvtBleAdapterItemListBinding, ItemListAdapter.ItemListViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull ItemListAdapter.ItemListViewHolder holder, int position) {
        BaseItemEntity itemEntity = getItem(position);
        holder.binding.tvTitle.setText(itemEntity.getItemTitle());
        // The loading layout is hidden with INVISIBLE, so it keeps its space, while the value text
        // below is removed with GONE.
        holder.binding.layoutLoading.getRoot().setVisibility(itemEntity.isLoading() ? View.VISIBLE : View.INVISIBLE);
        // Both branches set the value's visibility, so a recycled row that was loading before
        // shows its value again once the new entity has loaded.
        if (itemEntity.isLoading()) {
            holder.binding.tvValue.setVisibility(View.GONE);
        } else {
            holder.binding.tvValue.setVisibility(View.VISIBLE);
            // The displayed value is everything getAllViewValues returns, set only when the entity
            // is not loading.
            holder.binding.tvValue.setText(itemEntity.getAllViewValues());
        }

        // The arrow needs a listener, clickability and a finished load. A loading row therefore
        // shows no arrow, yet handleClick still forwards its tap, because handleClick does not
        // check the loading state.
        holder.binding.ivArrow.setVisibility((getOnItemClickListener() != null && isItemClickable() && !itemEntity.isLoading()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected LocalInvtBleAdapterItemListBinding inflateBinding(@NonNull ViewGroup parent) {
        return LocalInvtBleAdapterItemListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected ItemListViewHolder createViewHolder(LocalInvtBleAdapterItemListBinding localInvtBleAdapterItemListBinding) {
        return new ItemListViewHolder(localInvtBleAdapterItemListBinding);
    }

    /**
     * Inner so handleClick can read the adapter's listener and clickable flag.
     */
    class ItemListViewHolder extends RecyclerView.ViewHolder {
        private final LocalInvtBleAdapterItemListBinding binding;

        public ItemListViewHolder(@NonNull LocalInvtBleAdapterItemListBinding binding) {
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
            // NO_POSITION (-1) is passed if the item is pending removal when the tap arrives.
            getOnItemClickListener().onItemClick(view, getAdapterPosition());
        }
    }
}
