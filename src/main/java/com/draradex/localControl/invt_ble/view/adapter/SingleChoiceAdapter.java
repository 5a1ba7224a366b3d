/*
 * Lists option range entities as a radio-style single-choice list. Each row shows the option's
 * value next to a radio icon. Both the icon and the text color follow whether the base adapter
 * reports that position as selected. Rows come from the inflateBinding and createViewHolder pair.
 * A tap is forwarded to the item click listener with the row's position, but only when a listener
 * is set and items are clickable.
 */
package com.draradex.localControl.invt_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.OptionRangeEntity;
import com.draradex.localControl.invt_ble.databinding.LocalInvtBleAdapterSingleChoiceBinding;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;

public final class SingleChoiceAdapter extends AbsBaseAdapter<OptionRangeEntity, LocalInvtBleAdapterSingleChoiceBinding, SingleChoiceAdapter.SingleChoiceViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull SingleChoiceAdapter.SingleChoiceViewHolder holder, int position) {
        OptionRangeEntity optionRangeEntity = getItem(position);
        // A selected row shows the checked radio drawable and every other row the unchecked one,
        // so recycled rows always get the right icon.
        holder.binding.ivRadio.setImageResource(isSelected(position) ? R.drawable.local_invt_ble_ic_radio_check : R.drawable.local_invt_ble_ic_radio_uncheck);
        holder.binding.tvValue.setText(optionRangeEntity.getValue());
        // The value text uses the theme color when selected and the default text color otherwise,
        // matching the radio icon.
        holder.binding.tvValue.setTextColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_invt_ble_theme : R.color.local_invt_ble_text_default));
    }

    @Override
    protected LocalInvtBleAdapterSingleChoiceBinding inflateBinding(@NonNull ViewGroup parent) {
        return LocalInvtBleAdapterSingleChoiceBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected SingleChoiceViewHolder createViewHolder(LocalInvtBleAdapterSingleChoiceBinding localInvtBleAdapterSingleChoiceBinding) {
        return new SingleChoiceViewHolder(localInvtBleAdapterSingleChoiceBinding);
    }

    /**
     * Inner so handleClick can reach the adapter's listener and clickable flag.
     */
    class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        private final LocalInvtBleAdapterSingleChoiceBinding binding;

        public SingleChoiceViewHolder(@NonNull LocalInvtBleAdapterSingleChoiceBinding binding) {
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
            // The listener receives the holder's current adapter position, which is NO_POSITION
            // (-1) while the item is pending removal.
            getOnItemClickListener().onItemClick(view, getAdapterPosition());
        }
    }
}
