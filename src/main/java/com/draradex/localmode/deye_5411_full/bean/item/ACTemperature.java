package com.draradex.localmode.deye_5411_full.bean.item;

import P2.c_2;
import P2.f_2;

import java.io.Serializable;

/**
 * 变压器温度
 *
 */
public class ACTemperature extends BaseItemEntity implements Serializable {

    /**
     * Ignores parserRule: the c_2.B result is always offset by -1000, then passed to f_2.v with
     * getRatio().
     */
    @Override
    protected double getDecValue(String hexValue) {
        return f_2.v(c_2.B(hexValue) - 1000, getRatio());
    }
}
