/*
 * Ids that the binding classes' setVariable compares against to choose which variable a call sets.
 */
package com.draradex.apnconfig;

public class BR {
    public static final int _all = 0;
    public static final int isQuery = 1;
    public static final int viewModel = 2;
}
