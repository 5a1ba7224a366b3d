/*
 * Holds scanned BleDevice rows for the device list, showing each one's name and address and
 * marking the selected row. Scan results are appended one at a time by addDevice. Taps reach the
 * listener only while AbsBaseAdapter reports items clickable, which DeviceListActivity turns off
 * once a row is selected.
 */
package com.draradex.localmode.dy_5407_ble.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localmode.dy_5407_ble.databinding.LocalDeye5407AdapterDeviceListBinding;
import com.draradex.localmode.dy_5407_ble.view.base.AbsBaseAdapter;

/**
 * 设备列表适配器
 */
public final class DeviceListAdapter extends AbsBaseAdapter<BleDevice, LocalDeye5407AdapterDeviceListBinding, DeviceListAdapter.DeviceViewHolder> {

    /**
     * 添加1台设备
     */
    public void addDevice(final BleDevice device) {
        // Null devices are ignored; no duplicate check is made, so every non-null call adds a row.
        if(device == null) {
            return;
        }
        getDatas().add(device);
        // Only the new last row is announced; with two rows already present, the device lands at
        // index 2 and position 2 is reported inserted.
        notifyItemInserted(getDatas().size() - 1);
    }


    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5407AdapterDeviceListBinding binding;

        public DeviceViewHolder(@NonNull LocalDeye5407AdapterDeviceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> onItemClick(v));
        }
        private void onItemClick(@NonNull final View v) {
            if(getOnItemClickListener() != null && isItemClickable()) {
                // getAdapterPosition gives the row's position at click time rather than the
                // position it was bound with.
                getOnItemClickListener().onItemClick(v, getAdapterPosition());
            }
        }
    }


    @Override
    protected LocalDeye5407AdapterDeviceListBinding createItemBinding(@NonNull ViewGroup parent) {
        return LocalDeye5407AdapterDeviceListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected DeviceViewHolder createViewHolder(@NonNull LocalDeye5407AdapterDeviceListBinding binding) {
        return new DeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        final BleDevice device = getDatas().get(position);
        holder.binding.tvName.setText(device.getBleName());
        holder.binding.tvAddress.setText(device.getBleAddress());
        // INVISIBLE rather than GONE keeps the marker's space in the layout whether the row is
        // selected or not.
        holder.binding.layoutSelected.getRoot().setVisibility(isSelected(position)?View.VISIBLE:View.INVISIBLE);
    }
}
