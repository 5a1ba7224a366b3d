package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbstractAppCompatFragment;

/**
 * The connection of the device: its serial number and type.
 */
public class DeviceConnFragment extends AbstractAppCompatFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.solarmanpro_page_fragment, container, false);
        ((TextView) view.findViewById(R.id.tvPageTitle)).setText(R.string.solarmanpro_device_page_conn);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (getView() == null || !(mPActivity instanceof DeviceMainNewActivity)) {
            return;
        }
        DeviceDetailRetBean detail = ((DeviceMainNewActivity) mPActivity).getDeviceDetailInfo();
        ((TextView) getView().findViewById(R.id.tvPageContent)).setText(detail == null ? "--" : getString(R.string.solarmanpro_device_conn_content, detail.getDeviceSn(), detail.getType()));
    }
}
