/*
 * Immutable event carrying a type string and a data string; only the data has a getter.
 */
package com.draradex.bledccomponent.event;

/**
 * An EventBus event with a type and its data.
 */
public class BaseEvent {
    private final String type;
    private final String data;

    public BaseEvent(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
