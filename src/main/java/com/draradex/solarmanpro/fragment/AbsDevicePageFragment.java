/*
 * Base of the device screen's pages. onUpdate asks the host DeviceMainNewActivity for the detail
 * it loaded and writes one string into the page's tvPageContent view. Each subclass only builds
 * that string from a detail that is never null.
 */
package com.draradex.solarmanpro.fragment;

import android.widget.TextView;

import androidx.annotation.StringRes;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.activity.DeviceMainNewActivity;
import com.draradex.solarmanpro.base.AbsPageFragment;
import com.draradex.solarmanpro.okhttp.retBean.DeviceDetailRetBean;

/**
 * A page of the device screen: shows what it reads from the detail the host loaded, "--" without one.
 */
public abstract class AbsDevicePageFragment extends AbsPageFragment {

    protected AbsDevicePageFragment(@StringRes int title) {
        super(title);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Before the view exists, or under another host, the update is dropped rather than
        // crashing. A later onUpdate has to redraw the page.
        if (getView() == null || !(mPActivity instanceof DeviceMainNewActivity)) {
            return;
        }
        DeviceMainNewActivity host = (DeviceMainNewActivity) mPActivity;
        // Null means the detail has not loaded yet or failed to load. The page then shows "--",
        // and content is never called.
        DeviceDetailRetBean detail = host.getDeviceDetailInfo();
        ((TextView) getView().findViewById(R.id.tvPageContent)).setText(detail == null ? "--" : content(host, detail));
    }

    /** The page's content for the detail. */
    protected abstract String content(DeviceMainNewActivity host, DeviceDetailRetBean detail);
}
