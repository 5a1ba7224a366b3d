/*
 * Lays out and paints one legend of a flow diagram: an icon with a name, a numeric value and a
 * sub-value stacked vertically above and below it in the order given by itemSequence. measure
 * computes the legend's size and stores the text and sub-value heights on the legend.
 * computeCenter then places the icon centre in one of the nine positions its switch handles, using
 * those stored heights. computeOrigin derives the legend's top-left from that centre and the
 * bounds, and draw paints the icon, texts and badge around the centre. The paints, colours and
 * text sizes are inherited, and textBounds is reused as scratch space, so the calls share mutable
 * state.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import com.draradex.solar.flowdiagram.DisplayUtils;
import com.draradex.solar.flowdiagram.FlowLegend;

public class DefaultLegendRender extends LegendRender {
    /**
     * Initial gap in dp; it is used only in the constructor to derive gap in pixels.
     */
    private final int spacing;
    /**
     * Top-to-bottom order of the four parts; where ICON sits decides whether the texts go above
     * the icon, below it or on both sides. Lookups treat a missing ICON as index 0.
     */
    private ItemSequence[] itemSequence;
    /**
     * Distance in pixels between the icon and the nearest text block; it starts at 0, so the texts
     * touch the icon until setOffset is called.
     */
    private double offset;
    /**
     * Vertical space in pixels between the name line and the value line; 4dp by default.
     */
    protected int gap;
    /**
     * Ratio of the decimal-and-unit text size to the integer part's size in drawValue; 0.8 turns a
     * 40px value into ceil(32) = 32px.
     */
    private double decimalScale;
    /**
     * Pixels between the name/value block and the sub-value line; the default 10 is taken as raw
     * pixels, while setItemSpacing converts from dp.
     */
    private int itemSpacing;
    /**
     * Scratch rectangle overwritten by each text measurement in the drawing helpers.
     */
    private Rect textBounds;
    public enum ItemSequence {
        ICON, NAME, VALUE, SUB_VALUE
    }

    /**
     * Uses the default order icon, name, value, sub-value, which puts every text below the icon.
     */
    public DefaultLegendRender(Context context) {
        this(context, new ItemSequence[] { ItemSequence.ICON,
                ItemSequence.NAME,
                ItemSequence.VALUE,
                ItemSequence.SUB_VALUE } );
    }

    public DefaultLegendRender(Context context, ItemSequence[] itemSequence) {
        super(context);
        spacing = 4;
        decimalScale = 0.8;
        textBounds = new Rect();
        this.itemSequence = itemSequence;
        gap = DisplayUtils.dp2px(context, spacing);
        offset = 0;
        itemSpacing = 10;
    }

    /**
     * Returns the icon centre for the legend's position, or null when the view, legend or icon is
     * missing. Left and right positions centre the icon in a column of leftWidth or rightWidth
     * pixels inside the padding; centre columns use half the view width and ignore padding.
     * Vertical placement comes from computeTopY or computeBottomY, which rely on the text and
     * sub-value heights that measure stored on the legend.
     */
    @Override
    public PointF computeCenter(View view, FlowLegend legend, int leftWidth, int rightWidth) {
        if (view == null || legend == null || legend.getIcon() == null) {
            return null;
        }
        PointF pointF = new PointF();
        switch (legend.getPosition()) {
            case TOP_LEFT:
                pointF.x = view.getPaddingLeft() + leftWidth / 2f;
                pointF.y = computeTopY(legend, view.getPaddingTop());
                break;
            case TOP_CENTER:
                pointF.x = view.getWidth() / 2f;
                pointF.y = computeTopY(legend, view.getPaddingTop());
                break;
            case TOP_RIGHT:
                pointF.x = view.getWidth() - view.getPaddingRight() - rightWidth / 2f;
                pointF.y = computeTopY(legend, view.getPaddingTop());
                break;
            case CENTER_LEFT:
                pointF.x = view.getPaddingLeft() + leftWidth / 2f;
                pointF.y = view.getHeight() / 2f;
                break;
            case CENTER:
                pointF.x = view.getWidth() / 2f;
                pointF.y = view.getHeight() / 2f;
                break;
            case CENTER_RIGHT:
                pointF.x = view.getWidth() - view.getPaddingRight() - rightWidth / 2f;
                pointF.y = view.getHeight() / 2f;
                break;
            case BOTTOM_LEFT:
                pointF.x = view.getPaddingLeft() + leftWidth / 2f;
                pointF.y = computeBottomY(legend, view.getHeight(), view.getPaddingBottom());
                break;
            case BOTTOM_CENTER:
                pointF.x = view.getWidth() / 2f;
                pointF.y = computeBottomY(legend, view.getHeight(), view.getPaddingBottom());
                break;
            case BOTTOM_RIGHT:
                pointF.x = view.getWidth() - view.getPaddingRight() - rightWidth / 2f;
                pointF.y = computeBottomY(legend, view.getHeight(), view.getPaddingBottom());
                break;
        }
        return pointF;
    }

    /**
     * Walks down from the top padding past everything stacked above the icon, then half the icon.
     * With the default order, padding 8 and icon 40, this gives 8 + 20 = 28. With ICON at index 3,
     * text 30, spacing 10, sub-value 12 and offset 0, it gives 8 + 30 + 10 + 12 + 0 + 20 = 80.
     * Only indexes 0 to 3 are handled; a later ICON leaves y at the padding edge.
     */
    private float computeTopY(FlowLegend legend, int viewPaddingTop) {
        float y = viewPaddingTop;
        int varIndex = 0;
        // Only the first ICON counts; without one, varIndex stays 0.
        for(int i = 0; i < itemSequence.length; i++) {
            if(itemSequence[i] == ItemSequence.ICON) {
                varIndex = i;
                break;
            }
        }
        float heightDiff = legend.getIcon().getHeight() / 2f;

        switch (varIndex) {
            case 0:
                y = y + heightDiff;
                break;
            case 1:
                y = y + (float) (legend.getSubValueHeight() + offset + heightDiff);
                break;
            case 2:
                y = y + (float) (legend.getTextHeight() + offset + heightDiff);
                break;
            case 3:
                y = y + (float) (legend.getTextHeight() + itemSpacing + legend.getSubValueHeight() + offset + heightDiff);
                break;
            default:
                y -= 0;
                break;
        }

        return y;
    }

    /**
     * Mirror of computeTopY: starts at the bottom padding edge and moves up past everything
     * stacked below the icon plus half the icon. With the default order, view 500, padding 8, text
     * 30, spacing 10, sub-value 12, offset 0 and icon 40: 492 − (30 + 10 + 12 + 0 + 20) = 420.
     */
    private float computeBottomY(FlowLegend legend, int viewHeight, int viewPaddingBottom) {
        float y = viewHeight - viewPaddingBottom;
        int varIndex = 0;
        for(int i = 0; i < itemSequence.length; i++) {
            if(itemSequence[i] == ItemSequence.ICON) {
                varIndex = i;
                break;
            }
        }
        float heightDiff = legend.getIcon().getHeight() / 2f;

        switch (varIndex) {
            case 0:
                y = (float) (y - (legend.getTextHeight() + itemSpacing + legend.getSubValueHeight() + offset + heightDiff));
                break;
            case 1:
                y = (float) (y - (legend.getTextHeight() + offset + heightDiff));
                break;
            case 2:
                y = (float) (y - (legend.getSubValueHeight() + offset + heightDiff));
                break;
            case 3:
                y = y - heightDiff;
                break;
            default:
                y -= 0;
                break;
        }

        return y;
    }


    /**
     * Returns the legend's top-left as {left, top}, centred horizontally on the stored centre
     * using the stored bounds width. Top rows pin top to the top padding, and bottom rows put the
     * bounds' bottom on the bottom padding edge, so only centre rows keep the value computed from
     * the icon.
     */
    @Override
    public int[] computeOrigin(View view, FlowLegend legend) {
        int left = (int) (legend.getCenter().x - legend.getBounds().width() / 2);
        int top = 0;
        if (legend.getPosition() == FlowLegend.LegendPosition.CENTER_LEFT
                || legend.getPosition() == FlowLegend.LegendPosition.CENTER
                || legend.getPosition() == FlowLegend.LegendPosition.CENTER_RIGHT) {
            // For centre rows, start at the icon's top edge and move up by whatever the item order
            // puts above the icon.
            top = (int) (legend.getCenter().y - legend.getIcon().getHeight() / 2);
            if (itemSequence[0] == ItemSequence.ICON) {
                top += 0;
            } else if (itemSequence[itemSequence.length - 1] == ItemSequence.ICON) {
                // ICON last: both text blocks sit above the icon. Add offset when any text exists
                // and itemSpacing when both do, matching the rules in measure.
                top -= (legend.getTextHeight() + legend.getSubValueHeight());
                if (legend.getTextHeight() > 0 || legend.getSubValueHeight() > 0) {
                    top -= offset;
                }
                if (legend.getTextHeight() > 0 && legend.getSubValueHeight() > 0) {
                    top -= itemSpacing;
                }
            } else {
                // ICON in the middle: only the block listed first among NAME and SUB_VALUE is
                // taken to sit above the icon. MAX_VALUE marks a kind absent from the sequence.
                int nameIndex = Integer.MAX_VALUE;
                int valueIndex = Integer.MAX_VALUE;
                for (int i = 0; i < itemSequence.length; i++) {
                    if (itemSequence[i] == ItemSequence.NAME) {
                        nameIndex = i;
                    } else if (itemSequence[i] == ItemSequence.SUB_VALUE) {
                        valueIndex = i;
                    }
                }
                if (nameIndex < valueIndex) {
                    if (legend.getTextHeight() > 0) {
                        top -= (offset + legend.getTextHeight());
                    }
                } else {
                    if (legend.getSubValueHeight() > 0) {
                        top -= (offset + legend.getSubValueHeight());
                    }
                }
            }
        }

        // Positions outside the nine cases fall to the default and get top 0.
        switch (legend.getPosition()) {
            case TOP_LEFT:
            case TOP_CENTER:
            case TOP_RIGHT:
                top = view.getPaddingTop();
                break;
            case CENTER_LEFT:
            case CENTER:
            case CENTER_RIGHT:
                break;
            case BOTTOM_LEFT:
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
                top = view.getHeight() - view.getPaddingBottom() - legend.getBounds().height();
                break;
            default:
                top = 0;
                break;
        }
        return new int[]{ left, top };
    }

    /**
     * Paints the icon centred on the stored centre, then the text blocks at baselines derived from
     * the item order, then the badge. Nothing is drawn when the canvas, legend or icon is null.
     */
    @Override
    public void draw(Canvas canvas, FlowLegend legend) {
        if (canvas == null || legend == null || legend.getIcon() == null) {
            return;
        }
        /**
         * 1、首先画icon；
         * 2、画Name和Value，画时必须按照itemSequence指定的顺序去渲染
         * 3、画附加图标
         */
        float left = legend.getCenter().x - legend.getIcon().getWidth() / 2f;
        float top = legend.getCenter().y - legend.getIcon().getHeight() / 2f;
        canvas.drawBitmap(legend.getIcon(), left, top, iconPaint);

        int varIndex = 0;
        int nameIndex = 0;
        int valIndex = 0;
        int valIndex2 = 0;
        // Records each kind's index. Any entry that is not ICON, NAME or VALUE counts as
        // SUB_VALUE, and an absent kind keeps index 0.
        for(int i = 0; i < itemSequence.length; i++) {
            if(itemSequence[i] == ItemSequence.ICON) {
                varIndex = i;
            } else if(itemSequence[i] == ItemSequence.NAME) {
                nameIndex = i;
            } else if(itemSequence[i] == ItemSequence.VALUE) {
                valIndex = i;
            } else {
                valIndex2 = i;
            }
        }

        // True when NAME precedes VALUE, which tells drawNameAndValue to put the name line above
        // the value line.
        boolean uneitMore = nameIndex < valIndex;

        // Icon first: both blocks go below the icon. drawText takes a baseline, so each block's
        // baseline is its top plus its height. For example, icon centre 100, icon 40, offset 0 and
        // sub-value 12 give a sub-value baseline of 132; with spacing 10 and text 30, the
        // name/value block then ends at 132 + 10 + 30 = 172.
        if(varIndex == 0) {
            if(valIndex2 < valIndex) {
                int valTop = (int) (legend.getCenter().y + legend.getIcon().getHeight() / 2.0 + offset + legend.getSubValueHeight());
                drawUnit(canvas, valTop, legend);
                drawNameAndValue(canvas, valTop + itemSpacing + legend.getTextHeight(), legend, uneitMore);
            } else {
                int valTop = (int) (legend.getCenter().y + legend.getIcon().getHeight() / 2.0 + offset + legend.getTextHeight());
                drawNameAndValue(canvas, valTop, legend, uneitMore);
                drawUnit(canvas, valTop + itemSpacing + legend.getSubValueHeight(), legend);
            }
        } else if(varIndex == itemSequence.length - 1) {
            // Icon last: both blocks sit above the icon. The lower block's baseline is the icon
            // top minus offset, and the upper block moves up by itemSpacing plus the lower block's
            // height.
            int valTop = (int) (legend.getCenter().y - legend.getIcon().getHeight() / 2f - offset);
            if(valIndex2 < valIndex) {
                drawNameAndValue(canvas, valTop, legend, uneitMore);
                drawUnit(canvas, valTop - itemSpacing - legend.getTextHeight(), legend);
            } else {
                drawUnit(canvas, valTop, legend);
                drawNameAndValue(canvas, valTop - itemSpacing - legend.getSubValueHeight(), legend, uneitMore);
            }
        } else {
            // Icon in the middle: when the sub-value is listed before the icon it goes above it,
            // with the name/value block below; otherwise the two swap.
            if(valIndex2 < varIndex) {
                drawUnit(canvas, (int) (legend.getCenter().y - legend.getIcon().getHeight() / 2f - offset), legend);
                drawNameAndValue(canvas, (int) (legend.getCenter().y + legend.getIcon().getHeight() / 2f + offset + legend.getTextHeight()), legend, uneitMore);
            } else {
                drawNameAndValue(canvas, (int) (legend.getCenter().y - legend.getIcon().getHeight() / 2f - offset), legend, uneitMore);
                drawUnit(canvas, (int) (legend.getCenter().y + legend.getIcon().getHeight() / 2f + offset + legend.getSubValueHeight()), legend);
            }
        }

        // Centre legends never show a badge.
        if(FlowLegend.LegendPosition.CENTER == legend.getPosition()) {
            return;
        }
        // The badge is drawn centred on its own centre point, and only when it is visible and both
        // the point and the bitmap are set.
        if (legend.isBadgeVisible() && legend.getBadgeCenter() != null && legend.getBadge() != null) {
            float x = legend.getBadgeCenter().x - legend.getBadge().getWidth() / 2f;
            float y = legend.getBadgeCenter().y - legend.getBadge().getHeight() / 2f;
            canvas.drawBitmap(legend.getBadge(), x, y, iconPaint);
        }
    }

    /**
     * Paints the name and value as two lines, the lower one on baseline top; the other line's
     * baseline moves up by the lower line's measured height plus gap. It is skipped for a centre
     * legend with no name, matching measure, which gives such a legend no text height.
     */
    private void drawNameAndValue(Canvas canvas, float top, FlowLegend legend, boolean uneitMore) {
        if (FlowLegend.LegendPosition.CENTER == legend.getPosition() && TextUtils.isEmpty(legend.getName())) {
            return;
        }

        if(uneitMore) {
            valuePaint.setColor(valueColor);
            valuePaint.setTextSize(valueTextSize);
            // The value line height is taken from the bounds of the digit 9, as in measure, not
            // from the actual value text.
            valuePaint.getTextBounds("9", 0, "9".length(), textBounds);
            int valueHeight = textBounds.bottom - textBounds.top;
            drawValue(canvas, top, legend);
            drawName(canvas, top - valueHeight - gap, legend);
        } else {
            namePaint.setTextSize(nameTextSize);
            // Measures the actual name, so getName() must not be null here.
            namePaint.getTextBounds(legend.getName(), 0, legend.getName().length(), textBounds);
            int nameHeight = textBounds.bottom - textBounds.top;
            drawName(canvas, top, legend);
            drawValue(canvas, top - nameHeight - gap, legend);
        }
    }

    private void drawName(Canvas canvas, float top, FlowLegend legend) {
        namePaint.setColor(nameColor);
        namePaint.setTextSize(nameTextSize);
        canvas.drawText(legend.getName(), legend.getCenter().x, top, namePaint);
    }

    /**
     * Draws the sub-value at baseline top on the legend's x, using the paint's current alignment;
     * nothing is drawn when the sub-value is empty.
     */
    private void drawUnit(Canvas canvas, float top, FlowLegend legend) {
        if (canvas == null || legend == null) {
            return;
        }

        String unit = legend.getSubValue();
        if (TextUtils.isEmpty(unit)) {
            return;
        }
        if (FlowLegend.LegendPosition.CENTER == legend.getPosition() && TextUtils.isEmpty(legend.getSubValue())) {
            return;
        }
        unitPaint.setColor(unitColor);
        unitPaint.setTextSize(unitTextSize);
        canvas.drawText(legend.getSubValue(), legend.getCenter().x, top, unitPaint);
    }

    /**
     * Draws the value at baseline top. A null value shows a centred placeholder. Otherwise the
     * formatted number plus unit is split at its first dot: the integer part is drawn at full size
     * and the rest at decimalScale size, with the pair centred as a whole on the legend's x.
     */
    private void drawValue(Canvas canvas, float top, FlowLegend legend) {
        if(canvas == null || legend == null) {
            return;
        }
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(valueTextSize);

        if(legend.getValue() == null) {
            valuePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("--", legend.getCenter().x, top, valuePaint);
        } else {
            // Left alignment is required because the start x is computed explicitly from both
            // measured widths.
            valuePaint.setTextAlign(Paint.Align.LEFT);
            String val = decimalFormat.format(legend.getValue()) + legend.getUnit();
            // Example: if the formatted text with its unit reads 12.50kW, val1 is 12 and val2 is
            // .50kW. The string must contain a dot for these substrings.
            String val1 = val.substring(0, val.indexOf("."));
            String val2 = val.substring(val.indexOf("."));

            valuePaint.getTextBounds(val1, 0, val1.length(), textBounds);
            int textWidthTemp = textBounds.right - textBounds.left;

            // Each part is measured at the size it is drawn with, so the centring below matches
            // what is painted.
            valuePaint.setTextSize((float) Math.ceil(valueTextSize * decimalScale));
            valuePaint.getTextBounds(val2, 0, val2.length(), textBounds);
            int textWidthTemp1 = textBounds.right - textBounds.left;

            // Start x that centres the combined width: widths 50 and 30 around centre 200 give
            // 160.
            float targetTempX = legend.getCenter().x - (textWidthTemp1 + textWidthTemp) / 2f;

            valuePaint.setTextSize(valueTextSize);
            canvas.drawText(val1, targetTempX, top, valuePaint);

            // 小数部分以缩小的字号画在整数部分右侧
            valuePaint.setTextSize((float) Math.ceil(valueTextSize * decimalScale));
            // The decimal part starts 2 pixels right of the integer part's measured width.
            canvas.drawText(val2, targetTempX + (textWidthTemp + 2), top, valuePaint);
        }
    }

    /**
     * Returns the legend's width and height, or null without a context, legend or icon. It also
     * stores the text and sub-value heights on the legend for the layout methods.
     */
    @Override
    public Size measure(Context context, FlowLegend legend, int maxTextWidth) {
        if(context == null || legend == null || legend.getIcon() == null) {
            return null;
        }

        Rect test = new Rect();

        valuePaint.setTextSize(valueTextSize);
        // Value height uses the digit 9 at the value size, so it does not depend on the current
        // value.
        valuePaint.getTextBounds("9", 0, 1, test);
        int valueHeight = test.bottom - test.top;

        int nameHeight = 0;
        int nameWidth = 0;
        test = new Rect();
        if(!TextUtils.isEmpty(legend.getName())) {
            namePaint.setTextSize(nameTextSize);
            namePaint.getTextBounds(legend.getName(), 0, legend.getName().length(), test);
            nameWidth = test.right - test.left;
            nameHeight = test.bottom - test.top;
        }

        // The text block is the value line plus gap plus the name line; for example 28 + 4 + 14 =
        // 46 with a gap of 4 pixels.
        int height = valueHeight + gap + nameHeight;
        legend.setTextHeight(height);

        // A centre legend without a name gets no text block at all.
        if(FlowLegend.LegendPosition.CENTER == legend.getPosition() && TextUtils.isEmpty(legend.getName())) {
            height = 0;
            legend.setTextHeight(height);
        }

        Rect test2 = new Rect();
        unitPaint.setTextSize(unitTextSize);
        unitPaint.getTextBounds("9", 0, 1, test2);
        int unitHeight = test2.bottom - test2.top;
        legend.setSubValueHeight(unitHeight);

        // Likewise, a centre legend without a sub-value gets no sub-value line; in other positions
        // the line is reserved even when empty.
        if(FlowLegend.LegendPosition.CENTER == legend.getPosition() && TextUtils.isEmpty(legend.getSubValue())) {
            unitHeight = 0;
            legend.setSubValueHeight(unitHeight);
        }

        height += legend.getIcon().getHeight() + legend.getSubValueHeight();

        // With the icon at either end, one offset separates it from the stacked texts and
        // itemSpacing separates the two texts. With the icon in the middle, each present block
        // gets its own offset.
        if(itemSequence[0] == ItemSequence.ICON || itemSequence[itemSequence.length - 1] == ItemSequence.ICON) {
            if(legend.getTextHeight() > 0 || legend.getSubValueHeight() > 0) {
                height += offset;
            }
            if(legend.getTextHeight() > 0 && legend.getSubValueHeight() > 0) {
                height += itemSpacing;
            }
        } else {
            if(legend.getTextHeight() > 0) {
                height += offset;
            }
            if(legend.getSubValueHeight() > 0) {
                height += offset;
            }
        }

        // Width is the wider of the name and the icon with offset on both sides; the value and
        // sub-value widths are not considered.
        int width = (int) Math.max(nameWidth, legend.getIcon().getWidth() + offset * 2);

        return new Size(width, height);
    }

    public double getOffset() {
        return offset;
    }

    public ItemSequence[] getItemSequence() {
        return itemSequence;
    }

    public int getGap() {
        return gap;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public double getDecimalScale() {
        return decimalScale;
    }

    /**
     * Size setters convert from dp to pixels, so the getters return pixels, not the value passed
     * in.
     */
    public void setOffset(double offset) {
        this.offset = DisplayUtils.dp2px(context, (float) offset);
    }

    public void setItemSequence(ItemSequence[] itemSequence) {
        this.itemSequence = itemSequence;
    }

    public void setGap(int gap) {
        this.gap = DisplayUtils.dp2px(context, gap);
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = DisplayUtils.dp2px(context, itemSpacing);
    }

    /**
     * Stored as a plain ratio, without conversion.
     */
    public void setDecimalScale(double decimalScale) {
        this.decimalScale = decimalScale;
    }
}
