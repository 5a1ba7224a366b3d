package com.draradex.localmode.deye_5411_full.bean.item;

import P2.c_2;

import java.io.Serializable;

/**
 * Boot写 软件版本号辅码
 *
 */
public class BootloaderVersion extends BaseItemEntity implements Serializable {

    @Override
    protected void parsingNormalValues() {

        String binary = c_2.r(getAllRegisterValues(), false);

        StringBuilder builder = new StringBuilder();

        // insert(0, ...) reverses the order, so position 7 comes first and position 0 last.
        for (int i = 0; i < 8; i++) {
            builder.insert(0, c_2.n(binary, i) ? "1" : "0");
        }

        String value = c_2.d(builder.toString(), false);

        getViewValues().add(value);
    }
}
