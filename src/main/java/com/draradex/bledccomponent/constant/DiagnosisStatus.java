/*
 * State codes 1 to 4 for one diagnosis item: success, failure, not yet read, or timed out.
 */
package com.draradex.bledccomponent.constant;

/**
 * 诊断项状态
 */
public class DiagnosisStatus {

    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    public static final int UNREAD = 3;
    public static final int TIME_OUT = 4;

}
