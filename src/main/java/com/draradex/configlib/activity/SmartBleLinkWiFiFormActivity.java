/*
 * The router form of ApModeWiFiFormDataActivity with Smart-link tips for the frequency band and a
 * different next screen. Everything else, including how ConfigParam is built, is inherited.
 */
package com.draradex.configlib.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draradex.configlib.utils.ConfigUtils;

/** The router form of a Smart BLE link configuration: the settings go to the collector over BLE. */
@Route(path = "/com/draradex/configlib/activity/SmartBleLinkWiFiFormActivity", group = "configlib")
public class SmartBleLinkWiFiFormActivity extends ApModeWiFiFormDataActivity {
    @Override
    protected String getTips(String frequencyBand) {
        return ConfigUtils.getSmartlinkFrequencyTips(this, frequencyBand);
    }

    @Override
    protected String getConfigPath() {
        return "/com/draradex/rrgf/activity/SmartBleLinkConfigFinalActivity";
    }
}
