/*
 * Dialog class with a nested builder that gathers title, message, custom view, button texts,
 * listeners and flags. create() turns them into a themed dialog built from
 * custom_alert_dialog_layout. For the title, the message and each button, a CharSequence value set
 * through its own overload wins over the String value. A button with no text is hidden along with
 * the divider, and the other button gets the bottom background. Click handlers call the caller's
 * listener and then, when autoDismiss is true, dismiss the dialog.
 */
package com.renneto.dialog;

import app.codec.ExceptionLogger;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draradex.commonwidget.R;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;

public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class AlertBuilder {

        private Context context;
        private String title;
        /**
         * Set by the String and resource-id setMessage overloads. create() shows it only when
         * messageText is null.
         */
        private String message;
        private View customView;
        /**
         * Set only by setMessage(CharSequence), and it takes precedence over message.
         */
        private CharSequence messageText;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;
        private String positiveText;
        private String negativeText;
        private CharSequence positiveTextSequence;
        private CharSequence negativeTextSequence;
        private CharSequence titleText;

        /**
         * If a button has text but its listener is null, create() attaches no click handler to it.
         */
        private DialogInterface.OnClickListener positiveListener = null;

        private DialogInterface.OnClickListener negativeListener = null;

        /**
         * Defaults to true. When false, the listeners must dismiss the dialog themselves.
         */
        private boolean autoDismiss = true;

        public AlertBuilder(Context context) {
            this.context = context;
        }

        /**
         * Builds a new dialog on each call from the builder's current values. Later changes to the
         * builder do not affect a dialog that was already created.
         */
        public CustomAlertDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomAlertDialog dialog = new CustomAlertDialog(context, com.draradex.commonwidget.R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Inflated with no parent, so the layout parameters are given explicitly when the view
            // is added.
            final View layout = inflater.inflate(com.draradex.solarmanbusiness.R.layout.custom_alert_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A String argument to setTitle picks the String overload, because it is the more
            // specific one. So titleText is set only for a non-String CharSequence, such as a
            // Spannable, or a variable typed as CharSequence.
            if (titleText != null) {
                ((SubTextView) layout.findViewById(com.draradex.solarmanbusiness.R.id.tvTitle)).setText(titleText);
            } else {
                ((SubTextView) layout.findViewById(com.draradex.solarmanbusiness.R.id.tvTitle)).setText(title == null ? "" : title);
            }

            View line = layout.findViewById(com.draradex.solarmanbusiness.R.id.line);

            // Either field is enough to show the button. If both are set, the CharSequence text is
            // used.
            if (positiveTextSequence != null || null != positiveText) {
                ((SubButton) layout.findViewById(com.draradex.solarmanbusiness.R.id.btnPositive)).setText(positiveTextSequence == null ? positiveText : positiveTextSequence);
                if ((positiveListener) != null) {
                    ((SubButton) layout.findViewById(com.draradex.solarmanbusiness.R.id.btnPositive)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener gets the dialog and BUTTON_POSITIVE and runs before any
                            // dismissal, so it can still read the dialog's views.
                            positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                            if (autoDismiss) {
                                try{
                                    dialog.dismiss();
                                }catch (IllegalArgumentException e) {
                                    ExceptionLogger.printStackTrace(e);
                                }

                            }
                        }
                    });
                }
            } else {
                // With no positive text, the positive button and the divider are hidden, and the
                // negative button takes the bottom background. If neither button has text, both
                // are hidden.
                layout.findViewById(com.draradex.solarmanbusiness.R.id.btnPositive).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                layout.findViewById(com.draradex.solarmanbusiness.R.id.btnNegative).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            if (negativeTextSequence != null || null != negativeText) {
                ((SubButton) layout.findViewById(com.draradex.solarmanbusiness.R.id.btnNegative)).setText(negativeTextSequence == null ? negativeText : negativeTextSequence);
                if ((negativeListener) != null) {
                    ((SubButton) layout.findViewById(com.draradex.solarmanbusiness.R.id.btnNegative)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mirrors the positive handler, passing BUTTON_NEGATIVE.
                            negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                            if (autoDismiss) {
                                try{
                                    dialog.dismiss();
                                }catch (IllegalArgumentException e) {
                                    ExceptionLogger.printStackTrace(e);
                                }

                            }
                        }
                    });
                }
            } else {
                // Same fallback in the other direction: the negative button is hidden and the
                // positive button takes the bottom background.
                layout.findViewById(com.draradex.solarmanbusiness.R.id.btnNegative).setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                layout.findViewById(com.draradex.solarmanbusiness.R.id.btnPositive).setBackgroundResource(R.drawable.selector_btn_choose_or_not_bottom);
            }

            SubTextView tvMessage = layout.findViewById(com.draradex.solarmanbusiness.R.id.tvMessage);
            // A CharSequence message gets LinkMovementMethod so that clickable spans respond. The
            // transparent highlight hides the colored background that otherwise shows on tap.
            if (messageText != null) {
                tvMessage.setText(messageText);
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setHighlightColor(Color.TRANSPARENT);
            } else if (message != null) {
                tvMessage.setText(message);
                tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                ((LinearLayout) layout.findViewById(com.draradex.solarmanbusiness.R.id.lyContent)).setVisibility(View.GONE);
            }

            // A custom view clears the message views from lyContent and puts itself there instead.
            // This step does not change lyContent's visibility.
            if (customView != null) {
                ((LinearLayout) layout.findViewById(com.draradex.solarmanbusiness.R.id.lyContent)).removeAllViews();
                ((LinearLayout) layout.findViewById(com.draradex.solarmanbusiness.R.id.lyContent)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);
            return dialog;
        }

        public AlertBuilder setAutoDismiss(final boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public AlertBuilder setCancelable(final boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertBuilder setCanceledOnTouchOutside(final boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AlertBuilder setCustomView(final View view) {
            customView = view;
            return this;
        }

        /**
         * Stored apart from the String message. Both can be set, and this one wins in create().
         */
        public AlertBuilder setMessage(final CharSequence message) {
            messageText = message;
            return this;
        }

        public AlertBuilder setMessage(final int resMsg) {
            // The resource text goes into the String field, so it gets the scrolling behavior, not
            // clickable links.
            message = (String) context.getText(resMsg);
            return this;
        }

        public AlertBuilder setMessage(final String msg) {
            message = msg;
            return this;
        }

        /**
         * Each button setter also replaces the listener. Mixing the CharSequence and String forms
         * keeps both texts, and create() shows the CharSequence text with the listener from the
         * last call.
         */
        public AlertBuilder setNegativeButton(final CharSequence negativeTextSequence, final DialogInterface.OnClickListener listener) {
            this.negativeTextSequence = negativeTextSequence;
            this.negativeListener = listener;
            return this;
        }

        public AlertBuilder setNegativeButton(int resId, final DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(resId);
            this.negativeListener = listener;
            return this;
        }

        public AlertBuilder setNegativeButton(final String negativeText, final DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Same rules as setNegativeButton: the CharSequence text wins over the String text, and
         * the last call sets the listener.
         */
        public AlertBuilder setPositiveButton(final CharSequence positiveTextSequence, final DialogInterface.OnClickListener listener) {
            this.positiveTextSequence = positiveTextSequence;
            this.positiveListener = listener;
            return this;
        }

        public AlertBuilder setPositiveButton(int resId, final DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(resId);
            this.positiveListener = listener;
            return this;
        }

        public AlertBuilder setPositiveButton(final String positiveText, final DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Stored apart from title and used in preference to it.
         */
        public AlertBuilder setTitle(CharSequence titleText) {
            this.titleText = titleText;
            return this;
        }

        public AlertBuilder setTitle(final int resTitle) {
            title = (String) context.getText(resTitle);
            return this;
        }

        public AlertBuilder setTitle(final String title) {
            this.title = title;
            return this;
        }
    }
}
