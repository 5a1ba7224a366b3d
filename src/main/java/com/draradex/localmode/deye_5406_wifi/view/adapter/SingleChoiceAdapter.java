/*
 * Shows option values as a radio-style single-choice list. The row at the selected position gets
 * the checked radio icon and theme-coloured text, and all other rows get the unchecked icon and
 * default text. Row clicks pass the view and current position to the adapter's item click
 * listener, but only while a listener is set and the adapter is enabled. Which row counts as
 * selected comes from the base adapter's isSelected, not from this class.
 */
package com.draradex.localmode.deye_5406_wifi.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5406_wifi.R;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;
import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406AdapterSingleChoiceBinding;
import com.draradex.localmode.deye_5406_wifi.view.base.AbsBaseAdapter;

public final class SingleChoiceAdapter extends AbsBaseAdapter<OptionRangeEntity, LocalDeye5406AdapterSingleChoiceBinding, SingleChoiceAdapter.SingleChoiceViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull SingleChoiceAdapter.SingleChoiceViewHolder holder, int position) {
        OptionRangeEntity entity = getItem(position);
        // The icon, text and colour are all reset on every bind, so a holder that is reused for
        // another option does not carry over its previous checked state.
        holder.binding.radioIcon.setImageResource(isSelected(position) ? R.drawable.local_deye_5406_ic_radio_check : R.drawable.local_deye_5406_ic_radio_uncheck);
        holder.binding.valueText.setText(entity.getValue());
        holder.binding.valueText.setTextColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_deye_5406_theme : R.color.local_deye_5406_text_default));
    }

    @Override
    protected LocalDeye5406AdapterSingleChoiceBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDeye5406AdapterSingleChoiceBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected SingleChoiceAdapter.SingleChoiceViewHolder createViewHolder(LocalDeye5406AdapterSingleChoiceBinding binding) {
        return new SingleChoiceAdapter.SingleChoiceViewHolder(binding);
    }

    /**
     * Declared as an inner class so the click handler can read the adapter's listener and enabled
     * flag.
     */
    class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        private final LocalDeye5406AdapterSingleChoiceBinding binding;

        public SingleChoiceViewHolder(@NonNull LocalDeye5406AdapterSingleChoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The click listener is attached once when the holder is created, and the position is
            // looked up only when the click happens.
            binding.getRoot().setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            if (SingleChoiceAdapter.this.getOnItemClickListener() != null && SingleChoiceAdapter.this.isEnabled()) {
                // getAdapterPosition gives the holder's position at the moment of the click, so
                // the value stays correct after items move.
                SingleChoiceAdapter.this.getOnItemClickListener().onItemClick(view, getAdapterPosition());
            }
        }
    }
}
