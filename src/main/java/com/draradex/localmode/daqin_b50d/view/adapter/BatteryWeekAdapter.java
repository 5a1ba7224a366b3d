/*
 * Renders a list of OptionRange entries as single-choice rows, each showing the entry's value text
 * next to a radio icon. Rows are inflated in createBinding and filled in onBindViewHolder, where
 * the base adapter's selection state for the position picks both the checked or unchecked icon and
 * the theme or default text color.
 */
package com.draradex.localmode.daqin_b50d.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinAdapterSingleChoiceBinding;
import com.draradex.localmode.daqin_b50d.entity.OptionRange;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter;

public final class BatteryWeekAdapter extends AbsBaseAdapter<OptionRange, LocalDaqinAdapterSingleChoiceBinding> {

    @Override
    protected LocalDaqinAdapterSingleChoiceBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDaqinAdapterSingleChoiceBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        OptionRange model = getList().get(position);
        holder.getBinding().ivCheck.setImageResource(isSelected(position) ? R.drawable.local_daqin_ic_radio_check : R.drawable.local_daqin_ic_radio_uncheck);
        holder.getBinding().tvValue.setText(model.getValue());
        holder.getBinding().tvValue.setTextColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_daqin_theme : R.color.local_daqin_text_default));
    }

}
