/*
 * The read presenter calls prepare first. On success it then calls onItemsLoaded and one
 * onItemRead per item. It always ends with complete.
 */
package com.draradex.local.afore.single.presenter.read;

import com.draradex.local.syw.base.model.bean.item.BaseItem;

import java.util.List;

public interface ReadContract {

    interface ReadView {
        void prepare();

        void onItemRead(BaseItem item);

        void complete();

        void onItemsLoaded(List<BaseItem> items);
    }
}
