/*
 * A bean with one schema string, read and written through its getter and setter.
 */
package com.renneto.jpush;

/**
 * The extras of a push notification (JSON, read with fastjson): the deep link it opens.
 */
public class PushExtras {
    private String schema;

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
