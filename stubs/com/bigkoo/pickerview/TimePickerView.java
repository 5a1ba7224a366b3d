// Stands in for Android-PickerView 3.x's TimePickerView (the 3.x releases with Builder and Type are not served):
// a dialog with a wheel per field of its type, starting at the date set, and cancel and submit buttons; submit
// hands the date picked to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    /** Which of year, month, day, hours, minutes and seconds the wheels show. */
    public enum Type {
        YEAR_MONTH_DAY_HOUR_MIN(true, true, true, true, true, false),
        HOURS_MINS(false, false, false, true, true, false);

        final boolean[] fields;

        Type(boolean... fields) {
            this.fields = fields;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] CALENDAR_FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(context, builder.submitText, builder.submitColor);
        submit.setOnClickListener(v -> {
            dismiss();
            builder.listener.onTimeSelect(getDate(), v);
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Calendar date = builder.date == null ? Calendar.getInstance() : builder.date;
        for (int i = 0; i < 6; i++) {
            if (!builder.type.fields[i]) continue;
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(RANGES[i][0]);
            wheels[i].setMaxValue(RANGES[i][1]);
            wheels[i].setValue(date.get(CALENDAR_FIELDS[i]) + (i == 1 ? 1 : 0));
            row.addView(wheels[i]);
            TextView label = new TextView(context);
            label.setText(builder.labels[i]);
            label.setTextColor(builder.textColorCenter);
            label.setTextSize(builder.contentSize);
            row.addView(label);
        }
        root.addView(row);
        dialog.setContentView(root);
    }

    private TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(builder.contentSize + 2);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    /** The date on the wheels; fields the type hides keep the date set. */
    private Date getDate() {
        Calendar c = (Calendar) (builder.date == null ? Calendar.getInstance() : builder.date).clone();
        c.set(Calendar.SECOND, 0);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) c.set(CALENDAR_FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        return c.getTime();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private String[] labels = {"", "", "", "", "", ""};
        private boolean outSideCancelable = true;
        private int dividerColor = Color.LTGRAY, textColorCenter = Color.BLACK, textColorOut = Color.GRAY;
        private int cancelColor = Color.GRAY, submitColor = Color.BLUE;
        private int contentSize = 18;
        private float lineSpacingMultiplier = 1.6f;
        private boolean centerLabel = true;
        private Calendar date;
        private String cancelText = "Cancel", submitText = "Submit";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            textColorOut = color;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
