/*
 * Shows an item's option ranges as a tappable list and passes the highlighted option to a listener
 * when confirm is pressed. onCreate inflates the layout, then runs bindViews, bindListeners and
 * bindData in that order, because the last two use the adapter that bindViews creates. The adapter
 * is the only holder of the selection: option taps write its selected position, and the confirm
 * handler reads it back through getItem. Cancel dismisses the dialog itself, while closing it
 * after confirm is left to the listener.
 */
package com.draradex.localControl.invt_ble.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.OptionRangeEntity;
import com.draradex.localControl.invt_ble.view.adapter.SingleChoiceAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice dialog over an item's option ranges. The chosen option is reported only on
 * confirm.
 */
public final class SingleChoiceDialog extends Dialog {
    private TextView titleView;
    private SingleChoiceAdapter optionAdapter;
    private TextView confirmButton;
    private TextView cancelButton;
    private OptionSelectListener listener;
    /**
     * Read only by bindData, which runs from onCreate, so the title and options shown reflect the
     * item as it was when the dialog was first created.
     */
    private final BaseItemEntity item;

    /**
     * Needs bindViews to have run first. For ranges with keys 0, -1 and 2, the adapter gets two
     * rows, and adapter position 1 is the key-2 option.
     */
    private void bindData() {
        titleView.setText(item.getItemTitle());
        List<OptionRangeEntity> options = new ArrayList<>();
        for (OptionRangeEntity option : item.getOptionRanges()) {
            // Options with key -1 are not listed. Adapter positions therefore do not match indexes
            // in getOptionRanges(), so map selections through the adapter only.
            if (option.getKey() == -1) {
                continue;
            }
            options.add(option);
        }
        optionAdapter.setDatas(options);
    }

    /**
     * Both buttons share one listener, which tells them apart by view id.
     */
    private void bindListeners() {
        optionAdapter.setOnItemClickListener(optionClickListener);
        confirmButton.setOnClickListener(buttonListener);
        cancelButton.setOnClickListener(buttonListener);
    }

    /**
     * Creates the adapter that bindListeners and bindData use, so it must run before either of
     * them.
     */
    private void bindViews() {
        titleView = findViewById(R.id.tvItemTitle);
        RecyclerView recyclerView = findViewById(R.id.lvOptions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        optionAdapter = new SingleChoiceAdapter();
        recyclerView.setAdapter(optionAdapter);
        confirmButton = findViewById(R.id.tvConfirm);
        cancelButton = findViewById(R.id.tvCancel);
    }

    /**
     * No listener is set here; until setOnSelectListener is called, a confirm tap does nothing.
     */
    public SingleChoiceDialog(Context context, BaseItemEntity item) {
        super(context, R.style.Dialog_Default);
        this.item = item;
    }

    /**
     * Replaces any earlier listener; passing null makes confirm a no-op again.
     */
    public void setOnSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_invt_ble_widget_options_dialog);

        bindViews();
        bindListeners();

        bindData();
    }

    @Override
    public void show() {
        // Sized after super.show() so the decor view exists. The 150 padding on each side is in
        // pixels.
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.getDecorView().setPadding(150, 0, 150, 0);
        win.setAttributes(params);
    }

    private final View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // With no listener set, a confirm tap matches neither branch and is ignored, and the
            // dialog stays open.
            if (id == R.id.tvConfirm && listener != null) {
                // Reports whatever the adapter holds as selected. Confirm does not dismiss, so the
                // listener must do that.
                listener.onOptionSelected((OptionRangeEntity) optionAdapter.getItem(optionAdapter.getSelectedPosition()));
            } else if (id == R.id.tvCancel) {
                dismiss();
            }
        }
    };

    private final AbsBaseAdapter.OnItemClickListener optionClickListener = new AbsBaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // A tap only moves the highlight. Nothing reaches the listener until confirm.
            optionAdapter.setSelectedPosition(position);
        }
    };

    /**
     * Receives the option chosen when confirm is pressed.
     */
    public interface OptionSelectListener {
        /**
         * 选项选择结果
         *
         * @param option 选中的选项
         */
        void onOptionSelected(OptionRangeEntity option);
    }
}
