/*
 * Six date-time format choices numbered 0 to 5, where each constant's @Code string is the decimal
 * form of the int that getValue returns.
 */
package com.draradex.regerakit.constant;

import serialization.Code;

public enum DateTimeType {

    @Code("0")
    YearMonthDayHourMinuteSecound(0),

    @Code("1")
    YearMonthDayHourMinuteSecoundWeek(1),

    @Code("2")
    YearMonthDay(2),

    @Code("3")
    HourMinute(3),

    @Code("4")
    TimeQuantum(4),

    @Code("5")
    MonthDay(5);

    private final int value;

    DateTimeType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
