/*
 * Shows the bus voltage as the sum of two registers, each decoded and scaled by the ratio on its
 * own, so the item needs at least two registers.
 */
package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;
import java.text.DecimalFormat;


/**
 * 关于母线电压
 */
public final class BusVolt extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingNormalValues() {
        double d00 = getDecValue(getRegisters().get(0).getValue());
        double d01 = getDecValue(getRegisters().get(1).getValue());

        double d = d00 + d01;

        String stringValue = new DecimalFormat(getPattern(getRatio())).format(d) + getUnit();

        getViewValues().add(stringValue);
    }
}
