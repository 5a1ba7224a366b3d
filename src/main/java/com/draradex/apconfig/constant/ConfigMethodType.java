/*
 * Lists the network configuration methods. Each pairs a distinct integer key, from 5 for A5V2 down
 * to 1 for LPT_LPB, with a display string, and getKey and getValue return the two.
 */
package com.draradex.apconfig.constant;

import org.jetbrains.annotations.NotNull;

/**
 * 配网方式
 *
 */
public enum ConfigMethodType {
    A5V2(5,"A5V2"),
    CSA(4, "CSA"),
    HTTP(3, "Http"),
    Single(2, "Single"),
    LPT_LPB(1,"LPT/LPB"),
    ;
    private final int key;
    @NotNull
    private final String value;

    ConfigMethodType(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public final int getKey() {
        return key;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
