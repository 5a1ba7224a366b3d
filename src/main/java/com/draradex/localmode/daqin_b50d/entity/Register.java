/*
 * Pairs a numeric register address with a string value. The address can also be read as a hex word
 * through HexUtils.
 */
package com.draradex.localmode.daqin_b50d.entity;

import java.io.Serializable;

import app.codec.HexUtils;

public final class Register implements Serializable {
    private int address = 0;

    private String value = "";


    public int getAddress() {
        return address;
    }

    public String getHexAddress() {
        return HexUtils.toHexWord(address);
    }

    public String getValue() {
        // setValue accepts null, but this getter turns it into "", so callers never receive null.
        return value == null ? "" : value;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
