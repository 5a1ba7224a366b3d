/*
 * Bean holding the lower and upper bound of one allowed input range.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import java.io.Serializable;

/**
 * One range an input value may fall in, bounds included, in the units shown.
 */
public class InputRangeEntity implements Serializable {
    /**
     * Both bounds are 0 until set.
     */
    private double min;
    private double max;

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }
}
