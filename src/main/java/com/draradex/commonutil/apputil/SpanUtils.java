/*
 * Builds styled text in pieces. append first applies the styles pending for the previous piece to
 * that piece, then starts a new piece at the end of the text. Setters only record styles until the
 * next append or create applies them. For example,
 * append("A").setForegroundColor(c).append("BC").create() colours "A" and leaves "BC" plain.
 */
package com.draradex.commonutil.apputil;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;

/**
 * Builds styled text piece by piece: each append starts a piece, and the setters that follow style it.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * -1 means no open piece; styles set while it is -1 are dropped at the next apply.
     */
    private int start = -1;
    private Integer foregroundColor, fontSize, lineHeight;
    private boolean fontSizeIsSp;

    public SpanUtils(Context context) {
    }

    public SpanUtils append(CharSequence text) {
        // Closes the previous piece so its styles do not reach the new text.
        applyLast();
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        fontSize = size;
        fontSizeIsSp = isSp;
        return this;
    }

    public SpanUtils setLineHeight(int height) {
        lineHeight = height;
        return this;
    }

    public SpannableStringBuilder create() {
        // A second call finds no open piece and returns the same builder unchanged.
        applyLast();
        return builder;
    }

    private void applyLast() {
        int end = builder.length();
        // An empty piece gets no span; its styles are still dropped below.
        if (start >= 0 && end > start) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking the style.
            if (foregroundColor != null) builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With isSp true the size is in sp; with false it is in pixels.
            if (fontSize != null) builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsSp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (lineHeight != null) builder.setSpan(new LineHeightSpan.Standard(lineHeight), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        start = -1;
        // Reset so each piece starts unstyled.
        foregroundColor = fontSize = lineHeight = null;
    }
}
