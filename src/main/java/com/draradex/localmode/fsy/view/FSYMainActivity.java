/*
 * Gives the base local screen the name of the asset that lists this model's items.
 */
package com.draradex.localmode.fsy.view;

import com.draradex.local.syw.base.view.AbsLocalActivity;

/**
 * The FSY 0110 inverter's local screen.
 */
public class FSYMainActivity extends AbsLocalActivity {

    @Override
    protected String getItemAsset() {
        return "0110_items.json";
    }
}
