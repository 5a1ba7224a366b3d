/*
 * Declares how the realtime presenter passes to its view the catalogs, the item lists, each item's
 * new value and whether refreshing is allowed.
 */
package com.draradex.localControl.invt_ble.contract;

import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;

import java.util.List;

/** What the realtime presenter tells its view. */
public interface DataCallbacks {
    interface Callback {
        void onCatalogsLoaded(List<CatalogEntity> catalogEntities);

        /**
         * The list of items to show for a catalog.
         */
        void onItemsLoaded(List<BaseItemEntity> itemEntities);

        /** The items are being read again. */
        void onItemsUpdated(List<BaseItemEntity> itemEntities);

        /** An item has its value. */
        void onItemChanged(BaseItemEntity item);

        void onRefreshEnabledChanged(boolean enabled);
    }
}
