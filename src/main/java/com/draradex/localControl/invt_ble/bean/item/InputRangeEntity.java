/*
 * A serializable pair of double bounds for an input value. Both bounds are 0 until their setters
 * are called.
 */
package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;

/** The values an input accepts, both bounds included. */
public final class InputRangeEntity implements Serializable {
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
