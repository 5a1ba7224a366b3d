/*
 * Builds a modal dialog in which the user types a whole-number time-out and then confirms or
 * cancels it. Builder collects the texts for the title, the field, the hints, the unit and the
 * buttons, each as a String or a CharSequence, along with the accepted range (30 to 120 by
 * default) and the cancel flags. create() inflates the layout and wires it to those settings. On
 * the positive button the entry is parsed and checked against the range. A value inside the range
 * goes to OnTimeOutSetReceiveListener.onConfirm, and a value outside it switches the field to its
 * error look, while the negative button reports onCancel without looking at the input.
 */
package com.draradex.bledccomponent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.draradex.bledccomponent.R;
import com.renneto.util.ExceptionUtil;
import app.util.StringUtils;
import com.draradex.bledccomponent.widget.SubEditText;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;

/**
 * Adds no behaviour to Dialog beyond its constructors; all the layout, listeners and window sizing
 * are set up by Builder.create.
 */
public class TimeOutSetDialog extends Dialog {
    public TimeOutSetDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Builder.create uses this constructor with the alert style theme.
     */
    public TimeOutSetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TimeOutSetDialog(Context context) {
        super(context);
    }

    /**
     * Holds settings until create() runs, and afterwards keeps references to views of the dialog
     * it built, so updateEditTextState only works after create. Calling create again points those
     * references at the newest dialog's views, and the older dialog's callbacks will then update
     * those.
     */
    public static class Builder {
        private String positiveButtonText;
        private OnClickListener positiveButtonClickListener;
        private String negativeButtonText;
        private OnClickListener negativeButtonClickListener;
        /**
         * When both the CharSequence and the String form of a button text are set, create uses the
         * CharSequence whatever the order of the setter calls, because no setter clears the other
         * field.
         */
        private CharSequence positiveButtonSequence;
        private CharSequence negativeButtonSequence;
        private Context context;
        private View contentView;
        /**
         * Inclusive bounds for a confirmed value: with the defaults, 30 and 120 are accepted, and
         * 29 and 121 are rejected.
         */
        private int min = 30;
        private int max = 120;

        /**
         * May stay null; the buttons then still run their own click listeners and still dismiss,
         * but nothing receives the value.
         */
        private OnTimeOutSetReceiveListener mReceiveListener;

        private String title;
        private String timeStr;
        private String hint;
        private String hint2;
        private String unit;

        /**
         * Same precedence as the button texts: a non-null CharSequence always wins over the String
         * set through the int or String overload.
         */
        private CharSequence titleSequence;
        private CharSequence timeSequence;
        private CharSequence hintSequence;
        private CharSequence hint2Sequence;
        private CharSequence unitSequence;

        /**
         * Bound in create and then read by updateEditTextState from the click and text-change
         * callbacks.
         */
        private SubTextView tvHint2;
        private SubEditText etTime;
        private RelativeLayout ryTime;
        private boolean canCancelOnTouchOutSide = false;//是否点击外部收起
        private boolean canCancelByBackKey = true;//是否点击返回键收起
        private boolean canCancelByClickButton = true;//是否点击按键时收起

        /**
         * The context resolves resource ids at set time and supplies the inflater, colors and
         * dimensions in create.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelByBackKey(boolean canCancelByBackKey) {
            this.canCancelByBackKey = canCancelByBackKey;
            return this;
        }

        public Builder setCancelOnTouchOutSide(boolean canCancelOnTouchOutSide) {
            this.canCancelOnTouchOutSide = canCancelOnTouchOutSide;
            return this;
        }

        public Builder setCanCancelByClickButton(boolean canCancelByClickButton) {
            this.canCancelByClickButton = canCancelByClickButton;
            return this;
        }

        /**
         * Resolves the resource immediately through the Builder's context, not when create runs.
         */
        public Builder setTitle(int titleId) {
            this.title = (String) context.getText(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.titleSequence = title;
            return this;
        }

        public Builder setTimeStr(int timeStrId) {
            this.timeStr = (String) context.getText(timeStrId);
            return this;
        }

        public Builder setTimeStr(String timeStr) {
            this.timeStr = timeStr;
            return this;
        }

        public Builder setTimeStr(CharSequence timeStr) {
            this.timeSequence = timeStr;
            return this;
        }

        public Builder setHint(int hintId) {
            this.hint = (String) context.getText(hintId);
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setHint(CharSequence hintSequence) {
            this.hintSequence = hintSequence;
            return this;
        }

        public Builder setHint2(int hint2Id) {
            this.hint2 = (String) context.getText(hint2Id);
            return this;
        }

        public Builder setHint2(String hint2) {
            this.hint2 = hint2;
            return this;
        }

        public Builder setHint2(CharSequence hint2Sequence) {
            this.hint2Sequence = hint2Sequence;
            return this;
        }

        public Builder setUnit(int unitId) {
            this.unit = (String) context.getText(unitId);
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setUnit(CharSequence unitSequence) {
            this.unitSequence = unitSequence;
            return this;
        }

        /**
         * No check ties min to max; if min is set above max, no entry can pass the range test, so
         * the dialog can never be confirmed.
         */
        public Builder setMin(int min) {
            this.min = min;
            return this;
        }

        public Builder setMax(int max) {
            this.max = max;
            return this;
        }

        /**
         * The view replaces everything inside lyContent of the inflated layout and is sized
         * wrap_content both ways.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * All three positive overloads share one listener field. With a null listener no click
         * handler is installed at all, so the entry is never checked and never passed to
         * onConfirm.
         */
        public Builder setPositiveButton(int positiveButtonTextId,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonTextId);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonTextSequence,
                                         OnClickListener listener) {
            this.positiveButtonSequence = positiveButtonTextSequence;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonTextId,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonTextId);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeButtonTextSequence,
                                         OnClickListener listener) {
            this.negativeButtonSequence = negativeButtonTextSequence;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setOnTimeOutSetReceiveListener(OnTimeOutSetReceiveListener receiveListener) {
            this.mReceiveListener = receiveListener;
            return this;
        }

        public TimeOutSetDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Back-key cancelling follows canCancelByBackKey and outside-touch cancelling follows
            // canCancelOnTouchOutSide; canCancelByClickButton is read only inside the button click
            // handlers.
            final TimeOutSetDialog dialog = new TimeOutSetDialog(context, R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);
            View layout = inflater.inflate(R.layout.bledc_time_out_set_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //标题
            if (this.titleSequence != null) {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(this.titleSequence);
            } else {
                ((SubTextView) layout.findViewById(R.id.tvTitle)).setText(this.title == null ? "" : this.title);
            }

            //按钮
            View line = layout.findViewById(R.id.line);
            // A button is shown when either of its text forms is set. If it is absent, it is
            // hidden together with the divider line and the remaining button takes the
            // bottom-corner background; with no text for either button, both are hidden.
            if (this.positiveButtonSequence != null || this.positiveButtonText != null) {
                ((SubButton) layout.findViewById(R.id.btnPositive)).setText(this.positiveButtonSequence != null ? this.positiveButtonSequence : this.positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnPositive))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The caller's listener runs first on every click, before the
                                    // entry is checked, so it also sees clicks whose input is then
                                    // rejected.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);

                                    String timeString = etTime.getText().toString().trim();
                                    int time = StringUtils.parseIntOrZero(timeString);
                                    // With min 30 and max 120, "45" parses to 45 and passes, while
                                    // "150" and "10" fail. Empty text fails on the isEmpty test
                                    // before the range is looked at.
                                    boolean isTimeEnable = !TextUtils.isEmpty(timeString) && time >= min && time <= max;
                                    // Restyles the field to match this check, overriding whatever
                                    // state the text watcher set last.
                                    updateEditTextState(isTimeEnable);
                                    if (isTimeEnable) {
                                        if (mReceiveListener != null) {
                                            mReceiveListener.onConfirm(time);
                                        }
                                        // On invalid input the dialog stays open regardless of
                                        // this flag; on valid input it stays open only when the
                                        // flag is false.
                                        if (canCancelByClickButton) {
                                            try {
                                                // An IllegalArgumentException thrown by dismiss is
                                                // handed to ExceptionUtil instead of escaping the
                                                // click handler.
                                                dialog.dismiss();
                                            } catch (IllegalArgumentException ie) {
                                                ExceptionUtil.handleException(ie);
                                            }
                                        }
                                    }
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.btnPositive).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((SubButton) layout.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            if (this.negativeButtonSequence != null || this.negativeButtonText != null) {
                ((SubButton) layout.findViewById(R.id.btnNegative)).setText(this.negativeButtonSequence != null ? this.negativeButtonSequence : this.negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((SubButton) layout.findViewById(R.id.btnNegative))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Nothing is validated here: onCancel fires for any input,
                                    // after the caller's listener has run.
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    if (mReceiveListener != null) {
                                        mReceiveListener.onCancel();
                                    }
                                    if (canCancelByClickButton) {
                                        try {
                                            dialog.dismiss();
                                        } catch (IllegalArgumentException ie) {
                                            ExceptionUtil.handleException(ie);
                                        }
                                    }
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.btnNegative).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ((SubButton) layout.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            //时间设置
            ryTime = layout.findViewById(R.id.ryTime);
            // These lookups must come before updateEditTextHintState and the watcher below, both
            // of which use the fields.
            etTime = layout.findViewById(R.id.etTime);
            if (this.hintSequence != null) {
                etTime.setHint(this.hintSequence);
            } else {
                etTime.setHint(this.hint == null ? "" : this.hint);
            }
            if (this.timeSequence != null) {
                etTime.setText(this.timeSequence);
            } else {
                etTime.setText(this.timeStr == null ? "" : this.timeStr);
            }
            tvHint2 = layout.findViewById(R.id.tvHint2);
            if (this.hint2Sequence != null) {
                tvHint2.setVisibility(View.VISIBLE);
                tvHint2.setText(this.hint2Sequence);
            } else {
                tvHint2.setVisibility(!TextUtils.isEmpty(this.hint2) ? View.VISIBLE : View.GONE);
                tvHint2.setText(this.hint2 == null ? "" : this.hint2);
            }
            // This call overrides the tvHint2 visibility chosen just above. Empty initial text
            // passes true and hides tvHint2, while prefilled text passes false and shows it.
            updateEditTextHintState(etTime.getText().toString().trim().isEmpty());
            etTime.setSubEditTextWatcher(new SubEditText.OnTextChangedListener() {
                @Override
                public void onTextChanged(int inputState, String rawString) {
                    // A positive inputState from SubEditText counts as valid. This only restyles
                    // the field and never confirms or dismisses the dialog.
                    boolean isNumberEnable = inputState > 0;
                    updateEditTextState(isNumberEnable);
                }
            });

            //单位
            if (this.unitSequence != null) {
                ((SubTextView) layout.findViewById(R.id.tvUnit)).setText(this.unitSequence);
            } else {
                ((SubTextView) layout.findViewById(R.id.tvUnit)).setText(this.unit != null ? this.unit : "");
            }

            // set the content view
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.lyContent)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The same layout view that was added with addContentView is set again here as the
            // content.
            dialog.setContentView(layout);
            // Makes the window span the full width with wrap_content height. The same dimension is
            // applied as left and right padding on the decor view, so the visible dialog is inset
            // equally from both screen edges.
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().getDecorView().setPadding((int) context.getResources().getDimension(R.dimen.bledc_child_view_default_space_width_and_half), 0, (int) context.getResources().getDimension(R.dimen.bledc_child_view_default_space_width_and_half), 0);
                dialog.getWindow().setAttributes(params);
            }

            return dialog;
        }

        /**
         * The valid state uses the normal input and hint colors and the plain rounded background.
         * The invalid state turns both text and hint the error color and adds the error-stroke
         * background, and in both cases tvHint2 ends up visible only for invalid input.
         */
        private void updateEditTextState(boolean isNumberEnable) {
            if (isNumberEnable) {
                etTime.setTextColor(ContextCompat.getColor(context, R.color.bledc_edit_input_color));
                etTime.setHintTextColor(ContextCompat.getColor(context, R.color.bledc_edit_hint_color));
                ryTime.setBackgroundResource(R.drawable.bledc_shape_bg_corner_edit_bg_color);
            } else {
                etTime.setTextColor(ContextCompat.getColor(context, R.color.bledc_error_color));
                etTime.setHintTextColor(ContextCompat.getColor(context, R.color.bledc_error_color));
                ryTime.setBackgroundResource(R.drawable.bledc_shape_bg_corner_edit_bg_stroke_error_color);
            }
            updateEditTextHintState(isNumberEnable);
        }

        /**
         * Hides tvHint2 when the flag is true and shows it when false, so hint2 serves as the
         * message for rejected input.
         */
        private void updateEditTextHintState(boolean isNumberEnable) {
            tvHint2.setVisibility(isNumberEnable ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * onConfirm receives only values that passed the positive button's range check. onCancel is
     * called only from the negative button, not when the dialog is cancelled by the back key or an
     * outside touch.
     */
    public interface OnTimeOutSetReceiveListener {
        void onCancel();

        void onConfirm(int timeOutSet);
    }
}
