/*
 * The resource presenter calls showLoading around a directory load, then onDirectoriesLoaded. For
 * a directory it calls onItemsLoaded between refresh off and on, then onItemsReady.
 */
package com.draradex.local.afore.single.presenter.resource;

import com.draradex.local.syw.base.model.bean.item.BaseItem;

import java.util.List;

public interface ResourceContract {

    interface ResourceView {
        /** @param hasPassword whether the password opened any directory */
        void onDirectoriesLoaded(boolean hasPassword, List<BaseItem> directories);

        void showLoading(boolean loading);

        void setRefreshEnabled(boolean enabled);

        void onItemsLoaded(List<BaseItem> items);

        /** The items are shown: their values can be read. */
        void onItemsReady();
    }
}
