/*
 * Holds three order counts that the order brief card formats into one line, in the order undone,
 * completed, past due.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * How many orders are undone, completed and past due.
 */
public class OrderStatusCountInfoRetBean extends BaseRetBean {
    /**
     * Each count is an int that reads 0 until set, so a missing count shows as 0 and not as the --
     * placeholder.
     */
    private int undoneCount;
    private int completedCount;
    private int timeoutCount;

    public int getUndoneCount() {
        return undoneCount;
    }

    public void setUndoneCount(int undoneCount) {
        this.undoneCount = undoneCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public int getTimeoutCount() {
        return timeoutCount;
    }

    public void setTimeoutCount(int timeoutCount) {
        this.timeoutCount = timeoutCount;
    }
}
