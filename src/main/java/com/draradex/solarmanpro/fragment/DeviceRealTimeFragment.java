package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.util.DateTimeUtil;

import app.util.StringUtils;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;

/**
 * The device now: its state and when it last sent data (the host screen loads the detail).
 */
public class DeviceRealTimeFragment extends AbstractAppCompatFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.solarmanpro_page_fragment, container, false);
        ((TextView) view.findViewById(R.id.tvPageTitle)).setText(R.string.solarmanpro_device_page_real);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (getView() == null || !(mPActivity instanceof DeviceMainNewActivity)) {
            return;
        }
        DeviceDetailRetBean detail = ((DeviceMainNewActivity) mPActivity).getDeviceDetailInfo();
        ((TextView) getView().findViewById(R.id.tvPageContent)).setText(detail == null ? "--" : getString(R.string.solarmanpro_device_real_content, DeviceHelper.parseDeviceStatusDesc(mPActivity, StringUtils.parseIntOrZero(detail.getDeviceState())),
                DateTimeUtil.parseSecond2DateStrWithUTCStr(detail.getCollectionTime(), "yyyy/MM/dd HH:mm:ss",
                        ((DeviceMainNewActivity) mPActivity).getDeviceTimeZone())));
    }

    /** The detail the host asked for has come (or failed): show what it holds. */
    public void onRefreshComplete() {
        onUpdate();
    }
}
