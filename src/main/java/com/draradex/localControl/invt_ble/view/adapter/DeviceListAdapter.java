/*
 * Lists BleDevice entries for a RecyclerView, each row showing the device name and address, with a
 * marker on the selected row. addDevice appends a single device and announces only that insertion,
 * so the RecyclerView adds one row without rebinding the others. Rows are built through the base
 * adapter's inflateBinding and createViewHolder pair. A tap on a row reaches the item click
 * listener with the row's position only when a listener is set and items are clickable.
 */
package com.draradex.localControl.invt_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localControl.invt_ble.databinding.LocalInvtBleAdapterDeviceListBinding;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;

import java.util.List;

public final class DeviceListAdapter extends AbsBaseAdapter<BleDevice, LocalInvtBleAdapterDeviceListBinding, DeviceListAdapter.DeviceListViewHolder> {

    /**
     * A null device is ignored. No duplicate check is made, so adding the same device twice shows
     * it in two rows.
     */
    public void addDevice(BleDevice device) {
        if (device == null) {
            return;
        }
        List<BleDevice> datas = getDatas();
        datas.add(device);
        // getItemCount() - 1 is the new last index as long as getItemCount counts the same list
        // that getDatas returned; with 3 devices already listed, the new one lands at index 3 and
        // 4 - 1 = 3 is reported.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceListAdapter.DeviceListViewHolder holder, int position) {
        // Reads straight from the list returned by getDatas, which is the same list addDevice
        // appends to.
        BleDevice bleDevice = getDatas().get(position);
        holder.binding.tvName.setText(bleDevice.getBleName());
        holder.binding.tvAddress.setText(bleDevice.getBleAddress());

        // INVISIBLE rather than GONE keeps the marker's space in the layout when the row is not
        // selected.
        holder.binding.layoutSelected.getRoot().setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected LocalInvtBleAdapterDeviceListBinding inflateBinding(@NonNull ViewGroup parent) {
        return LocalInvtBleAdapterDeviceListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected DeviceListViewHolder createViewHolder(LocalInvtBleAdapterDeviceListBinding localInvtBleAdapterDeviceListBinding) {
        return new DeviceListViewHolder(localInvtBleAdapterDeviceListBinding);
    }

    /**
     * Inner so its click handler can reach the adapter's listener and clickable flag.
     */
    class DeviceListViewHolder extends RecyclerView.ViewHolder {
        private final LocalInvtBleAdapterDeviceListBinding binding;

        public DeviceListViewHolder(@NonNull LocalInvtBleAdapterDeviceListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> {
                handleClick(view);
            });
        }

        private void handleClick(View view) {
            if (getOnItemClickListener() == null || !isItemClickable()) {
                return;
            }
            // The position is the holder's current adapter position, which RecyclerView reports as
            // NO_POSITION (-1) while the item is pending removal.
            getOnItemClickListener().onItemClick(view, getAdapterPosition());
        }

    }
}
