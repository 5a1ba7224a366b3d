/*
 * Gives the base local screen this model's item asset, and overrides the key of the launch extra
 * that the screen reads the device from.
 */
package com.draradex.localmode.invt.view;

import com.draradex.local.syw.base.view.AbsLocalActivity;

/**
 * The INVT 8401 inverter's local screen; the launcher passes the serial number as loggerSN.
 */
public class INVTMainActivity extends AbsLocalActivity {

    @Override
    protected String getItemAsset() {
        return "8401_items.json";
    }

    @Override
    protected String getDeviceExtra() {
        return "loggerSN";
    }
}
