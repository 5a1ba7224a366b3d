/*
 * Groups the configuration constants, here the collector's Wi-Fi module type.
 */
package com.draradex.configlib.constant;

public class Type {
    /** The collector's Wi-Fi module: LPB_100 takes the router's name before the mode, A11 after entering its setup mode. */
    public enum LoggerChipType {
        A11, LPB_100
    }
}
