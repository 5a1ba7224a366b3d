/*
 * Turns each register of a version item into a major.minor pair, high byte and low byte, and joins
 * the pairs after a V. For example, one register holding 0102 gives 1 and 2, shown as V1.02. A
 * second register holding 0304 would make it V1.02.3.04.
 */
package com.draradex.local.syw.c802.model.bean.item;

import android.text.TextUtils;

import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.syw.base.model.bean.item.Register;

import java.util.Locale;

import app.codec.HexUtils;

/**
 * A version number: each register's high byte and low byte, shown as V1.02.
 */
public final class VersionItem extends BaseItem {

    @Override
    protected void setInputViewValue() {
        StringBuilder version = new StringBuilder();
        for (Register register : getRegisters()) {
            String value = register.getValue();
            // If any register is empty or shorter than four digits, the method returns and the
            // previous values stay, so a partly read version is never shown.
            if (TextUtils.isEmpty(value) || value.length() < 4) {
                return;
            }
            version.append(version.length() == 0 ? "V" : ".").append(String.format(Locale.ROOT, "%d.%02d",
                    HexUtils.hexToByteRaw(value.substring(0, 2)), HexUtils.hexToByteRaw(value.substring(2, 4))));
        }
        // Replaces every earlier value with the single formatted string.
        getValues().clear();
        getValues().add(version.toString());
    }
}
