/*
 * Alert page of the device screen. It turns the detail's device-state text into an int and looks
 * up the DeviceStatus label, so a number outside 1 to 3 shows the label for ALL.
 */
package com.draradex.solarmanpro.fragment;

import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.help.DeviceHelper;

import app.util.StringUtils;

import com.draradex.solarmanbusiness.R;

/**
 * The alerts of the device: its state.
 */
public class DeviceAlertFragment extends AbsDevicePageFragment {

    public DeviceAlertFragment() {
        super(R.string.solarmanpro_device_page_alert);
    }

    @Override
    protected String content(DeviceMainNewActivity host, DeviceDetailRetBean detail) {
        return DeviceHelper.parseDeviceStatusDesc(host, StringUtils.parseIntOrZero(detail.getDeviceState()));
    }
}
