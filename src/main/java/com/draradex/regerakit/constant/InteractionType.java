/*
 * Seven input styles numbered 0 to 6; for each, the @Code string is the decimal text of the int
 * returned by getValue.
 */
package com.draradex.regerakit.constant;

import serialization.Code;

public enum InteractionType {
    @Code("0")
    InputNum(0),

    @Code("1")
    InputTxt(1),

    @Code("2")
    SingleChoice(2),

    @Code("3")
    MultipleChoice(3),

    @Code("4")
    DateTime(4),

    @Code("5")
    OnOff(5),

    @Code("6")
    Setting(6);

    private final int value;

    InteractionType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
