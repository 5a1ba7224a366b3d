/*
 * Makes radio buttons anywhere below a LinearLayout act as one group. Each added child is
 * searched, and every RadioButton found gets onButtonChecked as its listener. When one becomes
 * checked, the rest are unchecked under the updating flag, and then the group listener is told its
 * id.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout whose radio buttons, at any depth, act as one group: checking one unchecks the
 * others and tells the listener its id.
 */
public class RadioGroupLinear extends LinearLayout {
    private OnCheckedChangeListener listener;
    /**
     * Set while the other buttons are being unchecked, so any callback they raise returns at once.
     */
    private boolean updating;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupLinear group, int checkedId);
    }

    public RadioGroupLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only views added directly to this layout trigger a search, and only buttons already
        // inside them at that moment are found.
        watch(child);
    }

    private void watch(View view) {
        // Setting this listener replaces any checked-change listener the button already had.
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(this::onButtonChecked);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                watch(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void onButtonChecked(CompoundButton button, boolean isChecked) {
        // Unchecks call back here with false and are ignored.
        if (!isChecked || updating) {
            return;
        }
        updating = true;
        uncheckOthers(this, button);
        updating = false;
        if (listener != null) {
            // Reports getId(), so a button without an id reports View.NO_ID.
            listener.onCheckedChanged(this, button.getId());
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
