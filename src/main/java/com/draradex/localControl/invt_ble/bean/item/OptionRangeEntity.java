/*
 * A serializable option of a choice item: the integer key, which is 0 until set, and one label for
 * each language. getValue returns the Chinese label when BaseItemEntity's language is zh in any
 * letter case. For any other language, including null, it returns the English label.
 */
package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;

/** One option of a choice: the key written, and its English and Chinese labels. */
public final class OptionRangeEntity implements Serializable {
    private int key;
    private String value_en;
    private String value_zh;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /** The label in the items' language ({@link BaseItemEntity#language}). */
    public String getValue() {
        // A label that was never set comes back as null for that language.
        return "zh".equalsIgnoreCase(BaseItemEntity.getLanguage()) ? value_zh : value_en;
    }

    public String getValue_en() {
        return value_en;
    }

    public void setValue_en(String value_en) {
        this.value_en = value_en;
    }

    public String getValue_zh() {
        return value_zh;
    }

    public void setValue_zh(String value_zh) {
        this.value_zh = value_zh;
    }
}
