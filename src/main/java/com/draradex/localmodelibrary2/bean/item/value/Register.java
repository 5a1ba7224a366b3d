/*
 * Holds one register's address and hex value; Item treats any value that is not exactly four
 * characters, including the initial empty string, as unread.
 */
package com.draradex.localmodelibrary2.bean.item.value;

/** One 16-bit register of an item: its address and its value as 4 hex digits ("" until read). */
public class Register {
    private int address;
    private String value = "";

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
