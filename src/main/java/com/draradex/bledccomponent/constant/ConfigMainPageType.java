/*
 * Pairs each configuration main-page option with a numeric type code and the string resource id of
 * its label; getTypeValueRes returns only that id, so it must be resolved through Resources to get
 * text.
 */
package com.draradex.bledccomponent.constant;

import com.draradex.bledccomponent.R;

public enum ConfigMainPageType {
    PARAMETER_CONFIG(1, R.string.bledc_config_main_page_type_1),
    CUSTOM_COMMAND(2, R.string.bledc_config_main_page_type_2),
    ;

    private int type;

    private int typeValueRes;

    ConfigMainPageType(int type, int typeValueRes) {
        this.type = type;
        this.typeValueRes = typeValueRes;
    }

    public int getType() {
        return type;
    }

    public int getTypeValueRes() {
        return typeValueRes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeValueRes(int typeValueRes) {
        this.typeValueRes = typeValueRes;
    }
}
