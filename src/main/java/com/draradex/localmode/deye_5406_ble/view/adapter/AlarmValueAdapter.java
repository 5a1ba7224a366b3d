/*
 * Shows a list of plain strings, one per row, by inflating the alarm value row layout and writing
 * each item into its text view. Row clicks are not wired up, so the list is display only.
 */
package com.draradex.localmode.deye_5406_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406AdapterAlarmValueBinding;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseAdapter;

public final class AlarmValueAdapter extends AbsBaseAdapter<String, LocalDeye5406AdapterAlarmValueBinding, AlarmValueAdapter.AlarmValueViewHolder> {
    @NonNull
    @Override
    protected LocalDeye5406AdapterAlarmValueBinding createBinding(@NonNull ViewGroup parent) {
        // The row is inflated against the parent for correct layout params but not attached, since
        // RecyclerView adds item views itself.
        return LocalDeye5406AdapterAlarmValueBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected AlarmValueViewHolder createViewHolder(LocalDeye5406AdapterAlarmValueBinding binding) {
        return new AlarmValueViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmValueViewHolder holder, int position) {
        // The string comes from the base adapter's item list at this position and is shown
        // unchanged.
        String session = getItem(position);
        holder.binding.valueText.setText(session);
    }

    /**
     * A static holder, since it needs nothing from the adapter beyond the binding it keeps for
     * reuse on rebind.
     */
    static class AlarmValueViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5406AdapterAlarmValueBinding binding;

        public AlarmValueViewHolder(@NonNull LocalDeye5406AdapterAlarmValueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
