/*
 * Lists OptionRange entries as rows with a radio icon and value text. Unlike the single-choice
 * adapters, it reads the checked state from each entry instead of from the adapter's selection, so
 * several rows can appear checked at once.
 */
package com.draradex.localmode.daqin_b50d.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinAdapterWeaksChoiceBinding;
import com.draradex.localmode.daqin_b50d.entity.OptionRange;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter;

public final class WeeksChoiceAdapter extends AbsBaseAdapter<OptionRange, LocalDaqinAdapterWeaksChoiceBinding> {

    @Override
    protected LocalDaqinAdapterWeaksChoiceBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDaqinAdapterWeaksChoiceBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        OptionRange model = getList().get(position);
        // A key of exactly 1 means checked; any other key, including 0, gets the unchecked icon
        // and the default text color.
        boolean checks = model.getKey() == 1;
        holder.getBinding().ivCheck.setImageResource(checks ? R.drawable.local_daqin_ic_radio_check : R.drawable.local_daqin_ic_radio_uncheck);
        holder.getBinding().tvValue.setText(model.getValue());
        holder.getBinding().tvValue.setTextColor(getContext().getResources().getColor(checks ? R.color.local_daqin_theme : R.color.local_daqin_text_default));
    }
}
