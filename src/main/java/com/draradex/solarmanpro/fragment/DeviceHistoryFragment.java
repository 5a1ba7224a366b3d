/*
 * History page of the device screen. It fills the solarmanpro_device_history_content format with
 * the product id and then the time zone, so the format's placeholders must follow that order.
 */
package com.draradex.solarmanpro.fragment;

import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;

import com.draradex.solarmanbusiness.R;

/**
 * The history of the device: its product and the time zone its days follow.
 */
public class DeviceHistoryFragment extends AbsDevicePageFragment {

    public DeviceHistoryFragment() {
        super(R.string.solarmanpro_device_page_history);
    }

    @Override
    protected String content(DeviceMainNewActivity host, DeviceDetailRetBean detail) {
        return getString(R.string.solarmanpro_device_history_content, detail.getProductId(), detail.getTimeZone());
    }
}
