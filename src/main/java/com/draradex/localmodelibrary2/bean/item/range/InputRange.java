/*
 * Holds the bounds of one accepted entry range; both bounds are inclusive, since Item compares
 * entries with >= and <=.
 */
package com.draradex.localmodelibrary2.bean.item.range;

/** Entries from min to max, in the units shown. */
public class InputRange extends Range {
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
