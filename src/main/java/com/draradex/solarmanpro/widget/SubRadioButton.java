/*
 * An AppCompat radio button that only passes its XML context and attributes to the base class.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class SubRadioButton extends AppCompatRadioButton {
    public SubRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
