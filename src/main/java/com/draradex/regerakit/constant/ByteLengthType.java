/*
 * Byte widths 1, 2, 4 and 8, where each constant's @Code string equals its width and getValue
 * returns that same width.
 */
package com.draradex.regerakit.constant;

import serialization.Code;

public enum ByteLengthType {
    @Code("1")
    Length1(1),

    @Code("2")
    Length2(2),

    @Code("4")
    Length4(4),

    @Code("8")
    Length8(8);

    private final int value;

    ByteLengthType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
