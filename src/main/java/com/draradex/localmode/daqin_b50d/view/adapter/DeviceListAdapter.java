/*
 * Shows BLE devices found by a scan in a list, one row per device with its name and address, and a
 * mark on the row whose position equals the adapter's selected index. Devices are appended one at
 * a time without duplicates, and row taps are switched on or off through the base adapter's
 * clickable flag.
 */
package com.draradex.localmode.daqin_b50d.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinAdapterDeviceListBinding;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Devices found by the scan, name and address; the selected one is marked. Rows take taps only while none is
 * selected.
 */
public final class DeviceListAdapter extends AbsBaseAdapter<BleDevice, LocalDaqinAdapterDeviceListBinding> {

    /**
     * Duplicates are found with List.contains, so BleDevice's equals decides. The new row is
     * always the last, so only that position is announced.
     */
    public void addDevice(BleDevice device) {
        if (device == null || getDatas().contains(device)) return;
        getDatas().add(device);
        notifyItemInserted(getItemCount() - 1);
    }

    public void setNoSelection(boolean noSelection) {
        setItemClickable(noSelection);
    }

    @Override
    protected LocalDaqinAdapterDeviceListBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDaqinAdapterDeviceListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        BleDevice device = getList().get(position);
        holder.getBinding().tvName.setText(device.getBleName());
        holder.getBinding().tvAddress.setText(device.getBleAddress());
        holder.getBinding().ivSelected.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }
}
