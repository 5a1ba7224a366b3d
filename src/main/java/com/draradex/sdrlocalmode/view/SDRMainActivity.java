/*
 * Reuses the shared local-control screen and only names the asset listing this device's items.
 */
package com.draradex.sdrlocalmode.view;

import com.draradex.local.syw.base.view.AbsLocalActivity;

/**
 * The SDR B402 inverter's local screen.
 */
public class SDRMainActivity extends AbsLocalActivity {

    @Override
    protected String getItemAsset() {
        return "b402_items.json";
    }
}
