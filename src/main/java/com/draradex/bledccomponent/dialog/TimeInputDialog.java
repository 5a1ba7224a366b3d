/*
 * Builds a dialog that asks for a whole number and checks it against an inclusive range that
 * defaults to 30 to 120. It can show a unit label, a hint, and a secondary hint that is shown
 * while the input is styled invalid. As with the alert builder, setters only store values, and
 * create inflates and wires the layout, preferring CharSequence text over String text. create also
 * stores the edit field, its container and the secondary hint in builder fields, which
 * setInputValid restyles on each text change and each positive click. A valid positive click
 * passes the number to TimeInputCallback.onConfirm before dismissing, and a negative click calls
 * onCancel.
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
import com.draradex.bledccomponent.widget.SubEditText;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;

import app.util.LogUtils;
import app.util.StringUtils;

/**
 * A plain Dialog subclass; the Builder does all of the setup.
 */
public class TimeInputDialog extends Dialog {
    public TimeInputDialog(Context context) {
        super(context);
    }

    public TimeInputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TimeInputDialog(Context context, boolean cancelable, OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
    }

    public static class Builder {
        private View contentView;
        private CharSequence hintText;
        /**
         * The secondary hint, as opposed to hintText, which becomes the edit field's placeholder.
         */
        private CharSequence hint2Text;
        /**
         * hint2View, editText and timeContainer are set only in create. setInputValid and
         * setHint2Hidden use them and must not run before that.
         */
        private SubTextView hint2View;
        private String hintStr;
        private String hint2Str;
        private boolean cancelable = true;
        private boolean cancelableOnTouchOutside = false;
        private Context context;
        private boolean dismissOnClick = true;
        private SubEditText editText;
        private OnClickListener negativeListener;
        private CharSequence negativeText;
        private String negativeStr;
        private OnClickListener positiveListener;
        private CharSequence positiveText;
        private String positiveStr;
        private RelativeLayout timeContainer;
        private CharSequence titleText;
        private String titleStr;
        private CharSequence messageText;
        private String messageStr;
        private CharSequence unitText;
        private String unitStr;
        private TimeInputCallback timeListener;
        /**
         * Inclusive bounds on an accepted value. Nothing keeps minValue at or below maxValue; if
         * it is higher, no input passes.
         */
        private int minValue = 30;
        private int maxValue = 120;

        public Builder(Context context) {
            this.context = context;
        }

        // Hides the secondary hint when true, shows it otherwise.
        private void setHint2Hidden(boolean hidden) {
            this.hint2View.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }

        /**
         * Invalid input gets error-coloured text and hint plus an error-stroked container, and
         * valid input gets the normal colours. The secondary hint is shown exactly when the input
         * is invalid, which overrides the visibility create chose from hint2.
         */
        private void setInputValid(boolean valid) {
            if (valid) {
                this.editText.setTextColor(ContextCompat.getColor(this.context, R.color.bledc_edit_input_color));
                this.editText.setHintTextColor(ContextCompat.getColor(this.context, R.color.bledc_edit_hint_color));
                this.timeContainer.setBackgroundResource(R.drawable.bledc_shape_bg_corner_edit_bg_color);
            } else {
                this.editText.setTextColor(ContextCompat.getColor(this.context, R.color.bledc_error_color));
                this.editText.setHintTextColor(ContextCompat.getColor(this.context, R.color.bledc_error_color));
                this.timeContainer.setBackgroundResource(R.drawable.bledc_shape_bg_corner_edit_bg_stroke_error_color);
            }
            setHint2Hidden(valid);
        }

        /**
         * The edit field, container and hint views are builder fields, so every handler reads
         * whichever views the latest create call stored.
         */
        public TimeInputDialog create() {
            final TimeInputDialog timeInputDialog = new TimeInputDialog(this.context, R.style.AlertActivity_AlertStyle);
            timeInputDialog.setCancelable(this.cancelable);
            timeInputDialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
            View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bledc_time_out_set_dialog_layout, null);
            timeInputDialog.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (this.titleText != null) {
                ((SubTextView) inflate.findViewById(R.id.tvTitle)).setText(this.titleText);
            } else {
                ((SubTextView) inflate.findViewById(R.id.tvTitle)).setText(this.titleStr == null ? "" : this.titleStr);
            }
            View divider = inflate.findViewById(R.id.line);
            // Button visibility follows the same rules as the alert builder: text decides whether
            // each button shows, and a missing button hides the divider.
            if (this.positiveText != null || this.positiveStr != null) {
                ((SubButton) inflate.findViewById(R.id.btnPositive)).setText(this.positiveText == null ? this.positiveStr : this.positiveText);
                // onConfirm and onCancel can only be reached through these click handlers, which
                // exist only when the matching button has a listener; a button with text but no
                // listener reports nothing.
                if (this.positiveListener != null) {
                    ((SubButton) inflate.findViewById(R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener runs on every click, before validation, even when the
                            // value is then rejected and the dialog stays open.
                            Builder.this.positiveListener.onClick(timeInputDialog, DialogInterface.BUTTON_POSITIVE);
                            String text = Builder.this.editText.getText().toString().trim();
                            int value = StringUtils.parseIntOrZero(text);
                            // A blank field fails the isEmpty test whatever the range. Example
                            // with the defaults: text that parses to 45 passes, 150 fails because
                            // 150 > 120, and 30 and 120 pass because both bounds are inclusive.
                            boolean valid = !TextUtils.isEmpty(text) && value >= Builder.this.minValue && value <= Builder.this.maxValue;
                            // When the input is invalid, the dialog stays open with error styling
                            // and the secondary hint visible.
                            Builder.this.setInputValid(valid);
                            if (valid) {
                                if (Builder.this.timeListener != null) {
                                    // The callback receives a value already inside [minValue,
                                    // maxValue], before any dismissal.
                                    Builder.this.timeListener.onConfirm(value);
                                }
                                // If dismissOnClick is false, a valid click reports the value but
                                // leaves the dialog open, so later clicks can report again.
                                if (Builder.this.dismissOnClick) {
                                    try {
                                        timeInputDialog.dismiss();
                                    } catch (IllegalArgumentException e) {
                                        LogUtils.logException(e);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                inflate.findViewById(R.id.btnPositive).setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                ((SubButton) inflate.findViewById(R.id.btnNegative)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            if (this.negativeText != null || this.negativeStr != null) {
                ((SubButton) inflate.findViewById(R.id.btnNegative)).setText(this.negativeText == null ? this.negativeStr : this.negativeText);
                if (this.negativeListener != null) {
                    ((SubButton) inflate.findViewById(R.id.btnNegative)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The negative path runs the listener and then onCancel without
                            // looking at the field's contents.
                            Builder.this.negativeListener.onClick(timeInputDialog, DialogInterface.BUTTON_NEGATIVE);
                            if (Builder.this.timeListener != null) {
                                Builder.this.timeListener.onCancel();
                            }
                            // Cancelling by back or by an outside touch goes through neither
                            // handler, so the callback is not told about it.
                            if (Builder.this.dismissOnClick) {
                                try {
                                    timeInputDialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    LogUtils.logException(e);
                                }
                            }
                        }
                    });
                }
            } else {
                inflate.findViewById(R.id.btnNegative).setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                ((SubButton) inflate.findViewById(R.id.btnPositive)).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }
            // These must be assigned before the setHint2Hidden call and the text watcher below,
            // because both dereference them.
            this.timeContainer = inflate.findViewById(R.id.ryTime);
            this.editText = inflate.findViewById(R.id.etTime);
            if (this.hintText != null) {
                this.editText.setHint(this.hintText);
            } else {
                this.editText.setHint(this.hintStr == null ? "" : this.hintStr);
            }
            // The message becomes the field's starting text, not a separate label.
            if (this.messageText != null) {
                this.editText.setText(this.messageText);
            } else {
                this.editText.setText(this.messageStr == null ? "" : this.messageStr);
            }
            SubTextView tvHint2 = inflate.findViewById(R.id.tvHint2);
            this.hint2View = tvHint2;
            // A CharSequence hint2 is always made visible, while a String one is visible only if
            // non-empty; the call just below overrides either choice.
            if (this.hint2Text != null) {
                tvHint2.setVisibility(View.VISIBLE);
                this.hint2View.setText(this.hint2Text);
            } else {
                tvHint2.setVisibility(TextUtils.isEmpty(this.hint2Str) ? View.GONE : View.VISIBLE);
                this.hint2View.setText(this.hint2Str == null ? "" : this.hint2Str);
            }
            // Hides the secondary hint when the starting text is blank and shows it otherwise,
            // whatever the branch above chose. For example, with no message and hint2 set, it
            // starts hidden.
            setHint2Hidden(this.editText.getText().toString().trim().isEmpty());
            // On each change the field is styled valid when the reported length is above zero and
            // invalid when it is zero. The range is only checked on the positive click, so an
            // out-of-range number looks valid until confirmed.
            this.editText.setSubEditTextWatcher(new SubEditText.OnTextChangedListener() {
                @Override
                public void onTextChanged(int length, String text) {
                    Builder.this.setInputValid(length > 0);
                }
            });
            if (this.unitText != null) {
                ((SubTextView) inflate.findViewById(R.id.tvUnit)).setText(this.unitText);
            } else {
                ((SubTextView) inflate.findViewById(R.id.tvUnit)).setText(this.unitStr == null ? "" : this.unitStr);
            }
            // A custom view replaces everything in the content area and is sized to wrap its
            // content.
            if (this.contentView != null) {
                ((LinearLayout) inflate.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) inflate.findViewById(R.id.lyContent)).addView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            timeInputDialog.setContentView(inflate);
            // As in the alert builder, the window spans the full width, with equal horizontal
            // padding from one dimension resource.
            if (timeInputDialog.getWindow() != null) {
                WindowManager.LayoutParams attributes = timeInputDialog.getWindow().getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                timeInputDialog.getWindow().getDecorView().setPadding((int) this.context.getResources().getDimension(R.dimen.bledc_child_view_default_space_width_and_half), 0, (int) this.context.getResources().getDimension(R.dimen.bledc_child_view_default_space_width_and_half), 0);
                timeInputDialog.getWindow().setAttributes(attributes);
            }
            return timeInputDialog;
        }

        /**
         * Optional: with no callback, clicks still validate, restyle and dismiss, but nothing is
         * reported.
         */
        public Builder setCallback(TimeInputCallback callback) {
            this.timeListener = callback;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.cancelableOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        /**
         * getText's CharSequence is cast to String, so the resource must be unstyled text; the
         * same holds for every int overload here.
         */
        public Builder setHint(int hintId) {
            this.hintStr = (String) this.context.getText(hintId);
            return this;
        }

        public Builder setHint(CharSequence hint) {
            this.hintText = hint;
            return this;
        }

        public Builder setHint(String hint) {
            this.hintStr = hint;
            return this;
        }

        public Builder setHint2(int hint2Id) {
            this.hint2Str = (String) this.context.getText(hint2Id);
            return this;
        }

        public Builder setHint2(CharSequence hint2) {
            this.hint2Text = hint2;
            return this;
        }

        public Builder setHint2(String hint2) {
            this.hint2Str = hint2;
            return this;
        }

        /**
         * Not checked against minValue; see the range rule on the fields.
         */
        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        /**
         * Despite the name, this text pre-fills the edit field.
         */
        public Builder setMessage(int messageId) {
            this.messageStr = (String) this.context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.messageText = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.messageStr = message;
            return this;
        }

        /**
         * Taken as an inclusive lower bound on the positive click only.
         */
        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener onClickListener) {
            this.negativeStr = (String) this.context.getText(textId);
            this.negativeListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener onClickListener) {
            this.negativeText = text;
            this.negativeListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener onClickListener) {
            this.negativeStr = text;
            this.negativeListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener onClickListener) {
            this.positiveStr = (String) this.context.getText(textId);
            this.positiveListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener onClickListener) {
            this.positiveText = text;
            this.positiveListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener onClickListener) {
            this.positiveStr = text;
            this.positiveListener = onClickListener;
            return this;
        }

        public Builder setTitle(int titleId) {
            this.titleStr = (String) this.context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.titleText = title;
            return this;
        }

        public Builder setTitle(String title) {
            this.titleStr = title;
            return this;
        }

        public Builder setUnit(int unitId) {
            this.unitStr = (String) this.context.getText(unitId);
            return this;
        }

        /**
         * A CharSequence unit takes precedence over any String unit, whichever setter was called
         * last.
         */
        public Builder setUnit(CharSequence unit) {
            this.unitText = unit;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unitStr = unit;
            return this;
        }
    }

    /**
     * Both methods are called only from this builder's button handlers, after the button's own
     * OnClickListener.
     */
    public interface TimeInputCallback {
        void onCancel();

        void onConfirm(int value);
    }
}
