/*
 * Dialog that collects one numeric value for an item and lets confirm through only after
 * validation. The constructor fills in the title and the range hint. Confirm then parses the text
 * and checks it against the item's ranges, and only then calls the listener set through
 * setOnConfirmClickListener, which reads the entry back with getInputValue.
 */
package com.draradex.localmode.deye_5411_full.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.InputRangeEntity;

import java.text.NumberFormat;

import app.util.number.NumberUtils;

/**
 * Asks for an item's value, showing its input ranges. Confirm passes the entry on only when it is
 * a number within a range; otherwise the dialog stays and says why.
 */
public class InputDialog extends Dialog {
    private final BaseItemEntity item;
    private final EditText etValue;
    private final TextView tvTips;
    private View.OnClickListener confirmClickListener;

    public InputDialog(@NonNull Context context, @NonNull BaseItemEntity item) {
        super(context);
        this.item = item;
        setContentView(R.layout.local_dy_5411_widget_input_dialog);
        etValue = findViewById(R.id.etValue);
        tvTips = findViewById(R.id.tvTips);
        ((TextView) findViewById(R.id.tvTitle)).setText(item.getItemTitle());
        // The tips line starts as the range hint and is later reused for error messages, so it
        // always shows the latest reason.
        tvTips.setText(getRangeText());
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvConfirm).setOnClickListener(this::confirm);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
    }

    public String getInputValue() {
        return etValue.getText().toString().trim();
    }

    private void confirm(View view) {
        double value;
        try {
            // getInputValue already trims the ends, and removing inner spaces too lets "1 000"
            // parse as 1000. Any other non-number keeps the dialog open with the invalid-value
            // message.
            value = Double.parseDouble(getInputValue().replaceAll(" ", ""));
        } catch (NumberFormatException e) {
            tvTips.setText(R.string.local_deye_5411_invalid_value);
            return;
        }
        // A parsed value the item rejects replaces the tips with the out-of-range message, which
        // embeds the range hint, and the listener is not called.
        if (item.isOutOfInputRange(value)) {
            tvTips.setText(getContext().getString(R.string.local_deye_5411_out_of_range, getRangeText()));
            return;
        }
        // Confirm never dismisses the dialog. The listener gets the confirm view and must read the
        // value and close the dialog.
        if (confirmClickListener != null) {
            confirmClickListener.onClick(view);
        }
    }

    /** "0~185A", ranges separated by commas; empty without ranges. */
    private String getRangeText() {
        if (item.getInputRanges() == null || item.getInputRanges().isEmpty()) {
            return "";
        }
        NumberFormat format = NumberUtils.createPercentFormat(BaseItemEntity.getPattern(item.getRatio()));
        StringBuilder builder = new StringBuilder();
        for (InputRangeEntity range : item.getInputRanges()) {
            builder.append(builder.length() == 0 ? "" : ", ").append(format.format(range.getMin())).append("~").append(format.format(range.getMax()));
        }
        return builder.append(item.getUnit() == null ? "" : item.getUnit()).toString();
    }
}
