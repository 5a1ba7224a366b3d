/*
 * Loads the directory tree of an item asset for a password and opens a directory's children. Both
 * loads call the view synchronously, in a fixed order. getItemSource is the hook that subclasses
 * override to swap the asset.
 */
package com.draradex.local.afore.single.presenter.resource;

import android.content.Context;

import com.draradex.local.afore.single.model.ItemProvider;
import com.draradex.local.syw.base.model.bean.item.BaseItem;

import java.util.ArrayList;
import java.util.List;

import repository.DeviceDataRepository;

/**
 * The directories a password opens (of the realtime or the parameter items), and a directory's items.
 */
public class ResourcePresenter {
    private final Context context;
    private ResourceContract.ResourceView view;

    public ResourcePresenter(Context context, String device) {
        this.context = context;
    }

    public void attachView(ResourceContract.ResourceView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The asset of the realtime or the parameter items. */
    protected String getItemSource(boolean real) {
        return ItemProvider.getItemSource(real);
    }

    public void loadDirectories(boolean real, String password) {
        if (view == null) {
            return;
        }
        view.showLoading(true);
        // This runs on the caller's thread, so showLoading(true) and showLoading(false) both come
        // within this one call. An empty result is reported with hasPassword false.
        List<BaseItem> directories = DeviceDataRepository.loadItems(context, getItemSource(real), password);
        view.showLoading(false);
        view.onDirectoriesLoaded(!directories.isEmpty(), directories);
    }

    public void loadItems(BaseItem directory) {
        if (view == null || directory == null) {
            return;
        }
        view.setRefreshEnabled(false);
        // The view gets a copy of the child list, so it may change its list without touching the
        // directory.
        view.onItemsLoaded(new ArrayList<>(directory.getChildItemList()));
        view.setRefreshEnabled(true);
        view.onItemsReady();
    }
}
