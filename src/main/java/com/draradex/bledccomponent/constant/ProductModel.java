/*
 * Product model name strings kept as constants so every comparison uses the same spelling.
 */
package com.draradex.bledccomponent.constant;

public class ProductModel {
    public static final String LSW_5 = "LSW-5";
    public static final String EMB_2 = "EMB-2";
    public static final String LS4G_5 = "LS4G-5";
    public static final String EMH_2S = "EMH-2S";
    public static final String EMH_2 = "EMH-2";
}
