/*
 * Draws a horizontal progress fill as a rounded or square rectangle, in either a flat colour or a
 * start-to-end linear gradient. The fill's length is progress divided by max, applied to the view
 * width. The constructor reads XML attributes, falling back to resource defaults, and builds one
 * shared Paint. onLayout caches the size and padding that onDraw reads, so drawing depends on a
 * layout pass having run. Only setProgress and setBgGradient request a redraw; the other setters
 * take effect at the next redraw.
 */
package com.draradex.apblecomponent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.draradex.apblecomponent.R;

import app.util.MathUtils;

/**
 * 自定义渐变色进度条组件
 */
public class GradientProgressBar extends View {

    private Context context;
    private Paint paint;
    private int barBgColor;
    private int barProgressColor;
    private int startProgressColor;
    private int endProgressColor;
    private boolean bgGradient;
    private boolean progressStrokeCapRound;
    /**
     * Corner radius for the rounded fill; a value of zero or less is replaced in onDraw by half
     * the cached height, and that replacement is stored back into this field.
     */
    private float defaultCapRoundRadius;
    /**
     * Both progress and max default to 0 from XML, and while max is 0 nothing is drawn.
     */
    private float progress;
    private float max;

    private int width, height;
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes come from the apble_GradientProgressBar styleable, and each missing attribute
        // falls back to a colour resource, a dimension resource or a literal default; the
        // TypedArray is recycled in finally even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.apble_GradientProgressBar);
        try {
            barBgColor = typedArray.getColor(R.styleable.apble_GradientProgressBar_apble_barBgColor,
                    ContextCompat.getColor(this.context, R.color.apble_gradient_progress_bg_color));
            bgGradient = typedArray.getBoolean(R.styleable.apble_GradientProgressBar_apble_isBgGradient, true);
            barProgressColor = typedArray.getColor(R.styleable.apble_GradientProgressBar_apble_barProgressColor,
                    ContextCompat.getColor(this.context, R.color.apble_gradient_progress_progress_color));
            startProgressColor = typedArray.getColor(R.styleable.apble_GradientProgressBar_apble_startProgressColor,
                    ContextCompat.getColor(this.context, R.color.apble_gradient_progress_start_color));
            endProgressColor = typedArray.getColor(R.styleable.apble_GradientProgressBar_apble_endProgressColor,
                    ContextCompat.getColor(this.context, R.color.apble_gradient_progress_end_color));
            progressStrokeCapRound = typedArray.getBoolean(R.styleable.apble_GradientProgressBar_apble_isProgressStrokeCapRound, true);
            progress = typedArray.getFloat(R.styleable.apble_GradientProgressBar_apble_defaultGradientProgress, 0);
            max = typedArray.getFloat(R.styleable.apble_GradientProgressBar_apble_defaultGradientMax, 0);
            defaultCapRoundRadius = typedArray.getDimension(R.styleable.apble_GradientProgressBar_apble_defaultCapRoundRadius,
                    this.context.getResources().getDimension(R.dimen.apble_gradient_progress_round_size));
        } finally {
            typedArray.recycle();
        }
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The flat colour is copied from barProgressColor once, here; in gradient mode the shader
        // set in onDraw takes the colour's place.
        paint.setColor(barProgressColor);
    }

    public void setBarBgColor(int barBgColor) {
        this.barBgColor = barBgColor;
    }

    public void setBarProgressColor(int barProgressColor) {
        this.barProgressColor = barProgressColor;
    }

    public void setProgressStartColor(int startProgressColor) {
        this.startProgressColor = startProgressColor;
    }

    public void setProgressEndColor(int endProgressColor) {
        this.endProgressColor = endProgressColor;
    }

    public void setBgGradient(boolean bgGradient) {
        this.bgGradient = bgGradient;
        // postInvalidate may be called off the UI thread, and the dirty rectangle covers the whole
        // measured view.
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setProgressStrokeCapRound(boolean progressStrokeCapRound) {
        this.progressStrokeCapRound = progressStrokeCapRound;
    }

    public boolean isProgressStrokeCapRound() {
        return progressStrokeCapRound;
    }

    public void setDefaultCapRoundRadius(float defaultCapRoundRadius) {
        this.defaultCapRoundRadius = defaultCapRoundRadius;
    }

    public void setProgress(float progress) {
        // Clamps into 0..max using the max in force at this call, so setMax must come first: with
        // the default max of 0, setProgress(50) stores 0. onDraw clamps again in case max later
        // shrinks.
        this.progress = progress < 0 ? 0 : progress;
        this.progress = this.progress > max ? max : this.progress;

        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setMax(float max) {
        // Neither redraws nor re-clamps progress; the new max is used at the next onDraw.
        this.max = max;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size and padding are cached here for onDraw, and they stay 0 until a layout pass has
        // run.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Falls back to a pill shape, so a 20 px tall view gets a 10 px radius.
        if (defaultCapRoundRadius <= 0) defaultCapRoundRadius = height / 2F;

        // Nothing is drawn when max or progress is zero or negative, so an empty bar shows only
        // the view's background.
        if (max <= 0 || progress <= 0) return;
        if (progress > max) progress = max;

        // The fill length is the progress/max ratio applied to the full measured width, with both
        // steps done through MathUtils using a scale argument of 3; progress 30 of max 120 in a
        // 400 px view gives 100 px.
        float progressWidth = MathUtils.multiplyFloatsScaled(width, MathUtils.divideFloatsScaled(progress, max, 3), 3);

        // The gradient is rebuilt on each draw across only the filled length, so the end colour
        // sits at the fill's tip rather than at the view's right edge.
        if (bgGradient) paint.setShader(createProgressGradient(progressWidth));

        if (progressStrokeCapRound) {
            // The fill starts at the left padding and ends at progressWidth minus the right
            // padding, with the top and bottom padding as insets. Because progressWidth comes from
            // the unpadded width, a 100 px fill with 8 px of right padding ends at x 92.
            canvas.drawRoundRect(paddingLeft, paddingTop, progressWidth - paddingRight, height - paddingBottom, defaultCapRoundRadius, defaultCapRoundRadius, paint);
        } else {
            canvas.drawRect(paddingLeft, paddingTop, progressWidth - paddingRight, height - paddingBottom, paint);
        }
    }

    private LinearGradient createProgressGradient(float width) {
        // Horizontal gradient from x 0 to the given width; REPEAT would only apply beyond that
        // width, which the drawn rectangle does not reach.
        return new LinearGradient(0, 0, width, 0, startProgressColor, endProgressColor, Shader.TileMode.REPEAT);
    }

}
