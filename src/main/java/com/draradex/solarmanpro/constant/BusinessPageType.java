/*
 * Lists the business home's pages in a fixed order, each bound to the string resource of its tab
 * title. The system, operation and device fragments pass these same resources as their titles.
 */
package com.draradex.solarmanpro.constant;

import com.draradex.solarmanbusiness.R;

/**
 * Pages of the business home: their tab titles.
 */
public enum BusinessPageType {
    SYSTEM(R.string.solarmanpro_business_page_system),
    OPERATE(R.string.solarmanpro_business_page_operate),
    DEVICE(R.string.solarmanpro_business_page_device);

    private final int typeValueRes;

    BusinessPageType(int typeValueRes) {
        this.typeValueRes = typeValueRes;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }
}
