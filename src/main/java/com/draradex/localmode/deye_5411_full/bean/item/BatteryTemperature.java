package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;
import app.util.number.NumberUtils;

import java.io.Serializable;

/**
 * 电池温度
 *
 */
public class BatteryTemperature extends BaseItemEntity implements Serializable {

    /**
     * Ignores parserRule: the HexUtils.hexToIntRaw result is always offset by -1000, then passed to NumberUtils.multiplyExact with
     * getRatio().
     */
    @Override
    protected double getDecValue(String hex){
        return NumberUtils.multiplyExact(HexUtils.hexToIntRaw(hex) - 1000, getRatio());
    }
}
