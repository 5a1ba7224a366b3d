/*
 * Decodes the joined register hex as UTF-8 text and appends the END suffix for display.
 */
package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;

import app.codec.HexUtils;

/**
 * 关于认证版本号
 */
public final class CERTVersion extends BaseItemEntity implements Serializable {

    private static final String END = "1.0";

    @Override
    protected void parsingNormalValues() {
        String allValues = getAllRegisterValues();
        String s = HexUtils.hexToUtf8(allValues) + END;
        getViewValues().add(s);
    }
}
