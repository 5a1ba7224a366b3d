/*
 * Two display modes, with NORMAL declared first at ordinal zero.
 */
package com.draradex.solar.powerstationsystemlayout.bean;

/** NORMAL shows the plant's devices with their values; EDIT shows the places and the names bound to them. */
public enum RenderMode {
    NORMAL,
    EDIT
}
