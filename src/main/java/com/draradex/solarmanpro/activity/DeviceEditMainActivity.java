/*
 * Shows a plain screen titled for editing a device, with the device name from the extras as its
 * body. startFrom stores the plant, system and device ids and the name as strings, and the
 * DeviceType as a Serializable, all in one Bundle. The keys written here must match the keys a
 * reader of the intent asks for.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.constant.DeviceType;


import com.renneto.util.AppUtil;

/**
 * Editing a device of a plant: the device it was opened for.
 */
public class DeviceEditMainActivity extends AbstractAppCompatActivity {

    public static void startFrom(Activity activity, String plantId, String systemId, String deviceId, String deviceName, DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("systemId", systemId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        // DeviceType is stored as a Serializable, so reading it back needs getSerializable and a
        // cast.
        bundle.putSerializable("deviceType", deviceType);
        AppUtil.startActivity_(activity, DeviceEditMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solarmanpro_plain_activity);
        ((TextView) findViewById(R.id.tvPlainTitle)).setText(R.string.solarmanpro_device_edit_title);
        findViewById(R.id.btnPlainBack).setOnClickListener(v -> onBackKey());
        ((TextView) findViewById(R.id.tvPlainText)).setText(getIntent().getStringExtra("deviceName"));
    }
}
