/*
 * Immutable node data set once in the constructor; the view reads label, value, status and
 * resources through the getters.
 */
package model;

import com.draradex.commonwidget.widget.RealTimeFlowView;

/**
 * One node of RealTimeFlowView: its label and value, its flow status, and its icon and line colour
 * resources (null keeps the view's own).
 */
public class FlowItem {
    private final String label;
    private final String value;
    /**
     * A FlowStatus from RealTimeFlowView, passed through unchecked.
     */
    private final RealTimeFlowView.FlowStatus status;
    /**
     * Boxed Integer, not int, so a missing resource is null rather than 0; callers unboxing it
     * must check first.
     */
    private final Integer imageRes;
    private final Integer lineColorRes;

    public FlowItem(String label, String value, RealTimeFlowView.FlowStatus status, Integer imageRes, Integer lineColorRes) {
        this.label = label;
        this.value = value;
        this.status = status;
        this.imageRes = imageRes;
        this.lineColorRes = lineColorRes;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public RealTimeFlowView.FlowStatus getStatus() {
        return status;
    }

    public Integer getImageRes() {
        return imageRes;
    }

    public Integer getLineColorRes() {
        return lineColorRes;
    }
}
