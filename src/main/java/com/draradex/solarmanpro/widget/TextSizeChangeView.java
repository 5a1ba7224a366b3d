/*
 * Keeps a normal and a selected text size and colour. Every setter and every selection change
 * reapplies the pair that matches isSelected().
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab title that is larger, and in its own colour, while selected.
 */
public class TextSizeChangeView extends AppCompatTextView {
    /**
     * Sizes are in sp, and both are 15 until set.
     */
    private float textSize = 15;
    private float textSelectedSize = 15;
    private int textColor;
    private int textSelectedColor;

    public TextSizeChangeView(Context context) {
        super(context);
        // Both colours start as the current text colour, so selection changes no colour until the
        // colours are set.
        textColor = textSelectedColor = getCurrentTextColor();
    }

    @Override
    public void setTextSize(float size) {
        textSize = size;
        apply();
    }

    public void setTextSelectedSize(float size) {
        textSelectedSize = size;
        apply();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        apply();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        apply();
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        apply();
    }

    private void apply() {
        // Calls super directly so the overridden setters do not overwrite the stored values or
        // call apply again.
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected() ? textSelectedSize : textSize);
        super.setTextColor(isSelected() ? textSelectedColor : textColor);
    }
}
