/*
 * Holds a label, a boxed Double value that may be null and a tag. The constructor takes the value
 * before the tag, and setters can replace each field later.
 */
package com.renneto.module.rnCharts.bean;

public class LabeledValue {
    String label;
    String tag;
    Double value;

    public LabeledValue(String label, Double value, String tag) {
        this.label = label;
        this.value = value;
        this.tag = tag;
    }

    public String getLabel() { return label; }

    public String getTag() { return tag; }

    public Double getValue() { return value; }

    public void setLabel(String label) { this.label = label; }

    public void setTag(String tag) { this.tag = tag; }

    public void setValue(Double value) { this.value = value; }
}
