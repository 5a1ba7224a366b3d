/*
 * Lets an item page turn catalog switching on or off.
 */
package com.draradex.localmode.deye_5406_ble.contract;

/**
 * The catalog strip and pager over the item pages, locked while a page reads or writes.
 */
public interface CatalogSwitchListener {
    void setSwitchEnabled(boolean isEnable);
}
