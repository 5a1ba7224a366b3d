/*
 * Draws a ring split into coloured arc segments, one per CustomClickableProgressBean, with
 * optional radial-gradient shading, a short centre line and stacked centre texts, and can draw one
 * selected segment thicker and translucent. The constructor reads every XML attribute and then
 * calls init(), which builds a two-segment list (progress and remainder) when the max is positive.
 * setProgress rebuilds that two-segment list and setProgressBeans replaces it outright. Those two
 * and setCurSelected request a redraw, while the other setters only store a field. onDraw
 * recomputes the geometry from the view width on each pass, then draws the base circle, the
 * segment arcs and the texts, taking the centre texts from the selected or first segment.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.bean.CustomClickableProgressBean;
import com.renneto.util.BigDecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆形进度条  每份可选中  自带阴影及中间文字
 */
public class CustomShadowRoundProgressBar extends View {
    /**
     * Built once in init(); it is applied to the base circle only while no max is set and
     * isDrawDashedCircle holds, and is cleared otherwise.
     */
    private PathEffect effects;

    /**
     * 当前被选中的位置
     */
    private int curSelected = -1;
    /**
     * 被选中背景alpha
     */
    private int selectedBgAlpha = 125;
    /**
     * Bounds for unselected arcs, reset on each draw to the square of side 2 × radius around the
     * centre.
     */
    RectF oval;
    /**
     * Bounds for the selected arc, reset on each draw; see onDraw for how it lines up with the
     * thicker stroke.
     */
    RectF ovalBig;

    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * Draws the selected segment's arc with a stroke of 1.5 × roundWidth and alpha
     * selectedBgAlpha, both set in onDraw.
     */
    private Paint paintBig;
    /**
     * Each text and value paint is reconfigured from the fields on every onDraw, so changes from
     * the setters show up on the next redraw.
     */
    private Paint textTopPaint;
    private Paint textBottomPaint;
    private Paint valueTopPaint;
    private Paint valueBottomPaint;
    private Paint linePaint;

    /**
     * 圆环的颜色
     */
    private int roundDefaultColor;

    /**
     * 圆环进度的颜色
     */
    private int roundDefaultProgressColor;

    /**
     * 顶部文字
     */
    private String textTop;
    /**
     * 顶部文字颜色
     */
    private int textTopColor;
    /**
     * 顶部文字字体大小
     */
    private float textTopSize;
    /**
     * 顶部文字是否加粗
     */
    private boolean textTopIsBold;

    /**
     * 底部文字
     */
    private String textBottom;
    /**
     * 底部文字颜色
     */
    private int textBottomColor;
    /**
     * 底部文字字体大小
     */
    private float textBottomSize;
    /**
     * 底部文字是否加粗
     */
    private boolean textBottomIsBold;

    /**
     * 文字是否显示
     */
    private boolean textIsDisplayable;

    /**
     * 顶部value
     */
    private String valueTop;
    /**
     * 顶部value颜色
     */
    private int valueTopColor;
    /**
     * 顶部value字体大小
     */
    private float valueTopSize;
    /**
     * 顶部value是否加粗
     */
    private boolean valueTopIsBold;
    /**
     * 底部value
     */
    private String valueBottom;
    /**
     * 底部value颜色
     */
    private int valueBottomColor;
    /**
     * 底部value字体大小
     */
    private float valueBottomSize;
    /**
     * 底部value是否加粗
     */
    private boolean valueBottomIsBold;
    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 当前进度
     */
    private float defaultProgress;
    /**
     * 总进度
     */
    private float defaultMax;
    /**
     * 圆环的半径
     */
    private int radius = 0;
    /**
     * 开始绘制的角度
     */
    private float startRadius;

    /**
     * 中心点
     */
    private int centre = 0;
    /**
     * value是否显示
     */
    private boolean valueIsDisplayable;

    private boolean lineIsShow;//是否在中间显示一条短线
    /**
     * 中间短线的颜色
     */
    private int lineColor;
    /**
     * 中间短线的宽度
     */
    private float lineWidth;
    /**
     * 是否绘制虚线圆形
     */
    private boolean isDrawDashedCircle;
    /**
     * 是否顺时针绘制圆环
     */
    private boolean isClockwise;

    /**
     * Segments are drawn in list order. Each bean supplies its colour, the value behind its sweep,
     * and the centre texts and their colours. The list passed to setProgressBeans is stored as-is.
     */
    private List<CustomClickableProgressBean> progressBeans;
    /**
     * End angle of each segment, rebuilt on each draw. Entry 0 is startRadius mod 360, and entry
     * i+1 is entry i plus segment i's sweep, or minus it when drawing counter-clockwise. Nothing
     * outside onDraw reads it.
     */
    private List<Float> radiusList;


    public static final int STROKE = 0;
    public static final int FILL = 1;


    //阴影support
    private boolean isShowShadow;//是否显示阴影
    /**
     * The default start/end pair shades the base circle paint and the progress pair shades
     * paintBig, each as a radial gradient.
     */
    private int shadowDefaultStartColor;
    private int shadowDefaultEndColor;
    private int shadowProgressStartColor;
    private int shadowProgressEndColor;

    /**
     * Constructor for creating the view from code; it passes null attributes through the chain.
     */
    public CustomShadowRoundProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Constructor used by layout inflation, with a defStyle of 0.
     */
    public CustomShadowRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Creates the paints first, then reads the attributes inside try/finally, then calls init(),
     * which depends on the max, progress, colours and texts read here.
     */
    public CustomShadowRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paintBig = new Paint();
        textTopPaint = new Paint();
        textBottomPaint = new Paint();
        valueTopPaint = new Paint();
        valueBottomPaint = new Paint();
        linePaint = new Paint();


        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomShadowRoundProgressBar);

        // 属性集合
        try {
            // 圆环的颜色
            roundDefaultColor = mTypedArray.getColor(
                    R.styleable.CustomShadowRoundProgressBar_circleDefaultColor, Color.RED);

            // 圆环进度的颜色
            roundDefaultProgressColor = mTypedArray
                    .getColor(
                            R.styleable.CustomShadowRoundProgressBar_circleDefaultProgressColor,
                            Color.GREEN);

            //顶部文字
            textTop = mTypedArray.getString(R.styleable.CustomShadowRoundProgressBar_textTop);
            //顶部文字颜色
            textTopColor = mTypedArray
                    .getColor(
                            R.styleable.CustomShadowRoundProgressBar_textTopColor,
                            Color.GREEN);
            //顶部文字大小
            textTopSize = mTypedArray
                    .getDimension(
                            R.styleable.CustomShadowRoundProgressBar_textTopSize,
                            13);
            //顶部文字是否加粗
            textTopIsBold = mTypedArray.getBoolean(
                    R.styleable.CustomShadowRoundProgressBar_textTopIsBold, true);

            //底部文字
            textBottom = mTypedArray.getString(R.styleable.CustomShadowRoundProgressBar_textBottom);
            //底部文字颜色
            textBottomColor = mTypedArray
                    .getColor(
                            R.styleable.CustomShadowRoundProgressBar_textBottomColor,
                            Color.GREEN);
            //底部文字大小
            textBottomSize = mTypedArray
                    .getDimension(
                            R.styleable.CustomShadowRoundProgressBar_textBottomSize,
                            13);
            //底部文字是否加粗
            textBottomIsBold = mTypedArray.getBoolean(
                    R.styleable.CustomShadowRoundProgressBar_textBottomIsBold, true);
            //文字是否显示
            textIsDisplayable = mTypedArray
                    .getBoolean(
                            R.styleable.CustomShadowRoundProgressBar_textIsDisplayable,
                            true);
            //顶部value
            valueTop = mTypedArray.getString(R.styleable.CustomShadowRoundProgressBar_valueTop);
            //顶部value颜色
            valueTopColor = mTypedArray
                    .getColor(
                            R.styleable.CustomShadowRoundProgressBar_valueTopColor,
                            Color.GREEN);
            //顶部value大小
            valueTopSize = mTypedArray
                    .getDimension(
                            R.styleable.CustomShadowRoundProgressBar_valueTopSize,
                            13);
            //顶部value是否加粗
            valueTopIsBold = mTypedArray.getBoolean(
                    R.styleable.CustomShadowRoundProgressBar_valueTopIsBold, true);

            //底部value
            valueBottom = mTypedArray.getString(R.styleable.CustomShadowRoundProgressBar_valueBottom);
            //底部value颜色
            valueBottomColor = mTypedArray
                    .getColor(
                            R.styleable.CustomShadowRoundProgressBar_valueBottomColor,
                            Color.GREEN);
            //底部value大小
            valueBottomSize = mTypedArray
                    .getDimension(
                            R.styleable.CustomShadowRoundProgressBar_valueBottomSize,
                            13);
            //底部value是否加粗
            valueBottomIsBold = mTypedArray.getBoolean(
                    R.styleable.CustomShadowRoundProgressBar_valueBottomIsBold, true);
            //value是否显示
            valueIsDisplayable = mTypedArray
                    .getBoolean(
                            R.styleable.CustomShadowRoundProgressBar_valueIsDisplayable,
                            false);

            // 圆环的宽度
            roundWidth = mTypedArray.getDimension(
                    R.styleable.CustomShadowRoundProgressBar_roundWidth, 4);

            // With the max left at its default of 0, init() builds no segments and onDraw draws
            // only the base ring, dashed if that option is on.
            defaultProgress = mTypedArray.getFloat(
                    R.styleable.CustomShadowRoundProgressBar_defaultProgress, 0);
            // 最大进度
            defaultMax = mTypedArray.getFloat(
                    R.styleable.CustomShadowRoundProgressBar_defaultMax, 0);

            //开始绘制的角度
            startRadius = mTypedArray.getFloat(
                    R.styleable.CustomShadowRoundProgressBar_startRadius, 270);

            // Has an effect only while defaultMax is 0. Any positive max gives a solid ring.
            isDrawDashedCircle = mTypedArray.getBoolean(
                    R.styleable.CustomShadowRoundProgressBar_isDrawDashedCircle, true);
            //中间是否显示短线
            lineIsShow = mTypedArray
                    .getBoolean(
                            R.styleable.CustomShadowRoundProgressBar_lineIsShow,
                            false);
            lineColor = mTypedArray
                    .getColor(
                            R.styleable.CustomShadowRoundProgressBar_lineColor,
                            Color.GRAY);

            //中间短线的宽度
            lineWidth = mTypedArray
                    .getDimension(
                            R.styleable.CustomShadowRoundProgressBar_lineWidth,
                            1);

            // True sweeps positive angles and false sweeps negative ones. Canvas angles run
            // clockwise from 3 o'clock, so the default start of 270 begins the first segment at 12
            // o'clock.
            isClockwise = mTypedArray.getBoolean(
                    R.styleable.CustomShadowRoundProgressBar_isClockwise, true);

            // -1 means no arc is drawn enlarged. An index with no matching segment also leaves
            // every arc at normal size.
            curSelected = mTypedArray.getInteger(R.styleable.CustomShadowRoundProgressBar_curSelected, -1);
            // Alpha from 0 to 255. onDraw reapplies it after each setColor on paintBig, because
            // setColor replaces the alpha with the colour's own.
            selectedBgAlpha = mTypedArray.getInteger(R.styleable.CustomShadowRoundProgressBar_bgAlpha, 125);

/***********************阴影*****************************************/
            isShowShadow = mTypedArray.getBoolean(R.styleable.CustomShadowRoundProgressBar_isShowShadow, true);
            shadowDefaultEndColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_shadowDefaultEndColor, Color.WHITE);
            shadowDefaultStartColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_shadowDefaultStartColor, Color.BLACK);
            shadowProgressEndColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_shadowProgressEndColor, Color.WHITE);
            shadowProgressStartColor = mTypedArray.getColor(R.styleable.CustomShadowRoundProgressBar_shadowProgressStartColor, Color.BLACK);

        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads above throws.
            mTypedArray.recycle();
        }
        // Must follow the attribute reads, because init() uses defaultMax, defaultProgress, the
        // ring colours and the texts.
        init();
    }

    /**
     * Creates the dash effect and the two arc rectangles, then seeds the segment list. For
     * example, max 100 and progress 30 give a segment of 30 in the progress colour with share 0.3,
     * then a remainder of 70 in the ring colour with share 0.7.
     */
    private void init() {
        // A dash pattern of 5 px drawn and 5 px skipped, repeated, with a phase of 1.
        effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        oval = new RectF();
        ovalBig = new RectF();
        // Called only from the constructor, where progressBeans is still null, so the max/progress
        // test below is what decides. With max 0 the list stays null.
        if (progressBeans == null || progressBeans.isEmpty()) {
            if (defaultMax > 0 && defaultProgress >= 0) {
                progressBeans = new ArrayList<>();
                progressBeans.clear();
                // The fourth argument is the segment's share of the max. Texts and colours go into
                // each bean so the centre labels can be read from the segment.
                progressBeans.add(new CustomClickableProgressBean(defaultProgress, roundDefaultProgressColor, defaultMax, defaultProgress / defaultMax, textTop, textTopColor, textBottom, textBottomColor));
                progressBeans.add(new CustomClickableProgressBean(defaultMax - defaultProgress, roundDefaultColor, defaultMax, (defaultMax - defaultProgress) / defaultMax, textTop, textTopColor, textBottom, textBottomColor));
            }
        }
    }

    /**
     * Runs on every redraw with no cached geometry, so a change in width or roundWidth takes
     * effect on the next pass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画最外层的大圆环
         */
        centre = getWidth() / 2; // 获取圆心的x坐标
        // Example: width 200 and roundWidth 10 give centre 100 and radius 90. The normal stroke
        // reaches 95, and the selected stroke reaches radius + roundWidth = 100, the view's edge.
        // Only the width is read, and the circle is centred at (centre, centre).
        radius = (int) (centre - roundWidth / 2 - roundWidth / 2); // 圆环的半径

        // Both branches set the same paint state except the path effect. The dash applies only
        // when no max is set and the dashed option is on.
        if (defaultMax == 0 && isDrawDashedCircle) {
            //设置绘制阴影效果
            if (isShowShadow) {
                // Centred on the ring with the ring's radius as its extent. Because of MIRROR, the
                // half of the stroke beyond the radius shades back toward the start colour.
                Shader mShader1 = new RadialGradient(centre, centre, radius, new int[]{
                        shadowDefaultStartColor, shadowDefaultEndColor}, new float[]{0.1f, 1.0f}, Shader.TileMode.MIRROR);
                paint.setShader(mShader1);
            }
            paint.setColor(roundDefaultColor); // 设置圆环的颜色
            paint.setStyle(Paint.Style.STROKE); // 设置空心
            paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            paint.setAntiAlias(true); // 消除锯齿
            paint.setPathEffect(effects);
            canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

            if (isShowShadow) {
                Shader mShaderBig = new RadialGradient(centre, centre, radius, new int[]{
                        shadowProgressStartColor, shadowProgressEndColor}, new float[]{0.1f, 1.0f}, Shader.TileMode.MIRROR);
                paintBig.setShader(mShaderBig);
            }
            paintBig.setColor(roundDefaultColor); // 设置圆环的颜色
            // Must follow setColor, which would otherwise overwrite this alpha with the colour's
            // own.
            paintBig.setAlpha(selectedBgAlpha);
            paintBig.setStyle(Paint.Style.STROKE); // 设置空心
            // Example: roundWidth 8 gives a 12 px stroke for the selected arc.
            paintBig.setStrokeWidth(roundWidth + roundWidth / 2); // 设置圆环的宽度
            paintBig.setAntiAlias(true); // 消除锯齿
            // paintBig is not drawn in this block. The segment loop below uses it for the selected
            // arc, which then carries the same dash state as the base circle.
            paintBig.setPathEffect(effects);
        } else {
            //设置绘制阴影效果
            if (isShowShadow) {
                Shader mShader1 = new RadialGradient(centre, centre, radius, new int[]{
                        shadowDefaultStartColor, shadowDefaultEndColor}, new float[]{0.1f, 1.0f}, Shader.TileMode.MIRROR);
                paint.setShader(mShader1);
            }
            paint.setColor(roundDefaultColor); // 设置圆环的颜色
            paint.setStyle(Paint.Style.STROKE); // 设置空心
            paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            paint.setAntiAlias(true); // 消除锯齿
            // The paints live across draws, so clearing the effect here removes a dash left over
            // from an earlier pass drawn while the max was 0.
            paint.setPathEffect(null);
            canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

            if (isShowShadow) {
                Shader mShaderBig = new RadialGradient(centre, centre, radius, new int[]{
                        shadowProgressStartColor, shadowProgressEndColor}, new float[]{0.1f, 1.0f}, Shader.TileMode.MIRROR);
                paintBig.setShader(mShaderBig);
            }
            paintBig.setColor(roundDefaultColor); // 设置圆环的颜色
            paintBig.setAlpha(selectedBgAlpha);
            paintBig.setStyle(Paint.Style.STROKE); // 设置空心
            paintBig.setStrokeWidth(roundWidth + roundWidth / 2); // 设置圆环的宽度
            paintBig.setAntiAlias(true); // 消除锯齿
            paintBig.setPathEffect(null);
        }
        /**
         * 中间有短线
         */
        if (lineIsShow) {
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineWidth);
            linePaint.setAntiAlias(true);
            // A horizontal line through the centre reaching two thirds of the radius on each side.
            // With radius 90 it runs from centre − 60 to centre + 60.
            canvas.drawLine(centre - radius / 3.0f * 2.0f, centre, centre + radius / 3.0f * 2.0f,
                    centre, linePaint);
        }

        /**
         * 画进度百分比
         */
        oval.set(centre - radius, centre - radius,
                centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        // Grows the selected arc's bounds by roundWidth/4 so that its 1.5 × roundWidth stroke
        // keeps the same inner edge, radius − roundWidth/2, as the normal arcs. With roundWidth 8,
        // a normal arc spans radius−4 to radius+4 and the selected one spans radius−4 to radius+8.
        ovalBig.set(centre - radius - roundWidth / 4, centre - radius - roundWidth / 4,
                centre + radius + roundWidth / 4, centre + radius + roundWidth / 4); // 用于定义的圆弧的形状和大小的界限

        // A fresh list on each draw, so angles from an earlier segment list never carry over.
        radiusList = new ArrayList<>();
        if (progressBeans != null && !progressBeans.isEmpty()) {
            paint.setStrokeWidth(roundWidth);
            // The running start angle for each arc. The wraps below keep it between −360 and 360.
            Float curRadius = startRadius;
            radiusList.add(curRadius % 360);
            for (int i = 0; i < progressBeans.size(); i++) {
                // A null entry still takes its index, so selection indices keep counting it, but
                // it gets a sweep of 0 below.
                if (progressBeans.get(i) != null) {
                    paint.setColor(progressBeans.get(i).getColorRes()); //颜色取自每个对象，支持设置每个对象颜色
                    paintBig.setColor(progressBeans.get(i).getColorRes()); //颜色取自每个对象，支持设置每个对象颜色
                    paintBig.setAlpha(selectedBgAlpha);
                } else {
                    paint.setColor(roundDefaultProgressColor);
                    paintBig.setColor(roundDefaultProgressColor); // 设置进度的颜色
                    paintBig.setAlpha(selectedBgAlpha);
                }
                // The sweep comes from BigDecimalUtil.multiplyFloat, given 360 and the bean's
                // getProgress(). A null bean sweeps 0.
                float sweepAngle = progressBeans.get(i) != null ? BigDecimalUtil.multiplyFloat(360, progressBeans.get(i).getProgress()) : 0;
                float drawStartRadius = startRadius;
                // radiusList holds i+1 entries at this point, so this reads entry i, the previous
                // segment's recorded end.
                if (radiusList != null && radiusList.size() > i) {
                    drawStartRadius = radiusList.get(i);
                }
                paint.setStyle(Paint.Style.STROKE); // 设置空心
                if (isClockwise) {
                    // The selected index is drawn with the wider bounds and the translucent
                    // thicker paint. Every other index uses oval and paint.
                    if (i == curSelected) {
                        canvas.drawArc(ovalBig, curRadius, sweepAngle, false, paintBig);
                    } else {
                        canvas.drawArc(oval, curRadius, sweepAngle, false, paint);
                    }
                    //记录每段处于的弧度
                    radiusList.add(drawStartRadius + sweepAngle);
                    // Example: start 270 with sweeps 108 and 252 moves curRadius 270 → 378, which
                    // wraps to 18, then 18 → 270. radiusList is not wrapped and reads [270, 378,
                    // 630].
                    curRadius = (curRadius + sweepAngle);
                    // One subtraction is enough while each sweep is at most 360.
                    if (curRadius >= 360) {
                        curRadius = (curRadius - 360);
                    }
                } else {
                    if (i == curSelected) {
                        canvas.drawArc(ovalBig, curRadius, -sweepAngle, false, paintBig);
                    } else {
                        canvas.drawArc(oval, curRadius, -sweepAngle, false, paint);
                    }
                    radiusList.add(drawStartRadius - sweepAngle);
                    // Mirrors the clockwise case. Start 270 with sweep 108 gives a next start of
                    // 162, and the value wraps upward once it reaches −360.
                    curRadius = (curRadius - sweepAngle);
                    if (curRadius <= -360) {
                        curRadius = (curRadius + 360);
                    }
                }
            }
        }

        oval.set(centre - radius, centre - radius,
                centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

        // Starts from the XML text; the lookup below replaces both the text and its colour with
        // the segment's.
        String mValueTop = textTop;
        // With no selection (-1), the centre texts come from segment 0. A selection index past the
        // end of the list, or a null segment, falls back to the XML texts and colours.
        if (progressBeans != null && !progressBeans.isEmpty() && progressBeans.size() > Math.max(curSelected, 0) && progressBeans.get(Math.max(curSelected, 0)) != null) {
            textTopPaint.setColor(progressBeans.get(Math.max(curSelected, 0)).getColorTextTop());
            mValueTop = progressBeans.get(Math.max(curSelected, 0)).getTextTop();
        } else {
            textTopPaint.setColor(textTopColor);
        }
        textTopPaint.setStrokeWidth(0);
        textTopPaint.setTextSize(textTopSize);
        textTopPaint.setAntiAlias(true); // 抗锯齿
        // Fake bold makes glyphs heavier through the paint, with no bold typeface needed.
        textTopPaint.setFakeBoldText(textTopIsBold); // 设置是否为粗体文字
        // 居中显示
        if (mValueTop != null) {
            float textWidth = textTopPaint.measureText(mValueTop);
            if (textIsDisplayable) {
                // Centred horizontally. The baseline sits half the text size above the centre, so
                // size 13 puts it 6.5 px up.
                canvas.drawText(mValueTop, oval.centerX() - textWidth / 2,
                        oval.centerY() - textTopSize / 2, textTopPaint); // 画出顶部文字
            }
        } else {
            String currentDefaultProgress = "0.0%";
            float textWidth = textTopPaint.measureText(currentDefaultProgress);
            canvas.drawText("0.0%", oval.centerX() - textWidth / 2,
                    oval.centerY() - textTopSize / 2, textTopPaint); // 画出默认进度百分比
        }
        /**
         * 顶部value
         */
        valueTopPaint.setStrokeWidth(0);
        valueTopPaint.setTextSize(valueTopSize);
        valueTopPaint.setColor(valueTopColor);
        valueTopPaint.setAntiAlias(true);
        valueTopPaint.setFakeBoldText(valueTopIsBold);
        // The top value goes above the top text, with its baseline at centreY − textTopSize −
        // valueTopSize/2. With both sizes at 13, that is 19.5 px up.
        if (valueTop != null && valueIsDisplayable) {
            float valueWidth = valueTopPaint.measureText(valueTop);
            canvas.drawText(valueTop, oval.centerX() - valueWidth / 2,
                    oval.centerY() - textTopSize - valueTopSize / 2, valueTopPaint);
        }
        /**
         * 底部文字标题
         */
        String mValueBottom = textBottom;
        // Same segment lookup as for the top text, picking the bottom text and its colour.
        if (progressBeans != null && !progressBeans.isEmpty() && progressBeans.size() > Math.max(curSelected, 0) && progressBeans.get(Math.max(curSelected, 0)) != null) {
            textBottomPaint.setColor(progressBeans.get(Math.max(curSelected, 0)).getColorTextBottom());
            mValueBottom = progressBeans.get(Math.max(curSelected, 0)).getTextBottom();
        } else {
            textBottomPaint.setColor(textBottomColor);
        }
        textBottomPaint.setStrokeWidth(0);
        textBottomPaint.setTextSize(textBottomSize);
        textBottomPaint.setAntiAlias(true); // 抗锯齿
        textBottomPaint.setFakeBoldText(textBottomIsBold); // 设置是否为粗体文字

        /**
         * 底部value
         */
        valueBottomPaint.setStrokeWidth(0);
        valueBottomPaint.setTextSize(valueBottomSize);
        valueBottomPaint.setColor(valueBottomColor);
        valueBottomPaint.setAntiAlias(true);
        valueBottomPaint.setFakeBoldText(valueBottomIsBold);
        // When the bottom value is shown, it sits first below the centre at 1.5 × valueBottomSize,
        // and the bottom text goes a further 1.5 × textBottomSize down. With both sizes at 13, the
        // baselines are 19.5 and 39 px below the centre.
        if (valueBottom != null && valueIsDisplayable) {
            float valueWidth = valueBottomPaint.measureText(valueBottom);
            canvas.drawText(valueBottom, oval.centerX() - valueWidth / 2,
                    oval.centerY() + valueBottomSize * 3 / 2, valueBottomPaint);
            // A null bottom text shows "--" instead, and the placeholder ignores
            // textIsDisplayable.
            if (mValueBottom != null) {
                float textWidth = textBottomPaint.measureText(mValueBottom);
                if (textIsDisplayable) {
                    canvas.drawText(mValueBottom, oval.centerX() - textWidth / 2,
                            oval.centerY() + valueBottomSize * 3 / 2 + textBottomSize * 3 / 2, textBottomPaint);
                }
            } else {
                String currentDefaultProgress = "--";
                float textWidth = textBottomPaint.measureText(currentDefaultProgress);
                canvas.drawText(currentDefaultProgress, oval.centerX() - textWidth / 2,
                        oval.centerY() + valueBottomSize * 3 / 2 + textBottomSize * 3 / 2, textBottomPaint);
            }
        } else {
            // With no value shown, the bottom text's baseline sits 1.5 × textBottomSize below the
            // centre, which is 19.5 px at size 13.
            if (mValueBottom != null) {
                float textWidth = textBottomPaint.measureText(mValueBottom);
                if (textIsDisplayable) {
                    canvas.drawText(mValueBottom, oval.centerX() - textWidth / 2,
                            oval.centerY() + textBottomSize * 3 / 2, textBottomPaint);
                }
            } else {
                String currentDefaultProgress = "--";
                float textWidth = textBottomPaint.measureText(currentDefaultProgress);
                canvas.drawText(currentDefaultProgress, oval.centerX() - textWidth / 2,
                        oval.centerY() + textBottomSize * 3 / 2, textBottomPaint);
            }
        }

    }

    public float getMax() {
        return defaultMax;
    }

    /**
     * 设置进度的最大值
     */
    public void setMax(float max) {
        // Rejects a negative max and accepts 0. The value is only stored: segments built from the
        // old max remain until setProgress rebuilds them, and no redraw is requested.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.defaultMax = max;
    }

    public float getProgress() {
        return defaultProgress;
    }

    /**
     * 设置进度，刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public void setProgress(float progress) {
        // Clamps the progress to the range 0 to max. For example, with max 100 a progress of 150
        // becomes 100, which gives segments of 100 and 0.
        if (progress < 0) {
            progress = 0;
        }

        if (progress > defaultMax) {
            progress = defaultMax;
        }

        this.defaultProgress = progress;

        // Replaces any list given through setProgressBeans with the two-segment form, using the
        // ring colours and XML texts current at the time of the call.
        progressBeans = new ArrayList<>();
        progressBeans.clear();
        progressBeans.add(new CustomClickableProgressBean(defaultProgress, roundDefaultProgressColor, defaultMax, defaultProgress / defaultMax, textTop, textTopColor, textBottom, textBottomColor));
        progressBeans.add(new CustomClickableProgressBean(defaultMax - defaultProgress, roundDefaultColor, defaultMax, (defaultMax - defaultProgress) / defaultMax, textTop, textTopColor, textBottom, textBottomColor));

        // The dirty rect covers the whole measured view.
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Values above 360 are reduced mod 360, so 450 becomes 90, while 360 and negative values are
     * kept. The float overload below stores its value unchanged, and neither overload requests a
     * redraw.
     */
    public void setStartRadius(int startRadius) {
        if (startRadius > 360) {
            this.startRadius = startRadius % 360;
        } else {
            this.startRadius = startRadius;
        }
    }

    /**
     * Only stored. Existing segments keep their old colour until setProgress rebuilds them, and
     * the base circle picks up the change on the next draw.
     */
    public void setCricleColor(int color) {
        this.roundDefaultColor = color;
    }

    public void setCricleProgressColor(int color) {
        this.roundDefaultProgressColor = color;
    }

    public String getTextTop() {
        return textTop;
    }

    /**
     * The centre shows the segment's text whenever a segment is available, so this value appears
     * only when no segment list exists or after setProgress rebuilds the list.
     */
    public void setTextTop(String textTop) {
        this.textTop = textTop;
    }

    public String getTextBottom() {
        return textBottom;
    }

    public void setTextBottom(String textBottom) {
        this.textBottom = textBottom;
    }

    public int getTextTopColor() {
        return textTopColor;
    }

    public void setTextTopColor(int textTopColor) {
        this.textTopColor = textTopColor;
    }

    public float getTextTopSize() {
        return textTopSize;
    }

    public void setTextTopSize(float textTopSize) {
        this.textTopSize = textTopSize;
    }

    public int getTextBottomColor() {
        return textBottomColor;
    }

    public void setTextBottomColor(int textBottomColor) {
        this.textBottomColor = textBottomColor;
    }

    public float getTextBottomSize() {
        return textBottomSize;
    }

    public void setTextBottomSize(float textBottomSize) {
        this.textBottomSize = textBottomSize;
    }

    public String getValueTop() {
        return valueTop;
    }

    public void setValueTop(String valueTop) {
        this.valueTop = valueTop;
    }

    public String getValueBottom() {
        return valueBottom;
    }

    public void setValueBottom(String valueBottom) {
        this.valueBottom = valueBottom;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * Read in onDraw for both the radius and the stroke widths, and takes effect on the next
     * redraw.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public boolean isLineIsShow() {
        return lineIsShow;
    }

    public void setLineIsShow(boolean lineIsShow) {
        this.lineIsShow = lineIsShow;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getStartRadius() {
        return startRadius;
    }

    public void setStartRadius(float startRadius) {
        this.startRadius = startRadius;
    }

    public boolean isTextIsDisplayable() {
        return textIsDisplayable;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public int getCurSelected() {
        return curSelected;
    }

    /**
     * The index is not range-checked. Indices with no matching segment enlarge nothing and fall
     * back to the XML texts.
     */
    public void setCurSelected(int curSelected) {
        this.curSelected = curSelected;
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Returns the stored list itself, so changes made to it appear on the next draw.
     */
    public List<CustomClickableProgressBean> getProgressBeans() {
        return progressBeans;
    }

    public void setProgressBeans(List<CustomClickableProgressBean> progressBeans) {
        // A null or empty list draws no arcs and takes the centre texts from the XML fields.
        this.progressBeans = progressBeans;
        postInvalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

}
