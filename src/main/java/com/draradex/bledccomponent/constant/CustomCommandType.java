/*
 * Type codes for a custom command, numbered 0 to 2.
 */
package com.draradex.bledccomponent.constant;

/**
 * 自定义指令类型
 */
public class CustomCommandType {

    public static final int COMMON = 0;
    public static final int SEND = 1;
    public static final int RECEIVE = 2;

}
