/*
 * Names its item asset through getItemAsset; all other behaviour is inherited from
 * AbsLocalActivity.
 */
package com.draradex.local.east_8306.view;

import com.draradex.local.syw.base.view.AbsLocalActivity;

/**
 * The EAST 8306 inverter's local screen.
 */
public class EAST8306MainActivity extends AbsLocalActivity {

    @Override
    protected String getItemAsset() {
        return "8306_items.json";
    }
}
