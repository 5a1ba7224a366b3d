/*
 * Five function codes held as two-character strings, so Write10 carries the text "10" rather than
 * the integer ten; @Code and getValue hold the same string.
 */
package com.draradex.regerakit.constant;

import serialization.Code;

import org.jetbrains.annotations.NotNull;

public enum FunctionCodeType {

    @Code("03")
    Read03("03"),

    @Code("04")
    Read04("04"),

    @Code("05")
    Write05("05"),

    @Code("06")
    Write06("06"),

    @Code("10")
    Write10("10");

    @NotNull
    private final String value;

    FunctionCodeType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
