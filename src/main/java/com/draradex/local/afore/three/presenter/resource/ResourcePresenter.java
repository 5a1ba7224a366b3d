/*
 * Keeps the inherited directory and item loading and overrides only the asset hook, so
 * loadDirectories reads this model's realtime or parameter asset.
 */
package com.draradex.local.afore.three.presenter.resource;

import android.content.Context;

import com.draradex.local.afore.three.model.ItemFactory;

/**
 * The 1E05 inverter's directories and items.
 */
public class ResourcePresenter extends com.draradex.local.afore.single.presenter.resource.ResourcePresenter {

    public ResourcePresenter(Context context, String device) {
        super(context, device);
    }

    @Override
    protected String getItemSource(boolean real) {
        return ItemFactory.getItems(real);
    }
}
