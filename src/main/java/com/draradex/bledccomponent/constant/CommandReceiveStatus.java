/*
 * Outcome codes for a sent command's reply: 1 success, 2 failure, 3 timeout.
 */
package com.draradex.bledccomponent.constant;

/**
 * 指令接收状态
 */
public class CommandReceiveStatus {

    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    public static final int TIME_OUT = 3;

}
