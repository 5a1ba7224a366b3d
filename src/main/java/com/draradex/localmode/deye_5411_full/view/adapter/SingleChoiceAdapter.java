/*
 * Adapter for the options of a single-choice dialog. Each row shows an option's value text.
 * isSelected from AbsBaseAdapter picks the checked or unchecked radio image and the theme or
 * default text color. A row click goes to the base adapter's click listener with its position;
 * marking the new option as selected is not done here.
 */
package com.draradex.localmode.deye_5411_full.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411AdapterSingleChoiceBinding;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseAdapter;

/**
 * The options of a single-choice item; the adapter's selected position is the checked one.
 */
public final class SingleChoiceAdapter extends AbsBaseAdapter<OptionRangeEntity, LocalDy5411AdapterSingleChoiceBinding, SingleChoiceAdapter.OptionViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        boolean selected = isSelected(position);
        // The image and the color are set in both states so a recycled row never keeps another
        // option's check.
        holder.binding.ivCheck.setImageResource(selected ? R.drawable.local_deye_5411_ic_radio_check : R.drawable.local_deye_5411_ic_radio_uncheck);
        holder.binding.tvOption.setText(getItem(position).getValue());
        holder.binding.tvOption.setTextColor(getContext().getColor(selected ? R.color.local_deye_5411_theme : R.color.local_deye_5411_text_default));
    }

    @Override
    protected LocalDy5411AdapterSingleChoiceBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDy5411AdapterSingleChoiceBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    protected OptionViewHolder createViewHolder(LocalDy5411AdapterSingleChoiceBinding binding) {
        return new OptionViewHolder(binding);
    }

    /**
     * Inner rather than static so the click handler can reach the adapter's listener and clickable
     * flag.
     */
    class OptionViewHolder extends RecyclerView.ViewHolder {
        private final LocalDy5411AdapterSingleChoiceBinding binding;

        OptionViewHolder(@NonNull LocalDy5411AdapterSingleChoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                // Clicks are dropped while no listener is set or isItemClickable is false.
                if (getItemClickListener() != null && isItemClickable()) {
                    // The position may be RecyclerView.NO_POSITION if the row is leaving the list.
                    getItemClickListener().onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
