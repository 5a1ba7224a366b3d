/*
 * Event object that only passes its type and extra strings on to BaseEvent.
 */
package com.draradex.bledccomponent.event;

/**
 * 长时间没有操作事件
 */

public class NoOperation extends BaseEvent{

    public NoOperation(String type, String extra) {
        super(type, extra);
    }
}
