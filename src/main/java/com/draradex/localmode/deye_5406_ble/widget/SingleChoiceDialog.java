/*
 * Dialog for choosing one option of an item. The constructor inflates the layout, shows the item's
 * title, and loads its option ranges into a single-choice adapter. A tap moves the adapter's
 * selected index, and confirm passes the option at that index to the listener.
 */
package com.draradex.localmode.deye_5406_ble.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draradex.localmode.deye_5406_ble.databinding.LocalDeye5406WidgetOptionsDialogBinding;
import com.draradex.localmode.deye_5406_ble.view.adapter.SingleChoiceAdapter;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;

/**
 * The options of an item; a tap checks one, confirm passes the checked option on.
 */
public class SingleChoiceDialog extends Dialog {
    private final SingleChoiceAdapter adapter = new SingleChoiceAdapter();
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(OptionRangeEntity option);
    }

    public SingleChoiceDialog(@NonNull Context context, @NonNull BaseItemEntity item) {
        super(context);
        // The binding is a local variable; after the constructor, views are reached only through
        // the listeners set up here.
        LocalDeye5406WidgetOptionsDialogBinding binding = LocalDeye5406WidgetOptionsDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(item.getItemTitle());
        binding.optionsList.setLayoutManager(new LinearLayoutManager(context));
        binding.optionsList.setAdapter(adapter);
        adapter.setDatas(item.getOptionRanges());
        // Moving the selection redraws the list so that the check follows the tap.
        adapter.setOnItemClickListener((view, index) -> adapter.setSelectedPosition(index));
        binding.cancelText.setOnClickListener(v -> dismiss());
        // Confirm does not dismiss the dialog itself. With no tap and no setSelectedIndex, the
        // index is 0, so the first option is passed.
        binding.confirmText.setOnClickListener(v -> {
            // This guard stops an empty option list from calling getItem.
            if (onSelectListener != null && adapter.getItemCount() > 0) {
                onSelectListener.onSelect(adapter.getItem(adapter.getSelectedPosition()));
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setSelectedIndex(int index) {
        adapter.setSelectedPosition(index);
    }
}
