/*
 * Maps an integer key to a display label held in English and Chinese. getValue chooses the label
 * from a static language code that all OptionRange instances share, independently of Category's
 * field.
 */
package com.draradex.localmode.daqin_b50d.entity;

import java.io.Serializable;

public class OptionRange implements Serializable {
    private static String language;

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String lgct) {
        OptionRange.language = lgct;
    }

    private int key;

    private String value_en;

    private String value_zh;

    public int getKey() {
        return key;
    }

    public String getValue() {
        // Case-insensitive match on "zh". Any other code, including null, returns value_en.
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
