/*
 * Supplies its item asset name through getItemAsset; the rest comes from AbsLocalActivity.
 */
package com.draradex.local.invt8404.view;

import com.draradex.local.syw.base.view.AbsLocalActivity;

/**
 * The INVT 8404 inverter's local screen.
 */
public class INVT8404MainActivity extends AbsLocalActivity {

    @Override
    protected String getItemAsset() {
        return "8404_items.json";
    }
}
