/*
 * TextView that applies a custom pixel text size only to text made of Latin letters and
 * whitespace, and reads bold and font-padding flags from XML. The attribute pass and every later
 * setText run the same regex check.
 */
package com.draradex.commonwidget.widget;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.draradex.solarmanbusiness.R;

public class SubTextView extends AppCompatTextView {
    /**
     * Pixel size from eTextSize, where 0 means no override. It is still 0 while the superclass
     * constructor runs, so setText calls made then never resize.
     */
    private float textSize;
    private boolean bold = false;
    private boolean includeFontPadding = false;

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubTextView);
        try {
            textSize = typedArray.getDimensionPixelSize(R.styleable.SubTextView_eTextSize, 0);
            bold = typedArray.getBoolean(R.styleable.SubTextView_isBold, false);
            includeFontPadding = typedArray.getBoolean(R.styleable.SubTextView_isTvIncludeFontPadding, false);

            String text = getText().toString();
            // Example: "Hello World" matches and gets the custom size, while "Hi 5" does not and
            // keeps its current size. Once applied, the size is never reset by later text that
            // does not match.
            if (text != null && text.matches("[a-zA-Z\n\\s]+")) {
                if (textSize != 0f) {
                    setTextSize(COMPLEX_UNIT_PX, textSize);
                }
            }
        } finally {
            typedArray.recycle();
        }

        if (bold) {
            getPaint().setFakeBoldText(true);
        }

        setIncludeFontPadding(includeFontPadding);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.toString().matches("[a-zA-Z\n\\s]+")) {
            if (textSize != 0f) {
                setTextSize(COMPLEX_UNIT_PX, textSize);
            }
        }
        super.setText(text, type);
    }
}
