/*
 * Gives the shared local screen the C802 item asset and load rule 1. It keeps the default device
 * extra name.
 */
package com.draradex.local.syw.c802.view;

import com.draradex.local.syw.base.view.AbsLocalActivity;

/**
 * The SYW C802 inverter's local screen (its safety and working-mode items are ItemLoader's rule 1).
 */
public class SJMainActivity extends AbsLocalActivity {

    @Override
    protected String getItemAsset() {
        return "c802_items.json";
    }

    @Override
    protected int getLoadRule() {
        return 1;
    }
}
