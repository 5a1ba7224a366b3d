/*
 * Drives the tab bar: each MainTab row shows an icon and a title whose look depends on whether its
 * position is selected. setConnected decides whether rows react to clicks, through the base
 * adapter's clickable flag.
 */
package com.draradex.localmode.daqin_b50d.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinAdapterTabListBinding;
import com.draradex.localmode.daqin_b50d.entity.MainTab;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter;

public final class TabAdapter extends AbsBaseAdapter<MainTab, LocalDaqinAdapterTabListBinding> {

    /** Tabs switch only while the device is connected. */
    public void setConnected(boolean connected) {
        setItemClickable(connected);
    }

    @Override
    protected LocalDaqinAdapterTabListBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDaqinAdapterTabListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        MainTab model = getList().get(position);
        // Each tab carries its own selected and normal icons, but the text colors come from static
        // MainTab fields, so every tab shares the same color pair.
        holder.getBinding().ivIcon.setImageResource(isSelected(position) ? model.getIconRes_select() : model.getIconRes_normal());
        holder.getBinding().tvTitle.setText(model.getTitleRes());
        holder.getBinding().tvTitle.setTextColor(getContext().getResources().getColor(isSelected(position) ? MainTab.textColorRes_select : MainTab.textColorRes_normal));
    }
}
