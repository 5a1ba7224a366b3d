/*
 * Integer codes 1 through 6 that identify a configuration type; each value is distinct, so one
 * code selects exactly one case.
 */
package com.draradex.bledccomponent.constant;

/**
 * 配置类型
 */

public class ConfigType {

    /**
     * 远程通讯
     */
    public final static int REMOTE_COMM = 1;
    /**
     * 设置远程服务器
     */
    public final static int REMOTE_SERVER_SET = 2;
    public final static int APN_SET = 3;
    public final static int RS485_CONFIG = 4;
    public final static int P1_CONFIG = 5;//Pilot参数配置
    public final static int RF_EDIT = 6;//RF参数编辑

}
