/*
 * A serializable register bean. The address is set after construction, and the value starts as an
 * empty string, so an unread register reads as empty rather than null.
 */
package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;

/** One register: its address (4 hex digits) and its value read (4 hex digits, empty until read). */
public final class RegisterEntity implements Serializable {
    private String address;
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
