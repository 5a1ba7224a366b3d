/*
 * Holds one pick-list entry. Everything except the picked flag is fixed at construction, so a list
 * toggles entries in place with setChecked. Both public constructors pass through the private one.
 */
package com.draradex.solarmanpro.bean;

/**
 * One entry of a pick list: its kind, the text shown, its value and other data, and whether it is
 * picked.
 */
public class SingleListEntity {
    private final int type;
    private final String text;
    private final String value;
    private final String otherInfo;
    private boolean checked;

    public SingleListEntity(int type, String text) {
        // Menu-style entries get empty strings, not null, for value and other data, and they start
        // unpicked.
        this(type, text, "", "", false);
    }

    public SingleListEntity(String text, String value, String otherInfo, boolean checked) {
        // Entries built with a value carry no kind, so their type is -1.
        this(-1, text, value, otherInfo, checked);
    }

    private SingleListEntity(int type, String text, String value, String otherInfo, boolean checked) {
        this.type = type;
        this.text = text;
        this.value = value;
        this.otherInfo = otherInfo;
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
