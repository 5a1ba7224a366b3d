/*
 * Shows an item's title and its option ranges as a single-choice list inside a plain Dialog, with
 * cancel and confirm actions. Tapping a row only moves the adapter's checked position. Confirm
 * reads the option at that position and hands it to the listener set through
 * setOnItemSelectedListener. setSelectedIndex lets the caller pre-check the current option before
 * showing the dialog.
 */
package com.draradex.localmode.deye_5406_wifi.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draradex.localmode.deye_5406_wifi.databinding.LocalDeye5406WidgetOptionsDialogBinding;
import com.draradex.localmode.deye_5406_wifi.view.adapter.SingleChoiceAdapter;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;

/**
 * The options of an item; a tap checks one, confirm passes the checked option on.
 */
public class ChoiceDialog extends Dialog {
    /**
     * Holds both the options and the checked position; row taps and setSelectedIndex both move
     * that position through it.
     */
    private final SingleChoiceAdapter adapter = new SingleChoiceAdapter();
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(OptionRangeEntity option);
    }

    public ChoiceDialog(@NonNull Context context, @NonNull BaseItemEntity item) {
        super(context);
        LocalDeye5406WidgetOptionsDialogBinding binding = LocalDeye5406WidgetOptionsDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.itemTitle.setText(item.getItemTitle());
        binding.optionsList.setLayoutManager(new LinearLayoutManager(context));
        binding.optionsList.setAdapter(adapter);
        adapter.setDatas(item.getOptionRanges());
        // A tap moves the check without confirming anything.
        adapter.setOnItemClickListener((view, position) -> adapter.setSelectedPosition(position));
        binding.cancelText.setOnClickListener(v -> dismiss());
        // Confirm never dismisses the dialog itself; closing after a choice is left to the
        // listener's side. With no listener or no options it does nothing.
        binding.confirmText.setOnClickListener(v -> {
            if (onItemSelectedListener != null && adapter.getItemCount() > 0) {
                onItemSelectedListener.onItemSelected(adapter.getItem(adapter.getSelectedPosition()));
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setSelectedIndex(int index) {
        adapter.setSelectedPosition(index);
    }
}
