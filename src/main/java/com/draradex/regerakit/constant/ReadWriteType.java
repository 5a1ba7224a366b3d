/*
 * Three access modes numbered 0 to 2, each with a @Code string matching its getValue int.
 */
package com.draradex.regerakit.constant;

import serialization.Code;

public enum ReadWriteType {
    @Code("0")
    ReadAndWrite(0),

    @Code("1")
    OnlyRead(1),

    @Code("2")
    OnlyWrite(2);

    private final int value;

    ReadWriteType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
