/*
 * One editable field's data. Title, hint and unit are fixed at construction; value changes, as
 * when InputListDialog writes the trimmed typed text back on confirm.
 */
package com.draradex.local.afore.single.base.model.bean;

/**
 * One field of an input list: its title, the value entered (first the item's value), its hint and unit.
 */
public final class InputItemBean {
    private final String title;
    private String value;
    private final String hint;
    private final String unit;

    public InputItemBean(String title, String value, String hint, String unit) {
        this.title = title;
        this.value = value;
        this.hint = hint;
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public String getUnit() {
        return unit;
    }
}
