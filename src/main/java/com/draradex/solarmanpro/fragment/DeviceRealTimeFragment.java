/*
 * Real-time page of the device screen. It shows the device's state label and the time of its last
 * data, both read from the detail the host holds, and onRefreshComplete simply redraws through
 * onUpdate.
 */
package com.draradex.solarmanpro.fragment;

import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.util.DateTimeUtil;

import app.util.StringUtils;

import com.draradex.solarmanbusiness.R;

/**
 * The device now: its state and when it last sent data (the host screen loads the detail).
 */
public class DeviceRealTimeFragment extends AbsDevicePageFragment {

    public DeviceRealTimeFragment() {
        super(R.string.solarmanpro_device_page_real);
    }

    @Override
    protected String content(DeviceMainNewActivity host, DeviceDetailRetBean detail) {
        // collectionTime is in seconds. It is formatted as yyyy/MM/dd HH:mm:ss in the host's
        // device time zone rather than taken raw, while the state text goes through the same
        // DeviceStatus lookup as the alert page.
        return getString(R.string.solarmanpro_device_real_content, DeviceHelper.parseDeviceStatusDesc(host, StringUtils.parseIntOrZero(detail.getDeviceState())),
                DateTimeUtil.parseSecond2DateStrWithUTCStr(detail.getCollectionTime(), "yyyy/MM/dd HH:mm:ss", host.getDeviceTimeZone()));
    }

    /** The detail the host asked for has come (or failed): show what it holds. */
    public void onRefreshComplete() {
        onUpdate();
    }
}
