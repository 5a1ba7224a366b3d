package com.draradex.commonutil.apputil;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;

/** Builds styled text piece by piece: each setter styles the piece appended last. */
public class SpanUtils {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils(Context context) {
        this.context = context;
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /** The size in sp when isSp, else in px. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        float px = isSp ? size * context.getResources().getDisplayMetrics().scaledDensity : size;
        return span(new AbsoluteSizeSpan(Math.round(px)));
    }

    /** The line height in px. */
    public SpanUtils setLineHeight(final int height) {
        return span(new LineHeightSpan() {
            @Override
            public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, android.graphics.Paint.FontMetricsInt fm) {
                int grow = height - (fm.descent - fm.ascent);
                if (grow > 0) fm.descent += grow;
            }
        });
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils span(Object span) {
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
