/*
 * Six byte-order choices numbered 0 to 5; each constant's @Code string is the decimal text of its
 * getValue number, so the two must be changed together.
 */
package com.draradex.regerakit.constant;

import serialization.Code;

public enum ByteOrderType {

    @Code("0")
    HighToLow16(0),

    @Code("1")
    LowToHigh16(1),

    @Code("2")
    LowToHigh32AndHighToLow16(2),

    @Code("3")
    LowToHigh32AndLowToHigh16(3),

    @Code("4")
    HighToLow32AndHighToLow16(4),

    @Code("5")
    HighToLow32AndLowToHigh16(5);


    private final int value;

    ByteOrderType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
