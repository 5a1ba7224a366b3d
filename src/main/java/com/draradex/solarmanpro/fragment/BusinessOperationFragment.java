/*
 * Operation page of the business home. It only fixes its title to the string that
 * BusinessPageType.OPERATE uses.
 */
package com.draradex.solarmanpro.fragment;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsPageFragment;

/**
 * The operations page of the business home.
 */
public class BusinessOperationFragment extends AbsPageFragment {

    public BusinessOperationFragment() {
        super(R.string.solarmanpro_business_page_operate);
    }
}
