/*
 * Callbacks for the parameter screens: catalogs are reported once loaded, then a catalog's items,
 * whole-list refreshes and single-item updates. The show methods take a flag that opens or closes
 * a loading state, a write indicator or an editor dialog, each editor tied to the item it edits.
 */
package com.draradex.localmode.deye_5406_ble.contract;

import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;

import java.util.List;

/**
 * What ItemPresenter reports to the parameter catalogs and their pages.
 */
public interface ParamsContract {
    interface Callback {
        void onCatalogsLoaded(List<CatalogEntity> catalogList);

        void onItemsLoaded(List<BaseItemEntity> items);

        void onItemsRefreshed(List<BaseItemEntity> items);

        void showMessage(String msg);

        void onWriteSuccess();

        void onSwitchEnabled(boolean isGoing);

        void setOperable(boolean isGoing);

        void showLoading(boolean isGoing);

        void onItemUpdated(BaseItemEntity item);

        void showWriting(boolean isGoing, BaseItemEntity itemEntity);

        void showSingleChoiceDialog(boolean isShow, BaseItemEntity item);

        void showInputDialog(boolean isShow, BaseItemEntity item);

        void showTimePicker(boolean isShow, BaseItemEntity item);
    }
}
