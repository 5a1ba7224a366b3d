/*
 * A two-valued marker; NONE comes first, so its ordinal is 0.
 */
package com.draradex.solar.powerstationsystemlayout.bean;

/** Whether a device of the layout stands for a place a device goes in. */
public enum PlaceholderFlag {
    NONE,
    PLACEHOLDER
}
