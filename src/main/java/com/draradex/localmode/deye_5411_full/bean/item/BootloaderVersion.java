/*
 * Turns positions 0 to 7 of the register's 16-bit binary text into an 8-bit hex string for
 * display.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

/**
 * Boot写 软件版本号辅码
 *
 */
public class BootloaderVersion extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingNormalValues() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        StringBuilder builder = new StringBuilder();

        // insert(0, ...) reverses the loop order, so position 7 comes first and position 0 comes
        // last in the string passed to binaryToHex8.
        for (int i = 0; i < 8; i++) {
            builder.insert(0, HexUtils.getBitAt(binary, i) == 1 ? "1" : "0");
        }

        String value = HexUtils.binaryToHex8(builder.toString(), false);

        getViewValues().add(value);
    }
}
