/*
 * Binds scanned BleDevice objects to rows that show name and address, with a marker on the row the
 * base adapter reports as selected. Row taps reach the listener only while item clicks are
 * enabled, and DeviceListActivity turns them off once a row is chosen. New devices are appended
 * one at a time through addDevice.
 */
package com.draradex.localmode.aotai.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localmode.aotai.databinding.Local3202AdapterDeviceListBinding;
import com.draradex.localmode.aotai.view.base.AbsBaseAdapter;

public final class DeviceListAdapter extends AbsBaseAdapter<BleDevice, Local3202AdapterDeviceListBinding, DeviceListAdapter.DeviceViewHolder> {

    @Override
    protected Local3202AdapterDeviceListBinding createBinding(@NonNull ViewGroup parent) {
        return Local3202AdapterDeviceListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected DeviceViewHolder createViewHolder(Local3202AdapterDeviceListBinding binding) {
        return new DeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        BleDevice device = getDatas().get(position);

        holder.binding.tvName.setText(device.getBleName());
        holder.binding.tvAddress.setText(device.getBleAddress());
        // INVISIBLE rather than GONE keeps the marker's space, so a row has the same height
        // whether or not it is selected.
        holder.binding.layoutSelected.getRoot().setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        private final Local3202AdapterDeviceListBinding binding;

        public DeviceViewHolder(@NonNull Local3202AdapterDeviceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // Both the listener and the enabled flag are checked on each tap, so taps made while a
            // connection is in progress are dropped.
            if (getListener() != null && isItemClickEnabled()) {
                getListener().onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void addDevice(BleDevice bleDevice) {
        // Null reports are ignored. There is no duplicate check, so a device reported twice gets
        // two rows.
        if (bleDevice == null) {
            return;
        }
        getDatas().add(bleDevice);
        // The new row takes the last index: after adding to two rows the count is 3, and row 2 is
        // announced as inserted.
        notifyItemInserted(getItemCount() - 1);
    }
}
