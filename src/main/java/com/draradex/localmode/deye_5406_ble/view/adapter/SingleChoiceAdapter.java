/*
 * Renders a single-choice list of option values as radio-style rows. Each row's radio icon and
 * text color follow the base adapter's isSelected for that position. Clicks go from the holder to
 * the adapter's item click listener when clicks are enabled, and the listener decides what
 * changes.
 */
package com.draradex.localmode.deye_5406_ble.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;
import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406AdapterSingleChoiceBinding;
import com.draradex.localmode.deye_5406_ble.view.base.AbsBaseAdapter;

public final class SingleChoiceAdapter extends AbsBaseAdapter<OptionRangeEntity, LocalDeye5406AdapterSingleChoiceBinding, SingleChoiceAdapter.SingleChoiceViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull SingleChoiceViewHolder holder, int position) {
        OptionRangeEntity entity = getItem(position);
        // The checked or unchecked drawable is chosen on every bind, so a recycled holder never
        // keeps the previous row's radio state.
        holder.binding.radioImage.setImageResource(isSelected(position) ? R.drawable.local_deye_5406_ic_radio_check : R.drawable.local_deye_5406_ic_radio_uncheck);
        // Shows the option's value text; the entity's range details are not used for display.
        holder.binding.valueText.setText(entity.getValue());
        // The selected option's text uses the theme color, and all others use the default text
        // color.
        holder.binding.valueText.setTextColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_deye_5406_theme : R.color.local_deye_5406_text_default));
    }

    @NonNull
    @Override
    protected LocalDeye5406AdapterSingleChoiceBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDeye5406AdapterSingleChoiceBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected SingleChoiceViewHolder createViewHolder(LocalDeye5406AdapterSingleChoiceBinding binding) {
        return new SingleChoiceViewHolder(binding);
    }

    class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5406AdapterSingleChoiceBinding binding;

        public SingleChoiceViewHolder(@NonNull LocalDeye5406AdapterSingleChoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once, when the holder is created, and the position is looked up
            // when a click happens, so reuse across rows stays correct.
            binding.getRoot().setOnClickListener(this::handleClick);
        }

        private void handleClick(View view) {
            // A click is dropped when no listener is set or when the base adapter reports clicks
            // as disabled, for example while the choice should stay locked.
            if (getOnItemClickListener() != null && isClickEnabled()) {
                getOnItemClickListener().onItemClick(view, getAdapterPosition());
            }
        }
    }
}
