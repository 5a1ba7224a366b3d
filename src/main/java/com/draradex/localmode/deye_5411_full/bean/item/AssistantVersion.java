package com.draradex.localmode.deye_5411_full.bean.item;

import P2.c_2;

import java.io.Serializable;

/**
 * 辅助程序版本号
 *
 */
public class AssistantVersion extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingNormalValues() {

        String binary = c_2.r(getAllRegisterValues(), false);

        StringBuilder builder = new StringBuilder();

        // insert(0, ...) reverses the order, so position 15 comes first and position 8 last.
        for (int i = 8; i < 16; i++) {
            builder.insert(0, c_2.n(binary, i) ? "1" : "0");
        }

        String value = c_2.d(builder.toString(), false);

        getViewValues().add(value);
    }
}
