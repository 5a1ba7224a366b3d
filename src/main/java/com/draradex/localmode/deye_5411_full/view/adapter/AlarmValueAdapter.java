/*
 * Adapter for the text values of a multi-value item. AbsBaseAdapter supplies the data and the
 * context. createBinding inflates one row per value, and onBindViewHolder puts the value string
 * into that row's text. ItemListAdapter gives each of its row holders one of these for its grid.
 */
package com.draradex.localmode.deye_5411_full.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411AdapterAlarmValueBinding;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseAdapter;

/**
 * The values of an item that has several (alarm and fault codes), one text each.
 */
public final class AlarmValueAdapter extends AbsBaseAdapter<String, LocalDy5411AdapterAlarmValueBinding, AlarmValueAdapter.AlarmValueViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull AlarmValueViewHolder holder, int position) {
        holder.binding.tvAlarm.setText(getItem(position));
    }

    @Override
    protected LocalDy5411AdapterAlarmValueBinding createBinding(@NonNull ViewGroup parent) {
        // Inflated unattached because RecyclerView attaches the row itself.
        return LocalDy5411AdapterAlarmValueBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected AlarmValueViewHolder createViewHolder(LocalDy5411AdapterAlarmValueBinding binding) {
        return new AlarmValueViewHolder(binding);
    }

    /**
     * Static because it uses nothing from the adapter; these rows register no click handler.
     */
    static class AlarmValueViewHolder extends RecyclerView.ViewHolder {
        private final LocalDy5411AdapterAlarmValueBinding binding;

        AlarmValueViewHolder(@NonNull LocalDy5411AdapterAlarmValueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
