/*
 * Adapter for the catalog rows. Each row shows a catalog's title, and isSelected from
 * AbsBaseAdapter decides whether the title and the line under it take the theme color. Otherwise
 * the title takes the default text color and the line goes transparent. A row click goes to the
 * base adapter's click listener with the row's position; this class does not change the selection
 * itself.
 */
package com.draradex.localmode.deye_5411_full.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411AdapterCatalogListBinding;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseAdapter;

/**
 * Catalog strip (also the main screen's tabs): the selected row's title and line take the theme
 * color.
 */
public final class CatalogAdapter extends AbsBaseAdapter<CatalogEntity, LocalDy5411AdapterCatalogListBinding, CatalogAdapter.CatalogViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull CatalogViewHolder holder, int position) {
        boolean selected = isSelected(position);
        holder.binding.tvCatName.setText(getItem(position).getCatalogTitle());
        // Both colors are set in both states because rows are recycled; setting only the selected
        // case would leave a reused row showing the theme color.
        holder.binding.tvCatName.setTextColor(getContext().getColor(selected ? R.color.local_deye_5411_theme : R.color.local_deye_5411_text_default));
        holder.binding.ivCatLine.setBackgroundColor(getContext().getColor(selected ? R.color.local_deye_5411_theme : R.color.local_deye_5411_transparent));
    }

    @Override
    protected LocalDy5411AdapterCatalogListBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDy5411AdapterCatalogListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected CatalogViewHolder createViewHolder(LocalDy5411AdapterCatalogListBinding binding) {
        return new CatalogViewHolder(binding);
    }

    /**
     * Inner rather than static, so the click handler can reach the adapter's listener and its
     * clickable flag.
     */
    class CatalogViewHolder extends RecyclerView.ViewHolder {
        private final LocalDy5411AdapterCatalogListBinding binding;

        CatalogViewHolder(@NonNull LocalDy5411AdapterCatalogListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                // Clicks are dropped while no listener is set or isItemClickable is false.
                if (getItemClickListener() != null && isItemClickable()) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION for a row that is being
                    // removed, and the listener receives it as it is.
                    getItemClickListener().onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
