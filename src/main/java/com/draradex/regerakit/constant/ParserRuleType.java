/*
 * Nine parse rules numbered 0 to 8, from Binary through FLOAT; each @Code string is the decimal
 * text of the getValue int, so Signed16 maps to "4" and 4.
 */
package com.draradex.regerakit.constant;

import serialization.Code;

public enum ParserRuleType {

    @Code("0")
    Binary(0),

    @Code("1")
    Unsigned8(1),

    @Code("2")
    Signed8(2),

    @Code("3")
    Unsigned16(3),

    @Code("4")
    Signed16(4),

    @Code("5")
    Unsigned32(5),

    @Code("6")
    Signed32(6),

    @Code("7")
    ASCII(7),

    @Code("8")
    FLOAT(8);

    private final int value;

    ParserRuleType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
