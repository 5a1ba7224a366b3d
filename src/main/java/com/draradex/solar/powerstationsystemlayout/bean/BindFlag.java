/*
 * Two states only; UNBIND is declared first, at ordinal 0.
 */
package com.draradex.solar.powerstationsystemlayout.bean;

/** Whether a real device is bound to a place of the layout. */
public enum BindFlag {
    UNBIND,
    BIND
}
