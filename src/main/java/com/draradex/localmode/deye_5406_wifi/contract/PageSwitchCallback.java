/*
 * A single boolean switch that item pages use to lock or unlock page switching.
 */
package com.draradex.localmode.deye_5406_wifi.contract;

/**
 * The catalog strip and pager over the item pages, locked while a page reads or writes.
 */
public interface PageSwitchCallback {
    void setPageSwitchEnabled(boolean enabled);
}
