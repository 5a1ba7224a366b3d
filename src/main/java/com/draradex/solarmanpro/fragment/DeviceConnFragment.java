/*
 * Connection page of the device screen. It fills the solarmanpro_device_conn_content format with
 * the detail's serial number and its raw type string, without mapping the type through DeviceType.
 */
package com.draradex.solarmanpro.fragment;

import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;

import com.draradex.solarmanbusiness.R;

/**
 * The connection of the device: its serial number and type.
 */
public class DeviceConnFragment extends AbsDevicePageFragment {

    public DeviceConnFragment() {
        super(R.string.solarmanpro_device_page_conn);
    }

    @Override
    protected String content(DeviceMainNewActivity host, DeviceDetailRetBean detail) {
        // String.format renders a null field as the text "null".
        return getString(R.string.solarmanpro_device_conn_content, detail.getDeviceSn(), detail.getType());
    }
}
