/*
 * Dialog that lists an item's option ranges in a RecyclerView for a single pick. Taps only move
 * the adapter's selection. Confirm looks up the option at the selected position and hands it to
 * the OnChoiceListener, while cancel closes the dialog.
 */
package com.draradex.localmode.deye_5411_full.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;
import com.draradex.localmode.deye_5411_full.view.adapter.SingleChoiceAdapter;

/**
 * The options of an item; a tap checks one, confirm passes the checked option on.
 */
public class SingleChoiceDialog extends Dialog {
    private final SingleChoiceAdapter adapter = new SingleChoiceAdapter();
    private OnChoiceListener choiceListener;

    public interface OnChoiceListener {
        void onChoice(OptionRangeEntity option);
    }

    public SingleChoiceDialog(@NonNull Context context, @NonNull BaseItemEntity item) {
        super(context);
        setContentView(R.layout.local_dy_5411_widget_single_choice_dialog);
        ((TextView) findViewById(R.id.tvTitle)).setText(item.getItemTitle());
        RecyclerView rvOptions = findViewById(R.id.rvOptions);
        rvOptions.setLayoutManager(new LinearLayoutManager(context));
        rvOptions.setAdapter(adapter);
        adapter.setDatas(item.getOptionRanges());
        // A tap marks the row as selected without confirming, so the user can change the pick
        // until confirm is pressed.
        adapter.setItemClickListener((view, position) -> adapter.setSelectedPosition(position));
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // With no listener or an empty option list, confirm does nothing. The dialog is not
            // closed here, so the listener decides when to dismiss it.
            if (choiceListener != null && adapter.getItemCount() > 0) {
                choiceListener.onChoice(adapter.getItem(adapter.getSelectedPosition()));
            }
        });
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.choiceListener = listener;
    }

    /**
     * Preselects the row at this adapter position, and confirm returns it unless the user taps
     * another.
     */
    public void setSelectedIndex(int index) {
        adapter.setSelectedPosition(index);
    }
}
