/*
 * Renders a list of parameter items as rows with a title and one or more values. Each row shows a
 * loading layout, a single text value, or a four-column grid of values, depending on the item's
 * state and how many values it has. ItemViewHolder creates one AlarmValueAdapter per row and
 * reuses it across binds. Row clicks are forwarded only while a click listener is set and the
 * adapter is enabled.
 */
package com.draradex.localmode.deye_5406_wifi.view.adapter;

import util.ScreenUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406AdapterItemListBinding;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseAdapter;

import java.util.List;

public final class ItemListAdapter extends AbsBaseAdapter<
        BaseItemEntity,
        LocalDeye5406AdapterItemListBinding,
        ItemListAdapter.ItemViewHolder> {

    @Override
    protected LocalDeye5406AdapterItemListBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDeye5406AdapterItemListBinding.inflate(LayoutInflater.from(getContext()),
                parent,
                false);
    }

    @Override
    protected ItemViewHolder createViewHolder(LocalDeye5406AdapterItemListBinding binding) {
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {
        // Every view's visibility is set on each bind, so a recycled row never keeps the layout of
        // the item it showed before.
        BaseItemEntity item = getItem(position);
        itemViewHolder.binding.tvTitle.setText(item.getItemTitle());
        int windowW = ScreenUtil.getScreenWidth(getContext());
        itemViewHolder.binding.loadingLayout.getRoot()
                .setVisibility(item.isLoading() ? View.VISIBLE : View.INVISIBLE);
        // 显示控件
        if (item.isLoading()) {
            itemViewHolder.binding.tvValue.setVisibility(View.GONE);
            itemViewHolder.binding.recyclerViewValues.setVisibility(View.GONE);
        } else {
            itemViewHolder.binding.tvValue.setVisibility(View.VISIBLE);
            itemViewHolder.binding.recyclerViewValues.setVisibility(View.GONE);
            // A null or empty value list shows "--". One value goes into tvValue. Two or more go
            // into the grid, for example ["A","B","C"] gives one grid row of three cells with
            // tvValue hidden.
            List<String> viewValues = item.getViewValues();
            int count = viewValues == null ? 0 : viewValues.size();
            if (viewValues == null || count == 0) {
                itemViewHolder.binding.tvValue.setText("--");
            } else {
                if (count == 1) {
                    itemViewHolder.binding.tvValue.setText(viewValues.get(0));
                    itemViewHolder.binding.tvValue.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.binding.tvValue.setVisibility(View.GONE);
                    itemViewHolder.binding.recyclerViewValues.setVisibility(View.VISIBLE);
                    itemViewHolder.alarmAdapter.setDatas(viewValues);
                }
            }
        }
        // The arrow indicator appears only when the row can actually be clicked: a listener is
        // set, the adapter is enabled and the item is not loading.
        itemViewHolder.binding.indicatorView.setVisibility(getOnItemClickListener() == null || !isEnabled() || item.isLoading() ? View.GONE : View.VISIBLE);
        // The title is capped at 70% of the screen width while the value grid is hidden, which
        // leaves room for the value beside it. For example, 1080 px gives 756. With the grid
        // shown, the cap is the full width.
        itemViewHolder.binding.tvTitle.setMaxWidth(itemViewHolder.binding.recyclerViewValues.getVisibility() != View.VISIBLE ? (int)(windowW * 0.7) : windowW);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5406AdapterItemListBinding binding;
        private AlarmValueAdapter alarmAdapter;

        public ItemViewHolder(@NonNull LocalDeye5406AdapterItemListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener and enabled flag are checked at click time, so later calls to
            // setItemsEnabled or setOnItemClickListener take effect without rebinding the row.
            binding.getRoot().setOnClickListener(v -> {
                if (getOnItemClickListener() != null && isEnabled()) {
                    getOnItemClickListener().onItemClick(v, getAdapterPosition());
                }
            });
            // A four-column grid that never scrolls vertically by itself, so all of a row's values
            // stay laid out inside that row.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            binding.recyclerViewValues.setLayoutManager(layoutManager);
            alarmAdapter = new AlarmValueAdapter();
            binding.recyclerViewValues.setAdapter(alarmAdapter);
        }
    }
}
