/*
 * Groups the callback interface that the deye_5411_full presenter reports to. It covers loaded
 * catalogs and items, item changes, write results and messages, and switches for refresh, category
 * changes, loading, content and the edit dialogs.
 */
package com.draradex.localmode.deye_5411_full.contract;

import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;

import java.util.List;

/**
 * What ParamsPresenter reports to the screens showing catalogs and their items.
 */
public interface ParamsContract {
    interface ParamsCallback {
        void onItemsLoaded(List<BaseItemEntity> datas);

        void onCatalogsLoaded(List<CatalogEntity> datas);

        void setRefreshEnabled(boolean enable);

        void onItemsReset(List<BaseItemEntity> datas);

        void setCategoryEnabled(boolean enable);

        void showMessage(String content);

        void onWriteSuccess();

        void onItemChanged(BaseItemEntity itemEntity);

        void setLoadingVisible(boolean show);

        /**
         * Each show method, like setContentVisible, takes a flag to show or hide plus the item it
         * concerns.
         */
        void showInputDialog(boolean show, BaseItemEntity item);

        void showTimePicker(boolean show, BaseItemEntity item);

        void setContentVisible(boolean show, BaseItemEntity item);

        void showSingleChoiceDialog(boolean show, BaseItemEntity item);
    }
}
