/*
 * Bean pairing a register address with its most recent read value.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import java.io.Serializable;

/**
 * One register of an item: its address (4 hex digits, e.g. "022B") and the value read (4 hex
 * digits, empty until read).
 */
public class RegisterEntity implements Serializable {
    private String address;
    /**
     * Starts as an empty string rather than null. ParamPresenter also resets it to empty before
     * each read, so empty means no value yet.
     */
    private String value = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
