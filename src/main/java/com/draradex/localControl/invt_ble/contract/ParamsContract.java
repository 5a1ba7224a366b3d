/*
 * Declares everything the parameter presenter controls in its view. This covers the catalog and
 * item lists, a read-only list when nothing is connected, and single item updates. It also covers
 * messages and showing or hiding each editor and the write mask. Each visibility call passes the
 * item it concerns along with the flag.
 */
package com.draradex.localControl.invt_ble.contract;

import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;

import java.util.List;

/** What the parameter presenter tells its view. */
public interface ParamsContract {
    interface ViewCallback {
        void onCatalogsLoaded(List<CatalogEntity> datas);

        void onItemsLoaded(List<BaseItemEntity> datas);

        /** The items, shown without reading them: no device is connected. */
        void onItemsLoadedReadOnly(List<BaseItemEntity> datas);

        void onItemChanged(BaseItemEntity data);

        /** Refresh and taps are allowed (false while items are read). */
        void onOperableChanged(boolean enabled);

        void onMessage(String text);

        void onWriteSuccess();

        /**
         * true opens the input editor for data; false closes it.
         */
        void onInputDialogVisible(boolean visible, BaseItemEntity data);

        void onSingleChoiceDialogVisible(boolean visible, BaseItemEntity data);

        void onTimePickerVisible(boolean visible, BaseItemEntity data);

        /** Covers the list while a value is written. */
        void onMaskVisible(boolean visible, BaseItemEntity data);
    }
}
