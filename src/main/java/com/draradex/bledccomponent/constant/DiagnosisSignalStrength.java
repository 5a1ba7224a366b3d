/*
 * Signal strength levels: 0 means none, and from 1 upward a higher value means a weaker signal,
 * ending at 3 for weak.
 */
package com.draradex.bledccomponent.constant;

/**
 * 3G信号强度
 */
public class DiagnosisSignalStrength {

    public static final int NONE = 0;
    public static final int STRONG = 1;
    public static final int MIDDLE = 2;
    public static final int WEAK = 3;

}
