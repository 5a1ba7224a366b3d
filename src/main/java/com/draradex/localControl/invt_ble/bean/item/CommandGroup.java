/*
 * A serializable pair naming the first and last register addresses of one read. Both are kept as
 * text, and nothing here checks their order or format.
 */
package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;

/** Registers read in one command: from startAddress to endAddress (4 hex digits each). */
public final class CommandGroup implements Serializable {
    private String startAddress;
    private String endAddress;

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }
}
