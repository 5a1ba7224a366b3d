/*
 * Declares what a catalog model reports: the catalog list once loaded, then each item as its
 * registers are read, then one signal after the last item. A presenter can update each row as it
 * arrives.
 */
package com.draradex.localControl.invt_ble.contract;

import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;

import java.util.List;

/** What the catalog model tells its presenter. */
public interface CatalogContract {
    interface Callback {
        void onCatalogsLoaded(List<CatalogEntity> datas);

        /** The item's registers are read (or could not be) and its values parsed. */
        void onItemLoaded(BaseItemEntity item);

        /** Every item of the catalog is loaded. */
        void onRefreshFinished();
    }
}
