/*
 * Shows a plain screen titled for adding a maintenance record, with only the back button wired.
 * startFromByAdd passes an empty Bundle, so the screen has no extras to read.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;

import com.renneto.util.AppUtil;

/**
 * Adding a maintenance record.
 */
public class MaintainRecordEditMainActivity extends AbstractAppCompatActivity {

    public static void startFromByAdd(Activity activity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, MaintainRecordEditMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solarmanpro_plain_activity);
        ((TextView) findViewById(R.id.tvPlainTitle)).setText(R.string.solarmanpro_add_maintain_record);
        // The button and the system back key both end in onBackKey, which calls AppUtil.finish_.
        findViewById(R.id.btnPlainBack).setOnClickListener(v -> onBackKey());
    }
}
