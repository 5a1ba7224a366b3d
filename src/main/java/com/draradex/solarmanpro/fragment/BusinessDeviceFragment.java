/*
 * Device page of the business home. It only fixes its title to the string that
 * BusinessPageType.DEVICE uses.
 */
package com.draradex.solarmanpro.fragment;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsPageFragment;

/**
 * The devices page of the business home.
 */
public class BusinessDeviceFragment extends AbsPageFragment {

    public BusinessDeviceFragment() {
        super(R.string.solarmanpro_business_page_device);
    }
}
