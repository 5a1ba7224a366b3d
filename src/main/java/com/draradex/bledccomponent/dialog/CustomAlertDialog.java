/*
 * Builds a styled alert dialog with a title, an optional message or custom content view, and up to
 * two buttons. The Builder only records settings; create inflates the layout, fills it, wires the
 * button clicks, widens the window, and returns a new dialog on each call. Each text can be given
 * as a CharSequence, a String or a resource id, and a non-null CharSequence wins over the String
 * slot. A button with no text is hidden together with the divider, and the remaining button takes
 * the bottom-only background.
 */
package com.draradex.bledccomponent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.draradex.bledccomponent.R;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;

import app.util.LogUtils;

/**
 * Adds no behaviour of its own: the constructors pass straight to Dialog, and the Builder creates
 * it with the module's alert style.
 */
public class CustomAlertDialog extends Dialog {
    public CustomAlertDialog(Context context) {
        super(context);
    }

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
    }

    public static class Builder {
        /**
         * Defaults: the dialog can be cancelled by back but not by an outside touch, and each
         * button click dismisses after running its listener.
         */
        private boolean canceledOnTouchOutside = false;
        private boolean cancelable = true;
        private View contentView;
        private Context context;
        private boolean dismissOnClick = true;
        private OnClickListener negativeListener;
        /**
         * Each text has a CharSequence slot and a String slot; create reads the CharSequence slot
         * first and falls back to the String slot.
         */
        private CharSequence negativeText;
        private String negativeStr;
        private OnClickListener positiveListener;
        private CharSequence positiveText;
        private String positiveStr;
        private CharSequence titleText;
        private String titleStr;
        private CharSequence messageText;
        private String messageStr;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Most fields are read once here. The click handlers, however, read positiveListener,
         * negativeListener and dismissOnClick from the builder at click time, so changing those
         * after create still affects the returned dialog.
         */
        public CustomAlertDialog create() {
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this.context, R.style.bledc_AlertActivity_AlertStyle);
            customAlertDialog.setCancelable(this.cancelable);
            customAlertDialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            // The view is inflated with no parent; its size comes from the layout params given to
            // addContentView.
            View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bledc_custom_alert_dialog_layout, null);
            customAlertDialog.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // If both title slots are null, the title shows an empty string rather than the
            // layout's own text.
            if (this.titleText != null) {
                ((SubTextView) inflate.findViewById(R.id.tvTitle)).setText(this.titleText);
            } else {
                ((SubTextView) inflate.findViewById(R.id.tvTitle)).setText(this.titleStr == null ? "" : this.titleStr);
            }
            View divider = inflate.findViewById(R.id.line);
            // Text alone decides whether the button appears. With text but a null listener, the
            // button stays visible but gets no click handler here, so tapping it neither reports
            // nor dismisses.
            if (this.positiveText != null || this.positiveStr != null) {
                ((SubButton) inflate.findViewById(R.id.btnPositive)).setText(this.positiveText == null ? this.positiveStr : this.positiveText);
                if (this.positiveListener != null) {
                    ((SubButton) inflate.findViewById(R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener always runs before the dismiss.
                            Builder.this.positiveListener.onClick(customAlertDialog, DialogInterface.BUTTON_POSITIVE);
                            // An IllegalArgumentException from dismiss is logged instead of
                            // propagating out of the click handler.
                            if (Builder.this.dismissOnClick) {
                                try {
                                    customAlertDialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    LogUtils.logException(e);
                                }
                            }
                        }
                    });
                }
            } else {
                // Example: with only negative text set, the positive button and the divider go
                // GONE and the negative button switches to the bottom-only selector; with neither
                // text set, both buttons are hidden.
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
                            // As with the positive button, the listener
                            // runs first.
                            Builder.this.negativeListener.onClick(customAlertDialog, DialogInterface.BUTTON_NEGATIVE);
                            if (Builder.this.dismissOnClick) {
                                try {
                                    customAlertDialog.dismiss();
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
            // The message view is looked up once and shared by both branches below.
            SubTextView tvMessage = inflate.findViewById(R.id.tvMessage);
            CharSequence messageText = this.messageText;
            // A CharSequence message gets LinkMovementMethod so clickable spans respond, and a
            // transparent highlight hides the press tint. A String message gets
            // ScrollingMovementMethod instead. With neither, the whole content area is hidden.
            if (messageText != null) {
                tvMessage.setText(messageText);
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setHighlightColor(Color.TRANSPARENT);
            } else {
                String messageStr = this.messageStr;
                if (messageStr != null) {
                    tvMessage.setText(messageStr);
                    tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
                } else {
                    ((LinearLayout) inflate.findViewById(R.id.lyContent)).setVisibility(View.GONE);
                }
            }
            // A custom view replaces everything in the content area, including the message set
            // above, and is sized to wrap its content.
            if (this.contentView != null) {
                ((LinearLayout) inflate.findViewById(R.id.lyContent)).removeAllViews();
                ((LinearLayout) inflate.findViewById(R.id.lyContent)).addView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            customAlertDialog.setContentView(inflate);
            // The window attributes are set after setContentView. The window spans the full width,
            // and the horizontal margins come from decor-view padding read from one dimension
            // resource on both sides.
            if (customAlertDialog.getWindow() != null) {
                WindowManager.LayoutParams attributes = customAlertDialog.getWindow().getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                customAlertDialog.getWindow().getDecorView().setPadding((int) this.context.getResources().getDimension(R.dimen.bledc_child_view_default_space_width_and_half), 0, (int) this.context.getResources().getDimension(R.dimen.bledc_child_view_default_space_width_and_half), 0);
                customAlertDialog.getWindow().setAttributes(attributes);
            }
            return customAlertDialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * Read when a button is clicked, so it takes effect even after create.
         */
        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        /**
         * Context.getText returns a CharSequence; the cast to String needs the resource to be
         * plain unstyled text, otherwise it throws.
         */
        public Builder setMessage(int messageId) {
            this.messageStr = (String) this.context.getText(messageId);
            return this;
        }

        /**
         * Overload resolution decides the slot: a String argument picks the String overload, so
         * only non-String CharSequences, such as spanned text, land here and get link handling.
         */
        public Builder setMessage(CharSequence message) {
            this.messageText = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.messageStr = message;
            return this;
        }

        /**
         * Sets the text and the listener together; passing a null listener keeps the button
         * visible but without a handler.
         */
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

        /**
         * Any CharSequence set here is used in preference to the String slot, whichever setter was
         * called last.
         */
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

        /**
         * The same cast rule as setMessage(int) applies, so the title resource must be unstyled.
         */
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
    }
}
