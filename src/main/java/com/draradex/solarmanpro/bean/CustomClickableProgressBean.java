/*
 * An immutable value holder: every field is final and set once in the constructor, and there are
 * only getters. Changing an arc therefore means building a new object. The four colour fields are
 * plain ints, and nothing here checks them.
 */
package com.draradex.solarmanpro.bean;

/**
 * One arc of a ring progress bar: its value out of max, its share (progress, 0 to 1) and colour,
 * and the two texts shown while it is picked.
 */
public class CustomClickableProgressBean {
    private final float value;
    private final int colorRes;
    private final float max;
    private final float progress;
    private final String textTop;
    private final int colorTextTop;
    private final String textBottom;
    private final int colorTextBottom;

    /**
     * progress is taken as given and is not computed from value and max; for a value of 30 out of
     * a max of 120, the matching share is 0.25, and nothing here checks that they agree.
     */
    public CustomClickableProgressBean(float value, int colorRes, float max, float progress, String textTop, int colorTextTop,
                                       String textBottom, int colorTextBottom) {
        this.value = value;
        this.colorRes = colorRes;
        this.max = max;
        this.progress = progress;
        this.textTop = textTop;
        this.colorTextTop = colorTextTop;
        this.textBottom = textBottom;
        this.colorTextBottom = colorTextBottom;
    }

    public float getValue() {
        return value;
    }

    public int getColorRes() {
        return colorRes;
    }

    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public String getTextTop() {
        return textTop;
    }

    public int getColorTextTop() {
        return colorTextTop;
    }

    public String getTextBottom() {
        return textBottom;
    }

    public int getColorTextBottom() {
        return colorTextBottom;
    }
}
