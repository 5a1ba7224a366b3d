/*
 * Bean naming the address span of one read command, kept in a catalog's list of groups.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import java.io.Serializable;

/**
 * The registers one read command covers, from startAddress to endAddress (4 hex digits each).
 */
public class CommandGroup implements Serializable {
    /**
     * Also the base for offsets: ParamPresenter maps a register at this address to index 0 of the
     * reply's values.
     */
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
