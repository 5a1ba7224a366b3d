/*
 * Marks the items as loading and has the register model read them. When the reply comes, it clears
 * the marks and, on success, keeps the list and hands it to the view item by item. The view may go
 * away during a read; the callback then only updates the items and the kept list. Subclasses
 * choose another frame through the protected constructor.
 */
package com.draradex.local.afore.single.presenter.read;

import android.content.Context;

import com.draradex.local.syw.base.model.RegisterModel;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.regerabusinesskit.model.link.WifiLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads items' values from the inverter through the collector's access point (the 1E0B's frames).
 */
public class ReadPresenter {
    private final RegisterModel model;
    private ReadContract.ReadView view;
    private List<BaseItem> readItems = new ArrayList<>();

    public ReadPresenter(Context context) {
        this(RegisterModel.Frame.AFORE_1E0B);
    }

    protected ReadPresenter(RegisterModel.Frame frame) {
        model = new RegisterModel(new WifiLink(), frame, "");
    }

    public void attachView(ReadContract.ReadView view) {
        this.view = view;
    }

    /** Replies still to come are dropped. */
    public void detachView() {
        view = null;
        model.release();
    }

    public void readItems(String device, List<BaseItem> items, String functionCode) {
        // A null or empty list, or a missing view, sends nothing and never calls prepare.
        if (view == null || items == null || items.isEmpty()) {
            return;
        }
        for (BaseItem item : items) {
            item.setLoading(true);
        }
        view.prepare();
        model.read(items, functionCode, success -> {
            // Loading is cleared whatever the outcome, so a failed read leaves no item marked as
            // loading.
            for (BaseItem item : items) {
                item.setLoading(false);
            }
            if (!success) {
                if (view != null) {
                    view.complete();
                }
                return;
            }
            // The caller's list itself is kept, not a copy. A failed read leaves the previous list
            // in place.
            readItems = items;
            if (view == null) {
                return;
            }
            view.onItemsLoaded(items);
            for (BaseItem item : items) {
                view.onItemRead(item);
            }
            view.complete();
        });
    }

    /** The items of the last read, with their values. */
    public List<BaseItem> getReadItems() {
        return readItems;
    }
}
