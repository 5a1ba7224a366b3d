/*
 * Adapter for a catalog's items. For each row it reads getViewValues and isLoading and shows
 * either the loading indicator, the single value text or a nested grid backed by
 * AlarmValueAdapter. The edit arrow shows only for items whose interaction is not 2 modulo 3. Each
 * holder owns its own AlarmValueAdapter, which is given new data on every bind.
 */
package com.draradex.localmode.deye_5411_full.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411AdapterItemListBinding;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseAdapter;

import java.util.List;

/**
 * One row per item: its title and, once read, its value ("--" for none), or its values in a
 * four-column grid when it has several. The arrow shows on rows a tap edits.
 */
public final class ItemListAdapter extends AbsBaseAdapter<BaseItemEntity, LocalDy5411AdapterItemListBinding, ItemListAdapter.ItemViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        BaseItemEntity item = getItem(position);
        List<String> values = item.getViewValues();
        // A null list counts as no values, which shows "--".
        int count = values == null ? 0 : values.size();
        holder.binding.tvItemTitle.setText(item.getItemTitle());
        holder.binding.pbLoading.getRoot().setVisibility(item.isLoading() ? View.VISIBLE : View.GONE);
        // Exactly one of the three views shows: loading wins; otherwise a count of 0 or 1 shows
        // the text and a count of 2 or more shows the grid.
        holder.binding.tvValue.setVisibility(item.isLoading() || count > 1 ? View.GONE : View.VISIBLE);
        holder.binding.tvValue.setText(count == 0 ? "--" : values.get(0));
        holder.binding.gvValues.setVisibility(!item.isLoading() && count > 1 ? View.VISIBLE : View.GONE);
        // Set on every bind because holders are recycled and the nested adapter would otherwise
        // keep another item's values.
        holder.alarmAdapter.setDatas(count > 1 ? values : null);
        // Interactions with remainder 2 when divided by 3 are read-only: 5 % 3 = 2 hides the
        // arrow, 4 % 3 = 1 shows it.
        boolean editable = item.getInteraction() % 3 != 2;
        // INVISIBLE rather than GONE keeps the arrow's space, so the rows stay aligned whether or
        // not they are editable.
        holder.binding.ivEnter.setVisibility(editable && isItemClickable() && !item.isLoading() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected LocalDy5411AdapterItemListBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDy5411AdapterItemListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected ItemViewHolder createViewHolder(LocalDy5411AdapterItemListBinding binding) {
        return new ItemViewHolder(binding);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final LocalDy5411AdapterItemListBinding binding;
        private final AlarmValueAdapter alarmAdapter = new AlarmValueAdapter();

        ItemViewHolder(@NonNull LocalDy5411AdapterItemListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                if (getItemClickListener() != null && isItemClickable()) {
                    getItemClickListener().onItemClick(v, getAdapterPosition());
                }
            });
            // Four columns, with vertical scrolling turned off so the grid does not scroll inside
            // the row.
            binding.gvValues.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            binding.gvValues.setAdapter(alarmAdapter);
        }
    }
}
