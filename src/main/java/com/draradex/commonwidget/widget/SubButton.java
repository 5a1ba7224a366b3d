/*
 * Button that dims its background while a finger is down, with bold, all-caps and font-padding
 * settings read from XML attributes. The constructor reads the attributes, caches the background
 * drawable and applies the text style; onTouchEvent then changes the cached drawable's alpha
 * before passing the event on.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.draradex.solarmanbusiness.R;

public class SubButton extends AppCompatButton {
    private Drawable background;
    /**
     * The two-argument constructor overwrites this true, and a missing isShowPressEffect attribute
     * yields false.
     */
    private boolean showPressEffect = true;
    private boolean allCaps = false;
    private boolean fakeBold = false;
    private boolean includeFontPadding = false;

    public SubButton(Context context) {
        this(context, null);
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.SubButton, 0, 0);
        try {
            showPressEffect = typedArray.getBoolean(R.styleable.SubButton_isShowPressEffect, false);
            allCaps = typedArray.getBoolean(R.styleable.SubButton_isTextAllCaps, false);
            fakeBold = typedArray.getBoolean(R.styleable.SubButton_isBtnTextBold, false);
            includeFontPadding = typedArray.getBoolean(R.styleable.SubButton_isBtnIncludeFontPadding, false);
        } finally {
            typedArray.recycle();
        }
        // Cached once, so a background set later through setBackground is not the one dimmed in
        // onTouchEvent.
        background = getBackground();

        applyTextStyle();
    }

    private void applyTextStyle() {
        if (fakeBold) {
            getPaint().setFakeBoldText(true);
        }
        setAllCaps(allCaps);
        setIncludeFontPadding(includeFontPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showPressEffect) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 0xbf out of 0xff is about 75% opacity while pressed; ACTION_UP restores full
            // opacity.
            background.setAlpha(0xbf);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            background.setAlpha(0xff);
        }
        invalidate();
        return super.onTouchEvent(event);
    }
}
