/*
 * Shows an item's title and a text field hinted with its allowed ranges, and limits typed
 * characters by the item's first register address. On confirm, it checks the parsed number against
 * the ranges before handing the click to the listener set by setOnConfirmListener. Views are
 * looked up in onCreate, which runs on the first show, so getInputValue and the range check need
 * the dialog to have been shown. The listener is expected to read the text through getInputValue.
 */
package com.draradex.localControl.invt_ble.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.InputRangeEntity;
import com.draradex.localControl.invt_ble.bean.item.RegisterEntity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.codec.HexUtils;

/**
 * Text entry dialog for one item. Confirm checks the input against the item's input ranges before
 * passing the click on.
 */
public final class NumberInputDialog extends Dialog {
    /**
     * Decimal digits that every allowed character set starts from.
     */
    private final static String DIGITS = "0123456789";

    private TextView titleView;
    private EditText valueInput;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * May be set before or after show, since buttonListener reads it at click time.
     */
    private View.OnClickListener confirmListener;
    /**
     * Source of the title, ranges, ratio and first register address, fixed for the dialog's life.
     */
    private final BaseItemEntity item;

    private String buildRangeHint() {
        // No ranges gives an empty hint.
        if (item.getInputRanges() == null || item.getInputRanges().size() == 0) {
            return "";
        }
        StringBuilder hint = new StringBuilder();
        NumberFormat df;
        for (InputRangeEntity range : item.getInputRanges()) {
            // Every range is formatted with the same pattern, taken from the item's ratio.
            df = new DecimalFormat(BaseItemEntity.getPattern(item.getRatio()));
            hint.append(df.format(range.getMin())).append("~").append(df.format(range.getMax())).append(",");
        }

        // Drops the trailing comma. For example, ranges 0–100 and 200–300 give "0~100,200~300".
        return hint.substring(0, hint.length() - 1);
    }

    /**
     * Runs after bindViews, so the views it fills exist.
     */
    private void bindData() {
        titleView.setText(item.getItemTitle());
        valueInput.setHint(buildRangeHint());
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(buttonListener);
        cancelButton.setOnClickListener(buttonListener);
    }

    /**
     * applyKeyListener runs right after valueInput is found, because it sets the listener on that
     * field.
     */
    private void bindViews() {
        titleView = findViewById(R.id.tvItemTitle);
        valueInput = findViewById(R.id.etValue);
        applyKeyListener();
        confirmButton = findViewById(R.id.tvConfirm);
        cancelButton = findViewById(R.id.tvCancel);
    }

    private boolean isValueOutOfRange() {
        // With no ranges any text passes, including empty text.
        if (item.getInputRanges() == null || item.getInputRanges().size() == 0) {
            return false;
        }

        // Spaces are removed before parsing. Anything that does not parse as a double (empty text,
        // letters) counts as out of range, so confirm is blocked.
        String input = valueInput.getText().toString().replaceAll(" ", "");
        try {
            double value = Double.parseDouble(input);
            // The item decides with the parsed value. A hex letter allowed by the key listener, as
            // in "1A", never parses, so with ranges set such input is rejected.
            return item.isOutOfInputRange(value);
        } catch (Exception e) {
            return true;
        }
    }

    private void applyKeyListener() {
        // 按寄存器地址限定可输入的字符
        int regType = HexUtils.hexToIntRaw(((RegisterEntity) item.getRegisters().get(0)).getAddress());
        String digits;
        // The number picks one of three character sets, and only the default set also admits a
        // decimal point.
        if (regType == 12289) {
            digits = DIGITS + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        } else if (regType == 12318) {
            digits = DIGITS + "abcdefABCDEF-";
        } else {
            digits = DIGITS + "abcdefABCDEF-\\.";
        }
        // Typed characters outside the chosen set are rejected by the listener.
        valueInput.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public NumberInputDialog(Context context, BaseItemEntity item) {
        // Uses the Dialog_Default style; nothing is inflated until onCreate.
        super(context, R.style.Dialog_Default);
        this.item = item;
    }

    public String getInputValue() {
        // Spaces are stripped the same way as in isValueOutOfRange, so callers get the same text
        // that passed the range check.
        return valueInput.getText().toString().replaceAll(" ", "");
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_invt_ble_widget_input_dialog);

        // Views first, then listeners, then data, since the later steps use the fields that
        // bindViews sets.
        bindViews();
        bindListeners();

        bindData();
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), once onCreate has run and the decor
        // view exists. The 150 side padding is in pixels.
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.getDecorView().setPadding(150, 0, 150, 0);
        win.setAttributes(params);
    }

    /**
     * Created with the dialog and shared by both buttons, which it tells apart by view id.
     */
    private final View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Confirm never dismisses the dialog itself, and with no listener set it does nothing.
            // The listener has to dismiss.
            if (id == R.id.tvConfirm && confirmListener != null) {
                if (isValueOutOfRange()) { // 输入值超过对应输入范围
                    Toast.makeText(getContext(), R.string.local_invt_ble_input_out_range, Toast.LENGTH_SHORT).show();
                    return;
                }
                confirmListener.onClick(v);
            } else if (id == R.id.tvCancel) {
                // Cancel closes without reading the input or calling the listener.
                dismiss();
            }
        }
    };
}
