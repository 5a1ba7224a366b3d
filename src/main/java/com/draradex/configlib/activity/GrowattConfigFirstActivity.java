/*
 * Shows Growatt preparation tips chosen by the collector's frequency band. Next opens the router
 * form through ARouter and copies all six collector extras unchanged, so that form can build its
 * ConfigParam. Back leaves through onExit().
 */
package com.draradex.configlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.configlib.R;
import com.draradex.configlib.base.AbstractActivity;
import com.draradex.configlib.utils.ConfigUtils;

/** What to do before configuring a Growatt collector; Next opens the router form with the same extras. */
@Route(path = "/com/draradex/configlib/activity/GrowattConfigFirstActivity", group = "configlib")
public class GrowattConfigFirstActivity extends AbstractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_growatt_config_first_activity);
        // Captured by the Next listener, which reads the extras when the button is clicked.
        final Intent intent = getIntent();
        findViewById(R.id.btnBack).setOnClickListener(v -> onExit());
        ((TextView) findViewById(R.id.tvTips)).setText(ConfigUtils.getGrowattFirstActivityTips(this, intent.getStringExtra("loggerFrequencyBrand")));
        // The path and group must match the @Route of ApModeWiFiFormDataActivity. configMode falls
        // back to 2 here as it does there, so a missing value stays 2 from end to end.
        findViewById(R.id.btnNext).setOnClickListener(v -> ARouter.getInstance()
                .build("/com/draradex/configlib/activity/ApModeWiFiFormDataActivity", "configlib")
                .withString("loggerSn", intent.getStringExtra("loggerSn"))
                .withString("loggerPassword", intent.getStringExtra("loggerPassword"))
                .withString("loggerSSID", intent.getStringExtra("loggerSSID"))
                .withString("configType", intent.getStringExtra("configType"))
                .withInt("configMode", intent.getIntExtra("configMode", 2))
                .withString("loggerFrequencyBrand", intent.getStringExtra("loggerFrequencyBrand"))
                .navigation(this));
    }
}
