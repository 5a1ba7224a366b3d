/*
 * Overrides getItemAsset to point the inherited local screen at its own item asset.
 */
package com.draradex.local.syl3005.view;

import com.draradex.local.syw.base.view.AbsLocalActivity;

/**
 * The SYL 3005 inverter's local screen.
 */
public class SYL3005Activity extends AbsLocalActivity {

    @Override
    protected String getItemAsset() {
        return "3005_items.json";
    }
}
