/*
 * Holds one selectable option: an integer key that item classes compare with zero when writing,
 * plus English and Chinese labels. getValue picks the label using a language set once for all
 * instances.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import java.io.Serializable;

public class OptionRangeEntity implements Serializable {

    /**
     * Because this is static, one setLanguage call switches the label of every option, and it is
     * not serialized with an instance.
     */
    private static String language;
    private int key;
    private String value_en;
    private String value_zh;

    public static void setLanguage(String language) {
        OptionRangeEntity.language = language;
    }

    public int getKey() {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public String getValue() {
        // Only zh, in any letter case, picks the Chinese label. A null or any other language falls
        // back to English.
        if ("zh".equalsIgnoreCase(getLanguage())) {
            return getValue_zh();
        }
        return getValue_en();
    }

    public String getValue_en() {
        return value_en;
    }

    public String getValue_zh() {
        return value_zh;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue_en(String value_en) {
        this.value_en = value_en;
    }

    public void setValue_zh(String value_zh) {
        this.value_zh = value_zh;
    }
}
