/*
 * Overrides getItemAsset to name its item asset; everything else is inherited from
 * AbsLocalActivity.
 */
package com.draradex.local.east830c.view;

import com.draradex.local.syw.base.view.AbsLocalActivity;

/**
 * The EAST 830C inverter's local screen.
 */
public class EAST830CMainActivity extends AbsLocalActivity {

    @Override
    protected String getItemAsset() {
        return "830c_items.json";
    }
}
