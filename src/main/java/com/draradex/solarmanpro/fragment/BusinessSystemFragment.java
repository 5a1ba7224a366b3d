/*
 * System page of the business home. It only fixes its title to the string that
 * BusinessPageType.SYSTEM uses.
 */
package com.draradex.solarmanpro.fragment;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsPageFragment;

/**
 * The systems page of the business home.
 */
public class BusinessSystemFragment extends AbsPageFragment {

    public BusinessSystemFragment() {
        super(R.string.solarmanpro_business_page_system);
    }
}
