/*
 * Shows a list of strings, one per row, each drawn into an inflated row binding. The overrides
 * supply the base adapter with a way to build each row's binding and holder, and onBindViewHolder
 * puts the string at that position into the row's value text. Rows here get no click listener.
 */
package com.draradex.localmode.deye_5406_wifi.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406AdapterAlarmValueBinding;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseAdapter;

public final class AlarmValueAdapter extends AbsBaseAdapter<String, LocalDeye5406AdapterAlarmValueBinding, AlarmValueAdapter.AlarmValueViewHolder> {

    @Override
    protected LocalDeye5406AdapterAlarmValueBinding createBinding(@NonNull ViewGroup parent) {
        // The parent is passed so the row takes layout params from the list, and attach stays
        // false because RecyclerView adds the view itself.
        return LocalDeye5406AdapterAlarmValueBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected AlarmValueViewHolder createViewHolder(LocalDeye5406AdapterAlarmValueBinding binding) {
        return new AlarmValueViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmValueViewHolder holder, int position) {
        holder.binding.valueText.setText(getItem(position));
    }

    /**
     * The holder keeps the binding so each bind reaches the text view directly without a view
     * lookup.
     */
    static class AlarmValueViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5406AdapterAlarmValueBinding binding;

        public AlarmValueViewHolder(@NonNull LocalDeye5406AdapterAlarmValueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
