/*
 * An image button that only passes its context and XML attributes on to AppCompatImageButton, so
 * that layouts can declare it.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The image button of the app's pages (toolbar back buttons and the like).
 */
public class SubImageButton extends AppCompatImageButton {

    public SubImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
