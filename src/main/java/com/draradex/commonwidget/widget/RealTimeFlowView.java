/*
 * Draws an eight-item flow diagram: each item's icon, value and label sit at a corner, a side
 * midpoint or the top or bottom centre, joined to a central image by a polyline of horizontal and
 * vertical segments, and IN or OUT items get an arrow moving along that line. The constructor
 * reads attributes and prepares bitmaps, paints, empty paths and an idle animator. setFlowItems
 * reloads icons and paints, marks the geometry stale, requests layout and starts the animator;
 * onLayout then recomputes anchor points and rebuilds paths while that mark is set. Each animator
 * tick stores a 0–1 fraction, and onDraw places the arrows at that fraction of each path.
 */
package com.draradex.commonwidget.widget;

import model.FlowItem;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.draradex.commonwidget.R;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;
import app.util.StringUtils;

/**
 * 实时流动图
 */
public class RealTimeFlowView extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Kept for ContextCompat.getColor in initPaints, which resolves each item's custom line colour
     * resource.
     */
    private Context context = null;
    /**
     * Gap between the padding edge and the top row's icon tops (and the bottom row's icon
     * bottoms); the 30 here is replaced in initAttributes by the attribute or its dimension
     * default. Top-row and bottom-row text is drawn inside this gap, so it needs to be roughly two
     * text lines tall to keep the labels clear of the icons.
     */
    private float marginVertical = 30F;
    private float itemImageSize;
    /**
     * Size of item 0's decoded icon, taken in loadItemBitmaps and used as the size of every item
     * when placing icons, text and path ends; stays 0 until an icon for index 0 decodes.
     */
    private float itemImageWidth;
    private float itemImageHeight;
    private Paint bitmapPaint;
    private TextPaint labelPaint;
    private TextPaint valuePaint;
    /**
     * Dimensions of the central image; onLayout derives the inner path endpoints from them so each
     * line stops at the image's edge, and onDraw centres the image on the view.
     */
    private float centerBitmapWidth;
    private float centerBitmapHeight;
    /**
     * Half the arrow bitmap's width, part of the offset drawFlowParticles applies to the bitmap's
     * corner so the arrow straddles the line.
     */
    private float triangleHalfWidth;
    /**
     * Measured size captured in onLayout; onDraw uses it to centre the central image, and the
     * right-hand items use it to clamp their text.
     */
    private int viewWidth;
    private int viewHeight;
    private ValueAnimator animator;
    /**
     * Vertical step between the value row and the label row of each item's text block.
     */
    private float textLineHeight;

    private float decodeSize;
    private boolean labelBold = false;
    private boolean valueBold = true;
    private int labelColor;
    private int valueColor;
    private float labelTextSize;
    private float valueTextSize;

    /**
     * 流动相关的配置
     */
    private float flowLineCornerRadius;
    private float flowLineSize;
    private int flowColor;
    private int disableColor;
    /**
     * Items in index order 0..7 (onLayout shows the position of each index); starts empty, so the
     * constructor picks disabled default icons and colours. setFlowItems stores the caller's list
     * itself, and the is* helpers guard against null, a short list and null entries.
     */
    private List<FlowItem> flowItems = new ArrayList<>();
    /**
     * Fixes the length of the per-item arrays below; onLayout also builds exactly eight positions.
     */
    private final int itemCount = 8;  // 流动图数量，默认8个，不可修改
    private int flowStep = 25;
    private int flowOffset = 0;
    private int flowInterval;
    /**
     * Milliseconds for one arrow trip along a path; initAnimator falls back to 4000 when this is
     * zero or negative.
     */
    private int flowDuration;
    /**
     * Latest animator value in [0, 1]; drawFlowParticles multiplies it by each path's length, so
     * every arrow covers its own path in one animator cycle whatever that path's length.
     */
    private float animatedFraction;
    /**
     * 数据变化后，需要重新布局标识
     */
    private boolean needsLayout = false;

    /**
     * 各个坐标点位
     */
    private PointF topLeft, topRight;
    private PointF leftUpperMid, leftUpperInner, leftUpperPoint, leftUpperMidLow;
    private PointF leftTopPoint, rightTopPoint;
    private PointF rightUpperMid, rightUpperInner, rightUpperPoint, rightUpperMidLow;
    private PointF leftMiddle, leftMidInner;
    private PointF rightMiddle, rightMidInner;
    private PointF centerTop, centerTopLow, centerTopInner, centerTopItemBottom;
    private PointF centerBottomItemTop;
    private PointF centerBottom, centerBottomItem;
    private PointF centerLowerPoint;
    private PointF leftBottomPos, leftLowerPoint, leftLowerMid, leftLowerInner;
    private PointF leftLowerPointAlt, leftLowerMidAlt;
    private PointF rightBottomPos, rightLowerPoint, rightLowerMid, rightLowerInner;
    private PointF rightLowerPointAlt, rightLowerMidAlt;

    /**
     * path 坐标点集合
     */
    private List<List<PointF>> pathPoints = new ArrayList<>();
    /**
     * Per-item polylines, built in onLayout and drawn by the draw*Item methods; an empty path
     * draws nothing.
     */
    private Path[] itemPaths = new Path[itemCount];
    /**
     * Stroke paints rebuilt by initPaints whenever the items change, since each colour depends on
     * the item's status.
     */
    private Paint[] itemPaints = new Paint[itemCount];
    /**
     * Length and position lookups over itemPaths, re-pointed at the rebuilt paths at the end of
     * onLayout's rebuild.
     */
    private PathMeasure[] pathMeasures = new PathMeasure[itemCount];
    /**
     * Icons drawn at each position, chosen in loadItemBitmaps.
     */
    private Bitmap[] itemBitmaps = new Bitmap[itemCount];

    /**
     * 中间图标和箭头图标
     */
    private Bitmap centerBitmap;
    private Bitmap triangleBitmap;
    /**
     * Resource ids decoded by loadCenterBitmap and loadTriangleBitmap; the setters replace them
     * and decode again.
     */
    private int centerImageRes = R.mipmap.ic_real_time_flow_view_center;
    private int triangleImageRes = R.mipmap.ic_real_time_flow_view_triangle;
    private FlowDirection flowDirection = FlowDirection.RIGHT;

    /**
     * Item states: IN orders the path and arrow from the item toward the centre, OUT reverses that
     * order, STATIC draws the line in the active colour with no arrow, DISABLE uses the disabled
     * icon and colour with no arrow, and HIDE draws nothing for the item.
     */
    public enum FlowStatus {
        IN,           // 正向
        OUT,          // 反向
        STATIC,       // 无流动，无箭头
        DISABLE,      // 置灰
        HIDE,         // 隐藏
    }

    public enum FlowDirection{
        TOP,        // 向上
        LEFT,            // 向左
        RIGHT,           // 向右
        BOTTOM,           // 向下
        NONE
    }

    /**
     * Code-only constructor; delegates with no attributes, so every setting comes from the
     * resource defaults.
     */
    public RealTimeFlowView(Context context) {
        this(context, null);
    }

    /**
     * Inflation constructor: reads the RealTimeFlowView styled attributes and prepares all drawing
     * state; nothing moves until setFlowItems starts the animator.
     */
    public RealTimeFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    /**
     * True only for an existing, non-null item whose status is IN or OUT; these are the items that
     * get a moving arrow.
     */
    private boolean isFlowing(int index) {
        return flowItems != null && flowItems.size() > index && flowItems.get(index) != null
                && (FlowStatus.IN == flowItems.get(index).getStatus() || FlowStatus.OUT == flowItems.get(index).getStatus());
    }

    /**
     * True for any existing, non-null item that is not HIDE, so DISABLE and STATIC items are still
     * drawn; an index beyond the list counts as hidden.
     */
    private boolean isVisible(int index) {
        return flowItems != null && flowItems.size() > index && flowItems.get(index) != null
                && FlowStatus.HIDE != flowItems.get(index).getStatus();
    }

    /**
     * Active means IN, OUT or STATIC; it selects the coloured icon in getItemImageRes and the flow
     * colour in initPaints, while DISABLE and missing items get the disabled variants.
     */
    private boolean isActiveItem(int index) {
        return flowItems != null && flowItems.size() > index && flowItems.get(index) != null
                && (FlowStatus.IN == flowItems.get(index).getStatus()
                || FlowStatus.OUT == flowItems.get(index).getStatus()
                || FlowStatus.STATIC == flowItems.get(index).getStatus());
    }

    /**
     * Stroke-only paint for the connecting lines; the CornerPathEffect rounds the right-angle
     * bends of each polyline with flowLineCornerRadius when drawn.
     */
    private Paint createStrokePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(flowLineSize);
        paint.setColor(color);
        PathEffect pathEffect = new CornerPathEffect(flowLineCornerRadius);
        paint.setPathEffect(pathEffect);
        return paint;
    }

    /**
     * Anti-aliased text paint; fakeBold thickens glyphs without needing a bold typeface.
     */
    private TextPaint createTextPaint(float textSize, int color, boolean fakeBold) {
        TextPaint textPaint = new TextPaint();
        textPaint.setStrokeWidth(0f);
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(fakeBold);
        return textPaint;
    }


    /**
     * Bottom-centre item (index 6): icon centred on the bottom row, path running up to the central
     * image, and text at the very bottom of the content area.
     */
    private void drawUpsloadItem(Canvas canvas) {
        if (isVisible(6)) {
            if (itemBitmaps != null && itemBitmaps.length > 6 && itemBitmaps[6] != null) {
                canvas.drawBitmap(itemBitmaps[6], centerBottomItem.x - itemImageWidth / 2, centerBottomItem.y - itemImageHeight / 2, bitmapPaint);
            }
            if (itemPaths != null && itemPaths.length > 6 && itemPaths[6] != null) {
                canvas.drawPath(itemPaths[6], itemPaints[6]);
            }
            // flowItems.get(6) cannot fail here because isVisible(6) already proved the list has a
            // non-null entry at 6; each draw*Item method guards its own index the same way.
            String uploadValue = StringUtils.orDefaultDash(flowItems.get(6).getValue());
            String upload = StringUtils.orDefaultDash(flowItems.get(6).getLabel());
            float upLoadValueWidth = valuePaint.measureText(uploadValue);
            float upLoadWidth = labelPaint.measureText(upload);
            // Texts are centred on centerX by subtracting half their measured width; the value
            // baseline sits on the bottom padding edge and the label one line above it.
            canvas.drawText(uploadValue, centerBottom.x - upLoadValueWidth / 2, centerBottom.y, valuePaint);
            canvas.drawText(upload, centerBottom.x - upLoadWidth / 2, centerBottom.y - textLineHeight, labelPaint);
        }
    }


    /**
     * Top-centre item (index 1): icon centred at (centerX, t), path down to the central image's
     * top edge, text above the icon.
     */
    private void drawGenerItem(Canvas canvas) {
        if (isVisible(1)) {
            if (itemBitmaps != null && itemBitmaps.length > 1 && itemBitmaps[1] != null) {
                canvas.drawBitmap(itemBitmaps[1], centerTopLow.x - itemImageWidth / 2, centerTopLow.y - itemImageHeight / 2, bitmapPaint);
            }
            if (itemPaths != null && itemPaths.length > 1 && itemPaths[1] != null) {
                canvas.drawPath(itemPaths[1], itemPaints[1]);
            }
            String generValue = StringUtils.orDefaultDash(flowItems.get(1).getValue());
            String gener = StringUtils.orDefaultDash(flowItems.get(1).getLabel());
            float generValueWidth = valuePaint.measureText(generValue);
            float generWidth = labelPaint.measureText(gener);
            // The value baseline is one text line below the top padding and the label two lines
            // below, so this text block lives in the marginVertical gap above the icon.
            canvas.drawText(generValue, centerTop.x - generValueWidth / 2, centerTop.y + textLineHeight, valuePaint);
            canvas.drawText(gener, centerTop.x - generWidth / 2, centerTop.y + textLineHeight * 2, labelPaint);

        }
    }


    /**
     * Bottom-left item (index 5): icon occupies the column between the left padding and l, centred
     * vertically on the bottom row b.
     */
    private void drawBatItem(Canvas canvas) {
        if (isVisible(5)) {
            if (itemBitmaps != null && itemBitmaps.length > 5 && itemBitmaps[5] != null) {
                // leftLowerPoint.x is l = paddingLeft + itemImageWidth, so subtracting the full
                // width puts the icon's left edge on the left padding.
                canvas.drawBitmap(itemBitmaps[5], leftLowerPoint.x - itemImageWidth, leftLowerPoint.y - itemImageHeight / 2, bitmapPaint);
            }
            if (itemPaths != null && itemPaths.length > 5 && itemPaths[5] != null) {
                canvas.drawPath(itemPaths[5], itemPaints[5]);
            }
            String batValue = StringUtils.orDefaultDash(flowItems.get(5).getValue());
            String bat = StringUtils.orDefaultDash(flowItems.get(5).getLabel());
            float batValueWidth = valuePaint.measureText(batValue);
            float batWidth = labelPaint.measureText(bat);
            // Centre the text under the icon's centre, l - itemImageWidth/2. Example: paddingLeft
            // 0, icon 100 wide, value 160 wide gives 50 - 80 = -30.
            float batValueX = leftBottomPos.x - itemImageWidth / 2 - batValueWidth / 2;
            float batX = leftBottomPos.x - itemImageWidth / 2 - batWidth / 2;

            // 修正位置，看左边是否超出，避免超出时不显示
            batValueX = Math.max(batValueX, getPaddingLeft());
            batX = Math.max(batX, getPaddingLeft());
            // After the clamp the -30 from above becomes 0, so text wider than the icon column is
            // pushed right instead of starting left of the padding; bottom-row text puts the label
            // above the value, the reverse of the top row.
            canvas.drawText(batValue, batValueX, leftBottomPos.y, valuePaint);
            canvas.drawText(bat, batX, leftBottomPos.y - textLineHeight, labelPaint);
        }
    }

    /**
     * Left-middle item (index 3): icon left of l, centred on the view's vertical centre, with a
     * straight horizontal path to the central image.
     */
    private void drawMicroinvItem(Canvas canvas) {
        if (isVisible(3)) {
            if (itemBitmaps != null && itemBitmaps.length > 3 && itemBitmaps[3] != null) {
                canvas.drawBitmap(itemBitmaps[3], leftMiddle.x - itemImageWidth, leftMiddle.y - itemImageHeight / 2, bitmapPaint);
            }
            if (itemPaths != null && itemPaths.length > 3 && itemPaths[3] != null) {
                canvas.drawPath(itemPaths[3], itemPaints[3]);
            }
            String microinvValue = StringUtils.orDefaultDash(flowItems.get(3).getValue());
            String microinv = StringUtils.orDefaultDash(flowItems.get(3).getLabel());
            float microinvValueWidth = valuePaint.measureText(microinvValue);
            float microinvWidth = labelPaint.measureText(microinv);
            // leftLowerMid.x equals l, so this is the same centring under the icon column as the
            // other left items, with the same left clamp below.
            float microinvValueX = leftLowerMid.x - itemImageWidth / 2 - microinvValueWidth / 2;
            float microinvX = leftLowerMid.x - itemImageWidth / 2 - microinvWidth / 2;

            // 修正位置，看左边是否超出，避免超出时不显示
            microinvValueX = Math.max(microinvValueX, getPaddingLeft());
            microinvX = Math.max(microinvX, getPaddingLeft());

            // Text starts below bottom_y1 (a quarter of the central image's height below centre):
            // label on the first line, value on the second.
            canvas.drawText(microinvValue, microinvValueX, leftLowerMid.y + textLineHeight * 2, valuePaint);
            canvas.drawText(microinv, microinvX, leftLowerMid.y + textLineHeight, labelPaint);
        }
    }

    /**
     * Top-left item (index 0): icon left of l centred on the top row t; its text sits above it in
     * the top margin.
     */
    private void drawGenItem(Canvas canvas) {
        if (isVisible(0)) {
            if (itemBitmaps != null && itemBitmaps.length > 0 && itemBitmaps[0] != null) {
                canvas.drawBitmap(itemBitmaps[0], leftTopPoint.x - itemImageWidth, leftTopPoint.y - itemImageHeight / 2, bitmapPaint);
            }
            if (itemPaths != null && itemPaths.length > 0 && itemPaths[0] != null) {
                canvas.drawPath(itemPaths[0], itemPaints[0]);
            }
            String genValue = StringUtils.orDefaultDash(flowItems.get(0).getValue());
            String gen = StringUtils.orDefaultDash(flowItems.get(0).getLabel());
            float genValueWidth = valuePaint.measureText(genValue);
            float genWidth = labelPaint.measureText(gen);
            // topLeft is (l, paddingTop), so its x gives the icon column's centre and its y
            // anchors the baselines below.
            float genValueX = topLeft.x - itemImageWidth / 2 - genValueWidth / 2;
            float genX = topLeft.x - itemImageWidth / 2 - genWidth / 2;

            // 修正位置，看左边是否超出，避免超出时不显示
            genValueX = Math.max(genValueX, getPaddingLeft());
            genX = Math.max(genX, getPaddingLeft());

            canvas.drawText(genValue, genValueX, topLeft.y + textLineHeight, valuePaint);
            canvas.drawText(gen, genX, topLeft.y + textLineHeight * 2, labelPaint);
        }
    }

    /**
     * Bottom-right item (index 7): icon drawn from r to r + itemImageWidth, i.e. up to the right
     * padding, centred on row b.
     */
    private void drawUseItem(Canvas canvas) {
        if (isVisible(7)) {
            if (itemBitmaps != null && itemBitmaps.length > 7 && itemBitmaps[7] != null) {
                canvas.drawBitmap(itemBitmaps[7], rightLowerPoint.x, rightLowerPoint.y - itemImageHeight / 2, bitmapPaint);
            }
            if (itemPaths != null && itemPaths.length > 7 && itemPaths[7] != null) {
                canvas.drawPath(itemPaths[7], itemPaints[7]);
            }
            String useValue = StringUtils.orDefaultDash(flowItems.get(7).getValue());
            String use = StringUtils.orDefaultDash(flowItems.get(7).getLabel());
            float useValueWidth = valuePaint.measureText(useValue);
            float useWidth = labelPaint.measureText(use);
            // Text centred on the icon's centre r + itemImageWidth/2.
            float useValueX = rightBottomPos.x + itemImageWidth / 2 - useValueWidth / 2;
            float useX = rightBottomPos.x + itemImageWidth / 2 - useWidth / 2;

            // 修正位置，看右边是否超出，避免超出时不显示
            useValueX = Math.min(useValueX, viewWidth - getPaddingLeft() - getPaddingRight() - useValueWidth);
            useX = Math.min(useX, viewWidth - getPaddingLeft() - getPaddingRight() - useWidth);
            // The clamps keep each text's right end at most at viewWidth minus both paddings.
            // Example: viewWidth 1000, no padding, r 900, icon 100 wide, value 160 wide: x = 950 -
            // 80 = 870, limit 1000 - 160 = 840, so the value is drawn from 840 to 1000.
            canvas.drawText(useValue, useValueX, rightBottomPos.y, valuePaint);
            canvas.drawText(use, useX, rightBottomPos.y - textLineHeight, labelPaint);
        }
    }

    /**
     * Right-middle item (index 4): mirror of the left-middle item, icon to the right of r on the
     * centre line, text below bottom_y1 with the same right-edge clamp.
     */
    private void drawSmartloadItem(Canvas canvas) {
        if (isVisible(4)) {
            if (itemBitmaps != null && itemBitmaps.length > 4 && itemBitmaps[4] != null) {
                canvas.drawBitmap(itemBitmaps[4], rightMiddle.x, rightMiddle.y - itemImageHeight / 2, bitmapPaint);
            }
            if (itemPaths != null && itemPaths.length > 4 && itemPaths[4] != null) {
                canvas.drawPath(itemPaths[4], itemPaints[4]);
            }
            String smartLoadValue = StringUtils.orDefaultDash(flowItems.get(4).getValue());
            String smartLoad = StringUtils.orDefaultDash(flowItems.get(4).getLabel());
            float smartLoadValueWidth = valuePaint.measureText(smartLoadValue);
            float smartLoadWidth = labelPaint.measureText(smartLoad);
            float smartLoadValueX = rightLowerMid.x + itemImageWidth / 2 - smartLoadValueWidth / 2;
            float smartLoadX = rightLowerMid.x + itemImageWidth / 2 - smartLoadWidth / 2;

            // 修正位置，看右边是否超出，避免超出时不显示
            smartLoadValueX = Math.min(smartLoadValueX, viewWidth - getPaddingLeft() - getPaddingRight() - smartLoadValueWidth);
            smartLoadX = Math.min(smartLoadX, viewWidth - getPaddingLeft() - getPaddingRight() - smartLoadWidth);

            canvas.drawText(smartLoadValue, smartLoadValueX, rightLowerMid.y + textLineHeight * 2, valuePaint);
            canvas.drawText(smartLoad, smartLoadX, rightLowerMid.y + textLineHeight, labelPaint);
        }
    }

    /**
     * Top-right item (index 2): icon to the right of r on row t, text above it in the top margin,
     * right-clamped like the other right-hand items.
     */
    private void drawGridItem(Canvas canvas) {
        if (isVisible(2)) {
            if (itemBitmaps != null && itemBitmaps.length > 2 && itemBitmaps[2] != null) {
                canvas.drawBitmap(itemBitmaps[2], rightTopPoint.x, rightTopPoint.y - itemImageHeight / 2, bitmapPaint);
            }
            if (itemPaths != null && itemPaths.length > 2 && itemPaths[2] != null) {
                canvas.drawPath(itemPaths[2], itemPaints[2]);
            }
            String gridValue = StringUtils.orDefaultDash(flowItems.get(2).getValue());
            String grid = StringUtils.orDefaultDash(flowItems.get(2).getLabel());
            float gridValueWidth = valuePaint.measureText(gridValue);
            float gridWidth = labelPaint.measureText(grid);
            float gridValueX = topRight.x + itemImageWidth / 2 - gridValueWidth / 2;
            float gridX = topRight.x + itemImageWidth / 2 - gridWidth / 2;

            // 修正位置，看右边是否超出，避免超出时不显示
            gridValueX = Math.min(gridValueX, viewWidth - getPaddingLeft() - getPaddingRight() - gridValueWidth);
            gridX = Math.min(gridX, viewWidth - getPaddingLeft() - getPaddingRight() - gridWidth);

            canvas.drawText(gridValue, gridValueX, topRight.y + textLineHeight, valuePaint);
            canvas.drawText(grid, gridX, topRight.y + textLineHeight * 2, labelPaint);
        }
    }

    // 绘制数据流效果的方法
    private void drawFlowParticles(Canvas canvas) {
        // Arrows are drawn only for IN or OUT items whose path has non-zero length, so a path not
        // yet built by onLayout is skipped.
        if (pathMeasures != null && pathMeasures.length > 0) {
            // 遍历多个Path并在每个Path上绘制一个粒子
            for (int j = 0; j < pathMeasures.length; j++) {
                if (isFlowing(j)) {
                    PathMeasure pathMeasure = pathMeasures[j];
                    if (pathMeasure != null && pathMeasure.getLength() > 0) {
                        Matrix matrix = new Matrix();
                        float[] pos = {0, 0}; // 当前位置
                        float[] tan = {0, 0}; // 当前切线
                        float pathLength = pathMeasure.getLength();
                        // Example: fraction 0.25 on a 400 px path puts the arrow 100 px from the
                        // path's first point, which is the item end for IN and the central-image
                        // end for OUT.
                        float distance = animatedFraction * pathLength;
                        pathMeasure.getPosTan(distance, pos, tan); // 获取当前路径长度的位置和切线值
                        // 使用tan值可以计算出当前位置的方向
                        float degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);

                        Logger.d("流动图pos：x=" + pos[0] + "，y=" + pos[1]);
                        Logger.d("流动图tan:：x=" + tan[0] + "，y=" + tan[1] + "，degrees=" + degrees);

                        // Every path is made of horizontal and vertical segments, so along a
                        // segment atan2 gives exactly 0, 90, -90 or ±180 degrees, the cases
                        // handled below.
                        float realPosX = pos[0];
                        float realPosY = pos[1];
                        // The bitmap is placed by its top-left corner, so the corner is moved half
                        // the arrow's width plus a quarter line width to the side opposite where
                        // the bitmap extends after rotation; with a square bitmap its middle lands
                        // a quarter line width from the path, across the line. Other angles get no
                        // shift.
                        float offset = triangleHalfWidth + flowLineSize / 4;
                        if (degrees == 0 || degrees == 360) {
                            realPosY = realPosY - offset;
                        } else if (degrees == 90) {
                            realPosX = realPosX + offset;
                        } else if (degrees == -90 || degrees == 270) {
                            realPosX = realPosX - offset;
                        } else if (degrees == -180 || degrees == 180) {
                            realPosY = realPosY + offset;
                        }
                        // Translate first, then rotate about that same point, so the bitmap turns
                        // around its placed corner to face along the tangent; 0 degrees needs no
                        // rotation.
                        matrix.reset();
                        matrix.postTranslate(realPosX, realPosY);
                        if (degrees != 0 && degrees != 360) {
                            matrix.postRotate(degrees, realPosX, realPosY);
                        }
                        canvas.drawBitmap(triangleBitmap, matrix, bitmapPaint);
                    }
                }
            }
        }
    }

    /**
     * The steps after reading attributes must keep this order: bitmaps supply the sizes onLayout
     * needs, paints need the sizes and colours just read, and the PointF, Path and PathMeasure
     * objects must exist before onLayout and onDraw touch them.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Attributes missing from XML fall back to the library's dimension and colour resources,
        // and the three integers to 25, 80 and 4000.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RealTimeFlowView);
        try {
            // 获取配置属性
            itemImageSize = typedArray.getDimension(R.styleable.RealTimeFlowView_flowItemImageSize,
                    getResources().getDimension(R.dimen.real_time_flow_view_item_image_size));
            labelTextSize = typedArray.getDimension(R.styleable.RealTimeFlowView_flowItemLabelTextSize,
                    getResources().getDimension(R.dimen.real_time_flow_view_item_label_text_size));
            valueTextSize = typedArray.getDimension(R.styleable.RealTimeFlowView_flowItemValueTextSize,
                    getResources().getDimension(R.dimen.real_time_flow_view_item_value_text_size));
            textLineHeight = typedArray.getDimension(R.styleable.RealTimeFlowView_flowItemTextLineHeight,
                    getResources().getDimension(R.dimen.real_time_flow_view_item_text_line_height));

            marginVertical = typedArray.getDimension(R.styleable.RealTimeFlowView_flowItemMarginVerticalSize,
                    getResources().getDimension(R.dimen.real_time_flow_view_margin_vertical_size));
            flowLineSize = typedArray.getDimension(R.styleable.RealTimeFlowView_flowLineSize,
                    getResources().getDimension(R.dimen.real_time_flow_view_line_size));
            flowLineCornerRadius = typedArray.getDimension(R.styleable.RealTimeFlowView_flowLineCornerRadius,
                    getResources().getDimension(R.dimen.real_time_flow_view_line_corner_radius));

            flowStep = typedArray.getInteger(R.styleable.RealTimeFlowView_flowStep, 25);
            flowInterval = typedArray.getInteger(R.styleable.RealTimeFlowView_flowInterval, 80);
            flowDuration = typedArray.getInteger(R.styleable.RealTimeFlowView_flowDuration, 4000);

            flowColor = typedArray.getColor(R.styleable.RealTimeFlowView_flowColor,
                    ContextCompat.getColor(context, R.color.real_time_flow_view_flow_color));
            disableColor = typedArray.getColor(R.styleable.RealTimeFlowView_flowDisableColor,
                    ContextCompat.getColor(context, R.color.real_time_flow_view_flow_disable_color));
            labelColor = typedArray.getColor(R.styleable.RealTimeFlowView_flowItemLabelTextColor,
                    ContextCompat.getColor(context, R.color.real_time_flow_view_text_label_color));
            valueColor = typedArray.getColor(R.styleable.RealTimeFlowView_flowItemValueTextColor,
                    ContextCompat.getColor(context, R.color.real_time_flow_view_text_value_color));

            labelBold = typedArray.getBoolean(R.styleable.RealTimeFlowView_flowItemLabelBold, false);
            valueBold = typedArray.getBoolean(R.styleable.RealTimeFlowView_flowItemValueBold, true);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle();
        }
        // Shared by every bitmap draw: icons, arrows and the central image.
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 初始化默认的center图标和流动的箭头图标
        loadCenterBitmap();
        loadTriangleBitmap();

        // 初始化动图图标
        loadItemBitmaps();

        // 初始化画笔
        initPaints();

        // 初始化参考点
        initPoints();

        // Creates the empty per-item paths and their PathMeasures; the paths stay empty until
        // onLayout runs with needsLayout set.
        resetPaths();

        // 初始化动画工具
        initAnimator();
    }

    /**
     * Linear 0 to 1 over flowDuration, repeating forever; each repeat jumps every arrow back to
     * the start of its path. The animator is only created here, and setFlowItems starts it.
     */
    private void initAnimator() {
        animatedFraction = 0F;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(flowDuration <= 0 ? 4000 : flowDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
    }

    /**
     * Decodes the central image and caches its size for onLayout and onDraw.
     */
    private void loadCenterBitmap() {
        centerBitmap = BitmapFactory.decodeResource(getResources(), centerImageRes);
        centerBitmapWidth = centerBitmap.getWidth();
        centerBitmapHeight = centerBitmap.getHeight();
    }

    /**
     * Chooses one icon per index: with no items or a count other than eight every icon is the
     * default for its index (active or disabled per status); with exactly eight, an item's own
     * imageRes wins and the default is the fallback.
     */
    private void loadItemBitmaps() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = (int) decodeSize;
        options.outHeight = (int) decodeSize;
        if (itemBitmaps == null) {
            itemBitmaps = new Bitmap[itemCount];
        }
        // 没有flowItems或者不是8个的时候，取默认图片
        if (flowItems == null || flowItems.isEmpty() || flowItems.size() != itemBitmaps.length) {
            for (int i = 0; i < itemBitmaps.length; i++) {
                Bitmap bitmap = null;
                if (getItemImageRes(i) != 0) {
                    bitmap = BitmapFactory.decodeResource(getResources(), getItemImageRes(i));
                }
                // Only index 0 sets the shared icon size, so icons of other sizes are still
                // positioned as if they matched it.
                if (i == 0 && bitmap != null) {
                    itemImageWidth = bitmap.getWidth();
                    itemImageHeight = bitmap.getHeight();
                }
                itemBitmaps[i] = bitmap;
            }
        } else {
            for (int i = 0; i < itemBitmaps.length; i++) {
                Bitmap bitmap = null;
                if (flowItems.get(i) != null && flowItems.get(i).getImageRes() != null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), flowItems.get(i).getImageRes());
                } else if (getItemImageRes(i) != 0) {
                    bitmap = BitmapFactory.decodeResource(getResources(), getItemImageRes(i));
                }
                if (i == 0 && bitmap != null) {
                    itemImageWidth = bitmap.getWidth();
                    itemImageHeight = bitmap.getHeight();
                }
                itemBitmaps[i] = bitmap;
            }
        }
    }

    private void initPaints() {
        labelPaint = createTextPaint(labelTextSize, labelColor, labelBold);
        valuePaint = createTextPaint(valueTextSize, valueColor, valueBold);

        // Colour precedence per line: the item's own lineColorRes, else flowColor for IN, OUT or
        // STATIC, else disableColor for DISABLE, HIDE or a missing item.
        for (int i = 0; i < itemPaints.length; i++) {
            // 增加自定义线条样式
            if (flowItems != null && flowItems.size() > i && flowItems.get(i) != null && flowItems.get(i).getLineColorRes() != null) {
                itemPaints[i] = createStrokePaint(ContextCompat.getColor(context, flowItems.get(i).getLineColorRes()));
            } else if (isActiveItem(i)) {
                itemPaints[i] = createStrokePaint(flowColor);
            } else {
                itemPaints[i] = createStrokePaint(disableColor);
            }
        }
    }

    /**
     * Paths are reused and cleared rather than reallocated; PathMeasures are created once and only
     * re-pointed in onLayout.
     */
    private void resetPaths() {
        for (int i = 0; i < itemPaths.length; i++) {
            if (itemPaths[i] == null) {
                itemPaths[i] = new Path();
            } else {
                itemPaths[i].reset();
            }
        }
        for (int i = 0; i < pathMeasures.length; i++) {
            if (pathMeasures[i] == null) {
                pathMeasures[i] = new PathMeasure();
            }
        }
    }

    /**
     * Allocates the anchor points once; onLayout only calls set on them, and the path point lists
     * hold these same instances.
     */
    private void initPoints() {
        topLeft = new PointF();
        leftTopPoint = new PointF();
        leftUpperMid = new PointF();
        leftUpperInner = new PointF();
        leftUpperPoint = new PointF();
        leftUpperMidLow = new PointF();

        topRight = new PointF();
        rightTopPoint = new PointF();
        rightUpperMid = new PointF();
        rightUpperInner = new PointF();
        rightUpperPoint = new PointF();
        rightUpperMidLow = new PointF();

        leftMiddle = new PointF();
        leftMidInner = new PointF();
        centerTop = new PointF();
        centerTopLow = new PointF();
        centerTopInner = new PointF();
        centerTopItemBottom = new PointF();
        centerBottom = new PointF();
        centerBottomItem = new PointF();
        centerLowerPoint = new PointF();
        centerBottomItemTop = new PointF();  // centerBottomItem.y - itemImageHeight / 2
        rightMiddle = new PointF();
        rightMidInner = new PointF();

        leftBottomPos = new PointF();
        leftLowerPoint = new PointF();
        leftLowerMid = new PointF();
        leftLowerInner = new PointF();

        leftLowerPointAlt = new PointF();
        leftLowerMidAlt = new PointF();

        rightBottomPos = new PointF();
        rightLowerPoint = new PointF();
        rightLowerMid = new PointF();
        rightLowerInner = new PointF();
        rightLowerPointAlt = new PointF();
        rightLowerMidAlt = new PointF();
    }

    /**
     * Decodes the arrow bitmap; its half width feeds the arrow offset in drawFlowParticles.
     */
    private void loadTriangleBitmap() {
        triangleBitmap = BitmapFactory.decodeResource(getResources(), triangleImageRes);
        triangleHalfWidth = triangleBitmap.getWidth() / 2F;
    }

    /**
     * Maps an index to its default icon, the coloured one when the item is active (IN, OUT or
     * STATIC) and the disabled one otherwise; an index outside 0..7 gives 0, which loadItemBitmaps
     * treats as no icon.
     */
    private int getItemImageRes(int index) {
        boolean isActive = isActiveItem(index);
        switch (index) {
            case 0:
                if (isActive) {
                    return R.mipmap.ic_real_time_flow_view_gen;
                } else {
                    return R.mipmap.ic_real_time_flow_view_gen_disable;
                }
            case 1:
                if (isActive) {
                    return R.mipmap.ic_real_time_flow_view_gener;
                } else {
                    return R.mipmap.ic_real_time_flow_view_gener_disable;
                }
            case 2:
                if (isActive) {
                    return R.mipmap.ic_real_time_flow_view_grid;
                } else {
                    return R.mipmap.ic_real_time_flow_view_grid_disable;
                }
            case 3:
                if (isActive) {
                    return R.mipmap.ic_real_time_flow_view_microinv;
                } else {
                    return R.mipmap.ic_real_time_flow_view_microinv_disable;
                }
            case 4:
                if (isActive) {
                    return R.mipmap.ic_real_time_flow_view_smartload;
                } else {
                    return R.mipmap.ic_real_time_flow_view_smartload_disable;
                }
            case 5:
                if (isActive) {
                    return R.mipmap.ic_real_time_flow_view_bat;
                } else {
                    return R.mipmap.ic_real_time_flow_view_bat_disable;
                }
            case 6:
                if (isActive) {
                    return R.mipmap.ic_real_time_flow_view_upsload;
                } else {
                    return R.mipmap.ic_real_time_flow_view_upsload_disable;
                }
            case 7:
                if (isActive) {
                    return R.mipmap.ic_real_time_flow_view_use;
                } else {
                    return R.mipmap.ic_real_time_flow_view_use_disable;
                }
            default:
                return 0;
        }
    }

    /**
     * Runs on each animation frame: store the value and invalidate so onDraw repositions the
     * arrows.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animatedFraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * Stops the infinite animator when the view leaves the window; only setFlowItems starts it
     * again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Draw order sets the layering: item icons, lines and text first, then arrows over the lines,
     * then the central image last, over the line ends at its edges. The central image is skipped
     * while there are no items.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 通过 Canvas 在 View 上绘制内容
        drawGenItem(canvas);
        drawGenerItem(canvas);
        drawGridItem(canvas);
        drawMicroinvItem(canvas);
        drawSmartloadItem(canvas);
        drawBatItem(canvas);
        drawUpsloadItem(canvas);
        drawUseItem(canvas);
        drawFlowParticles(canvas);
        if (flowItems != null && !flowItems.isEmpty()) {
            canvas.drawBitmap(centerBitmap, viewWidth / 2f - centerBitmapWidth / 2, viewHeight / 2f - centerBitmapHeight / 2, bitmapPaint);
        }
    }

    /**
     * Recomputes all anchor points from the measured size on every pass, then rebuilds the paths
     * only when needsLayout is set. Worked example (no padding, 1000×600 view, 100×100 icons,
     * marginVertical 30, 200×200 central image): l 100, r 900, t 80, b 520, centre (500, 300),
     * start_x 400, end_x 600, left_mid_x 250, right_mid_x 750, top_y1 250, bottom_y1 350.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // l and r are the inner edges of the icon columns: left icons sit between the left padding
        // and l, right icons between r and the right padding.
        float l = paddingLeft + itemImageWidth;
        float r = viewWidth - paddingRight - itemImageWidth;
        // t and b are the centre lines of the top and bottom icon rows, marginVertical plus half
        // an icon in from the padding.
        float t = paddingTop + marginVertical + itemImageHeight / 2;
        float b = viewHeight - paddingBottom - marginVertical - itemImageHeight / 2;
        float centerX = viewWidth / 2F;
        float centerY = viewHeight / 2F;
        // start_x and end_x are the central image's left and right edges, where the side paths
        // end.
        float start_x = centerX - centerBitmapWidth / 2;
        float end_x = centerX + centerBitmapWidth / 2;
        // 左右两侧折线拐点的横坐标
        float left_mid_x = (start_x - l) / 2 + l;
        // left_mid_x and right_mid_x lie halfway across each gap between an icon column and the
        // central image, where the corner paths bend; left_mid_x = (400 - 100)/2 + 100 = 250 in
        // the example.
        float right_mid_x = (r - end_x) / 2 + end_x;

        // top_y and bottom_y are the central image's top and bottom edges, the ends of the centre
        // paths; top_y1 and bottom_y1 are a quarter of its height from the centre, where the
        // corner paths meet it.
        float top_y = centerY - centerBitmapHeight / 2;
        float top_y1 = centerY - centerBitmapHeight / 4;
        float bottom_y = centerY + centerBitmapHeight / 2;
        float bottom_y1 = centerY + centerBitmapHeight / 4;
        // 上半部的坐标
        topLeft.set(l, paddingTop);
        // Top-left path points: icon end at (l, t), bend at (left_mid_x, t), drop to (left_mid_x,
        // top_y1), then across to the image edge (start_x, top_y1); in the example
        // (100,80)→(250,80)→(250,250)→(400,250).
        leftTopPoint.set(l, t);
        leftUpperMid.set(l, top_y1);
        leftUpperInner.set(start_x, top_y1);
        leftUpperPoint.set(left_mid_x, t);
        leftUpperMidLow.set(left_mid_x, top_y1);


        topRight.set(r, paddingTop);
        rightTopPoint.set(r, t);
        rightUpperMid.set(r, top_y1);
        rightUpperInner.set(end_x, top_y1);
        rightUpperPoint.set(right_mid_x, t);
        rightUpperMidLow.set(right_mid_x, top_y1);

        // 下半部的坐标
        leftMiddle.set(l, centerY);
        leftMidInner.set(start_x, centerY);
        centerTop.set(centerX, paddingTop);
        centerTopLow.set(centerX, t);
        centerTopInner.set(centerX, top_y);

        // The top-centre path starts at the top icon's bottom edge (t + half an icon) and the
        // bottom-centre path at the bottom icon's top edge, so those lines do not run under their
        // icons.
        centerTopItemBottom.set(centerX, t + itemImageHeight / 2);
        centerBottom.set(centerX, viewHeight - paddingBottom);
        centerBottomItem.set(centerX, b);
        centerLowerPoint.set(centerX, bottom_y);
        centerBottomItemTop.set(centerX, b - itemImageHeight / 2);

        rightMiddle.set(r, centerY);
        rightMidInner.set(end_x, centerY);


        // leftBottomPos and rightBottomPos share the bottom padding edge as their y, the baseline
        // for the bottom-row value text.
        leftBottomPos.set(l, viewHeight - paddingBottom);
        leftLowerPoint.set(l, b);
        leftLowerMid.set(l, bottom_y1);
        leftLowerInner.set(start_x, bottom_y1);


        // The Alt points hold the bottom corner paths' bends: (left_mid_x, b) and (left_mid_x,
        // bottom_y1) on the left, mirrored at right_mid_x on the right.
        leftLowerPointAlt.set(left_mid_x, b);
        leftLowerMidAlt.set(left_mid_x, bottom_y1);


        rightBottomPos.set(r, viewHeight - paddingBottom);
        rightLowerPoint.set(r, b);
        rightLowerMid.set(r, bottom_y1);
        rightLowerInner.set(end_x, bottom_y1);

        rightLowerPointAlt.set(right_mid_x, b);
        rightLowerMidAlt.set(right_mid_x, bottom_y1);




        // Only eight or more items build paths, and entries past index 7 are ignored; with fewer
        // the flag is still cleared, so the paths wait for the next setter call.
        if (needsLayout) {
            if (flowItems != null && flowItems.size() >= 8) {
                pathPoints.clear();
                for (int index = 0; index < 8; index++) {
                    FlowItem item = flowItems.get(index);
                    List<PointF> list = new ArrayList<>();

                    // Each branch lists the points from the item toward the central image; OUT
                    // reverses the list so PathMeasure distance 0 is at the image and the arrow
                    // travels outward. HIDE leaves the list empty.
                    if (index == 0) {
                        // GEN
                        if (FlowStatus.HIDE != item.getStatus()) {
                            if (FlowStatus.OUT == item.getStatus()) {
                                list.add(leftUpperInner);
                                list.add(leftUpperMidLow);
                                list.add(leftUpperPoint);
                                list.add(leftTopPoint);
                            } else {
                                list.add(leftTopPoint);
                                list.add(leftUpperPoint);
                                list.add(leftUpperMidLow);
                                list.add(leftUpperInner);
                            }
                        }
                    } else if (index == 1) {
                        // GENER
                        if (FlowStatus.HIDE != item.getStatus()) {
                            if (FlowStatus.OUT == item.getStatus()) {
                                list.add(centerTopInner);
                                list.add(centerTopItemBottom);
                            } else {
                                list.add(centerTopItemBottom);
                                list.add(centerTopInner);
                            }
                        }
                    } else if (index == 2) {
                        // GRID
                        if (FlowStatus.HIDE != item.getStatus()) {
                            if (FlowStatus.OUT == item.getStatus()) {
                                list.add(rightUpperInner);
                                list.add(rightUpperMidLow);
                                list.add(rightUpperPoint);
                                list.add(rightTopPoint);
                            } else {
                                list.add(rightTopPoint);
                                list.add(rightUpperPoint);
                                list.add(rightUpperMidLow);
                                list.add(rightUpperInner);
                            }
                        }
                    } else if (index == 3) {
                        // MICROINV
                        if (FlowStatus.HIDE != item.getStatus()) {
                            if (FlowStatus.OUT == item.getStatus()) {
                                list.add(leftMidInner);
                                list.add(leftMiddle);
                            } else {
                                list.add(leftMiddle);
                                list.add(leftMidInner);
                            }
                        }
                    } else if (index == 4) {
                        // SMARTLOAD
                        if (FlowStatus.HIDE != item.getStatus()) {
                            if (FlowStatus.OUT == item.getStatus()) {
                                list.add(rightMidInner);
                                list.add(rightMiddle);
                            } else {
                                list.add(rightMiddle);
                                list.add(rightMidInner);
                            }
                        }
                    } else if (index == 5) {
                        // BAT
                        if (FlowStatus.HIDE != item.getStatus()) {
                            if (FlowStatus.OUT == item.getStatus()) {
                                list.add(leftLowerInner);
                                list.add(leftLowerMidAlt);
                                list.add(leftLowerPointAlt);
                                list.add(leftLowerPoint);
                            } else {
                                list.add(leftLowerPoint);
                                list.add(leftLowerPointAlt);
                                list.add(leftLowerMidAlt);
                                list.add(leftLowerInner);
                            }
                        }
                    } else if (index == 6) {
                        // UPSLOAD
                        if (FlowStatus.HIDE != item.getStatus()) {
                            if (FlowStatus.OUT == item.getStatus()) {
                                list.add(centerLowerPoint);
                                list.add(centerBottomItemTop);
                            } else {
                                list.add(centerBottomItemTop);
                                list.add(centerLowerPoint);
                            }
                        }
                    } else {
                        // USE
                        if (FlowStatus.HIDE != item.getStatus()) {
                            if (FlowStatus.OUT == item.getStatus()) {
                                list.add(rightLowerInner);
                                list.add(rightLowerMidAlt);
                                list.add(rightLowerPointAlt);
                                list.add(rightLowerPoint);
                            } else {
                                list.add(rightLowerPoint);
                                list.add(rightLowerPointAlt);
                                list.add(rightLowerMidAlt);
                                list.add(rightLowerInner);
                            }
                        }
                    }
                    // An empty list for a hidden item keeps pathPoints aligned with the item
                    // indexes.
                    pathPoints.add(list);
                }
                if (itemPaths != null && pathPoints != null && itemPaths.length == pathPoints.size()) {
                    for (int pos = 0; pos < pathPoints.size(); pos++) {
                        List<PointF> points = pathPoints.get(pos);
                        // The first point resets the path and moves to it; the rest become
                        // straight lineTo segments, whose bends the paint's CornerPathEffect
                        // rounds when drawn.
                        if (points != null && !points.isEmpty()) {
                            for (int j = 0; j < points.size(); j++) {
                                PointF p = points.get(j);
                                if (j == 0) {
                                    itemPaths[pos].reset();
                                    itemPaths[pos].moveTo(p.x, p.y);
                                } else {
                                    itemPaths[pos].lineTo(p.x, p.y);
                                }
                            }
                        } else {
                            // 清空工作
                            itemPaths[pos].reset();
                        }
                    }
                }
                // The measures are re-pointed after each rebuild so drawFlowParticles sees the new
                // lengths; forceClosed false measures the open polyline without a closing segment
                // back to its start.
                if (itemPaths != null && pathMeasures != null && itemPaths.length == pathMeasures.length) {
                    for (int k = 0; k < pathMeasures.length; k++) {
                        pathMeasures[k].setPath(itemPaths[k], false);
                    }
                }
            }
            needsLayout = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default View measuring: the view takes the size its layout parameters give it, and
        // wrap_content fills the available space.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Swaps the central image and sets needsLayout; the new size reaches the anchor points only on
     * the next layout pass.
     */
    public void setCenterImageRes(int centerImageRes) {
        this.needsLayout = true;
        this.centerImageRes = centerImageRes;
        loadCenterBitmap();
    }

    /**
     * Main entry point. Steps in order: store the list (the caller's instance, not a copy), reload
     * icons and paints for the new statuses, clear the paths, request layout so onLayout rebuilds
     * them, then restart the animator. A null list draws nothing.
     */
    public void setFlowItems(List<FlowItem> flowItems) {
        this.flowItems = flowItems;
        this.needsLayout = true;
        loadItemBitmaps();
        initPaints();
        resetPaths();
        flowOffset = 0;
        requestLayout();
        if (animator == null) {
            initAnimator();
        }
        // Cancelling a running animator first makes start() begin a fresh cycle at fraction 0.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    /**
     * Swaps the arrow bitmap and its half width used for the arrow offset, and records
     * flowDirection; the drawn rotation of each arrow follows its path's tangent.
     */
    public void setTriangleImage(int triangleImageRes, FlowDirection flowDirection) {
        this.needsLayout = true;
        this.triangleImageRes = triangleImageRes;
        this.flowDirection = flowDirection;
        loadTriangleBitmap();
    }
}
