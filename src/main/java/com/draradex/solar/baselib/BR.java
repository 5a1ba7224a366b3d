/*
 * Integer ids that binding classes compare in setVariable to tell which layout variable is being
 * set; 0 conventionally stands for all properties.
 */
package com.draradex.solar.baselib;

public class BR {
    public static final int _all = 0;
    public static final int checked = 1;
    public static final int optionRange = 2;
    public static final int parameter = 3;
    public static final int showDivider = 4;
    public static final int singleValue = 5;
    public static final int viewModel = 6;
    public static final int writable = 7;
}
