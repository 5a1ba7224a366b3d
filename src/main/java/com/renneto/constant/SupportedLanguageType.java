/*
 * Lists the supported app languages, each with a numeric type, a language code, an optional
 * country and a label in that language. The declaration order does not follow the type numbers,
 * and the numbers have gaps, so code that looks up a type must compare getType() and not
 * ordinal(). The fields have public setters, and enum constants are single instances, so a change
 * made through a setter is seen everywhere for the life of the process.
 */
package com.renneto.constant;

import java.util.Locale;

public enum SupportedLanguageType {
    ZH(1, "zh", "", "简体中文"),

    EN(2, "en", "", "English"),

    PT(10, "pt", "", "Português"),

    ES(6, "es", "", "Español"),

    NL(12, "nl", "", "Nederlands"),

    PL(13, "pl", "", "Polski"),

    FR(7, "fr", "", "Français"),

    KO(14, "ko", "", "한국어"),

    VI(15, "vi", "", "Tiếng Việt"),

    DE(5, "de", "", "Deutsch"),

    SV(11, "sv", "", "Swedish"),

    IT(8, "it", "", "Italiano"),

    SL(29, "sl", "", "Slovenščina"),

    CS(17, "cs", "", "Čeština"),

    JA(3, "ja", "", "日本語"),

    RO(47, "ro", "", "Română"),

    UK(49, "uk", "", "Українська"),

    RU(9, "ru", "", "Русский"),

    TH(16, "th", "", "ภาษาไทย"),

    /**
     * This is the only entry with a non-empty country, which is "TW", taken from
     * Locale.TRADITIONAL_CHINESE. Its code "zh-tw" also has a hyphen, unlike the two-letter codes
     * above.
     */
    ZH_TW(105, "zh-tw", java.util.Locale.TRADITIONAL_CHINESE.getCountry(), "繁體中文"),

    // Hungarian
    HU(34, "hu", "", "Magyar");

    private int type;
    private String code;
    private String country;
    private String typeValue;

    private SupportedLanguageType(int type, String code, String country, String typeValue) {
        this.type = type;
        this.code = code;
        this.country = country;
        this.typeValue = typeValue;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public int getType() {
        return type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    /**
     * Changes the shared constant itself, not a copy. Every later getCode() call on this constant
     * sees the new value.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
