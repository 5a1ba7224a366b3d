/*
 * The contract holds only the view side: ViewCallback, which also inherits setPageSwitchEnabled.
 */
package com.draradex.localmode.deye_5406_wifi.contract;

import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;

import java.util.List;

/**
 * What ParamPresenter reports to the catalog screen and its item pages.
 */
public interface ParamsContract {
    /**
     * Methods that take isOpen and an item open or close the matching time, input or choice dialog
     * for that item.
     */
    interface ViewCallback extends PageSwitchCallback {
        void showCatalogs(List<CatalogEntity> catalogs);

        void showItems(List<BaseItemEntity> items);

        void showLoading(boolean loading);

        void onWriteSuccess();

        void updateItem(BaseItemEntity item);

        void showTimePicker(boolean isOpen, BaseItemEntity data);

        void showItemLoading(boolean flag, BaseItemEntity readItemData);

        void showMessage(String msg);

        void setOperable(boolean enable);

        void showInputDialog(boolean isOpen, BaseItemEntity data);

        void showItemsDisabled(List<BaseItemEntity> items);

        void showChoiceDialog(boolean isOpen, BaseItemEntity data);
    }
}
