/*
 * Callbacks for the realtime screens: loaded catalogs, the items of a catalog, refreshed lists and
 * single updated items. Two flags cover catalog switching and whether the page can be used.
 */
package com.draradex.localmode.deye_5406_ble.contract;

import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;

import java.util.List;

/**
 * What RealtimePresenter reports to the realtime catalogs and their pages.
 */
public interface RealtimeContract {
    interface Callback {
        void onCatalogsLoaded(List<CatalogEntity> catalogList);

        void onItemsLoaded(List<BaseItemEntity> items);

        void onItemsRefreshed(List<BaseItemEntity> items);

        void onItemUpdated(BaseItemEntity item);

        void onSwitchEnabled(boolean isGoing);

        void setOperable(boolean isGoing);

        /** The values of a read are all in. */
        void onComplete();
    }
}
