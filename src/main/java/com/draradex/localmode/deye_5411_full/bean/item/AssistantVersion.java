/*
 * Turns positions 8 to 15 of the register's 16-bit binary text into an 8-bit hex string for
 * display.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import java.io.Serializable;

/**
 * 辅助程序版本号
 *
 */
public class AssistantVersion extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingNormalValues() {

        String binary = HexUtils.hexToBinary16(getAllRegisterValues(), false);

        StringBuilder builder = new StringBuilder();

        // insert(0, ...) reverses the loop order, so position 15 comes first and position 8 comes
        // last in the string passed to binaryToHex8.
        for (int i = 8; i < 16; i++) {
            builder.insert(0, HexUtils.getBitAt(binary, i) == 1 ? "1" : "0");
        }

        String value = HexUtils.binaryToHex8(builder.toString(), false);

        getViewValues().add(value);
    }
}
