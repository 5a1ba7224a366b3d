/*
 * Adds a write's outcome to the catalog callbacks: success, or failure with a text.
 */
package com.draradex.localControl.invt_ble.contract;

/** What the item model tells its presenter. */
public interface ItemContract {
    interface Callback extends CatalogContract.Callback {
        void onWriteSuccess();

        /** @param rawError the device's reply, or what went wrong */
        void onWriteFailed(String rawError);
    }
}
