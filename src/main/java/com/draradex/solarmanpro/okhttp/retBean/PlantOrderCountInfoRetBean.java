/*
 * Holds a single open-order count for a plant; it reads 0 until set, the same as a plant with
 * none.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * How many orders a plant has open.
 */
public class PlantOrderCountInfoRetBean extends BaseRetBean {
    private int orderCount;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
