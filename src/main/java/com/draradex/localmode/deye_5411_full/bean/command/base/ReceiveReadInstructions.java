/*
 * Adds to the shared reply fields what a read reply carries: its byte count and its values, split
 * one entry per register.
 */
package com.draradex.localmode.deye_5411_full.bean.command.base;

/**
 * A read reply: the byte count of the values and the register values, 4 hex digits each.
 */
public class ReceiveReadInstructions extends ReceiveInstructions {
    protected String valueLen;
    /**
     * Starts empty rather than null, so a rejected reply reads as zero values and index-range
     * checks skip it.
     */
    protected String[] values = new String[0];

    public String getValueLen() {
        return this.valueLen;
    }

    public void setValueLen(String valueLen) {
        this.valueLen = valueLen;
    }

    public String[] getValues() {
        return this.values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
