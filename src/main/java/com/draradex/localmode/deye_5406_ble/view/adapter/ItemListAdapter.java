/*
 * Binds each item row: its title, a loading indicator, and either one value text or a four-column
 * grid of values. The base adapter supplies the data list, the click switch and the listener.
 * onBindViewHolder derives every visibility from the item's loading flag and from its view values.
 * The view holder routes row taps to the listener and owns the nested grid adapter.
 */
package com.draradex.localmode.deye_5406_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseAdapter;
import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406AdapterItemListBinding;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;

import java.util.List;

import util.ScreenUtil;

/**
 * Item rows: the title and, once read, one value or a four-column grid of values; the loading
 * indicator while the item is read. The arrow shows where a tap edits the item.
 */
public final class ItemListAdapter extends AbsBaseAdapter<BaseItemEntity, LocalDeye5406AdapterItemListBinding, ItemListAdapter.ItemViewHolder> {

    @Override
    protected LocalDeye5406AdapterItemListBinding createBinding(@NonNull ViewGroup parent) {
        // getContext is safe here because the base adapter stores the parent's context just before
        // calling createBinding.
        return LocalDeye5406AdapterItemListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected ItemViewHolder createViewHolder(LocalDeye5406AdapterItemListBinding binding) {
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        BaseItemEntity item = getItem(position);
        holder.binding.tvTitle.setText(item.getItemTitle());
        // INVISIBLE, not GONE, so the row keeps the indicator's space and does not jump when
        // loading ends.
        holder.binding.loadingLayout.getRoot().setVisibility(item.isLoading() ? View.VISIBLE : View.INVISIBLE);
        // Every visibility is reset on each bind, because holders are reused and may still show
        // another item's grid.
        holder.binding.recyclerViewValues.setVisibility(View.GONE);
        holder.binding.tvValue.setVisibility(item.isLoading() ? View.GONE : View.VISIBLE);
        List<String> viewValues = item.getViewValues();
        if (!item.isLoading()) {
            // A null or empty list shows "--". One value shows as text. Two or more replace the
            // text with the grid.
            if (viewValues == null || viewValues.isEmpty()) {
                holder.binding.tvValue.setText("--");
            } else if (viewValues.size() == 1) {
                holder.binding.tvValue.setText(viewValues.get(0));
            } else {
                holder.binding.tvValue.setVisibility(View.GONE);
                holder.binding.recyclerViewValues.setVisibility(View.VISIBLE);
                holder.alarmAdapter.setDatas(viewValues);
            }
        }
        // The arrow appears only when a listener is set, clicks are enabled and the item is not
        // loading. Setting the listener does not re-bind rows, so set it before rows are shown.
        holder.binding.indicatorView.setVisibility(getOnItemClickListener() == null || !isClickEnabled() || item.isLoading() ? View.GONE : View.VISIBLE);
        int windowW = ScreenUtil.getScreenWidth(getContext());
        // The title may use 70% of the screen width beside the single value, for example 756 of
        // 1080 pixels, but the full width when the grid takes its own line.
        holder.binding.tvTitle.setMaxWidth(holder.binding.recyclerViewValues.getVisibility() != View.VISIBLE ? (int) (windowW * 0.7) : windowW);
    }

    /**
     * This is an inner class, so it can reach the adapter's context, listener and click switch.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5406AdapterItemListBinding binding;
        private final AlarmValueAdapter alarmAdapter = new AlarmValueAdapter();

        ItemViewHolder(@NonNull LocalDeye5406AdapterItemListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                // Clicks are checked at tap time, so turning clicks off takes effect at once, even
                // before the rows are redrawn.
                if (getOnItemClickListener() != null && isClickEnabled()) {
                    getOnItemClickListener().onItemClick(v, getAdapterPosition());
                }
            });
            // Vertical scrolling is turned off, so the grid measures to its full height inside the
            // row and does not scroll on its own.
            binding.recyclerViewValues.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            binding.recyclerViewValues.setAdapter(alarmAdapter);
        }
    }
}
