/*
 * View type codes for diagnosis list rows; each is distinct, so every code can map to its own
 * layout.
 */
package com.draradex.bledccomponent.constant;

/**
 * 诊断itemView的viewType列表
 */
public class DiagnosisItemViewType {

    /**
     * Values run from 0 to 11 without gaps, so the next type would take 12.
     */
    public static final int COMMON = 0;
    public static final int COMM_STATUS = 1;
    public static final int FIRMWARE_VERSION = 2;
    public static final int SIM_ICCID = 3;
    public static final int SENSOR = 4;
    public static final int SERVER_MAIN = 5;
    public static final int SERVER_BACKUP = 6;
    public static final int BASE_STATION_CARD = 7;
    public static final int BASE_STATION_CS = 8;
    public static final int BASE_STATION_PS = 9;
    public static final int BASE_STATION_SIGNAL = 10;
    public static final int APN = 11;

}
