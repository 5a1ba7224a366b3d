/*
 * Diagnosis communication error codes, each a distinct bit, so several can be OR-ed into one
 * status word and tested separately with AND.
 */
package com.draradex.bledccomponent.constant;

public class DiagnosisCommStatus {

    /**
     * NORMAL is 0, meaning no error bit is set. NONE is -1, which has every bit set in two's
     * complement, so it must be compared for equality before any bit test or it would match every
     * error.
     */
    public static final int NONE = -1;
    /**
     * 正常
     */
    public static final int NORMAL = 0;
    /**
     * Flash读写错误
     */
    public static final int FLASH_RW_ERROR = 0x01;
    /**
     * 上电初始错误
     */
    public static final int POWER_ON_ERR = 0x01 << 1;

    /**
     * 模块通讯错误
     */
    public static final int MODULE_COM_ERR = 0x01 << 2;

    /**
     * SIM卡错误(未插入)
     */
    public static final int SIM_NO_CARD = 0x01 << 3;

    /**
     * SIM卡PIN错误
     */
    public static final int SIM_PIN_ERROR = 0x01 << 4;

    /**
     * SIM卡未注册
     */
    public static final int SIM_NO_REG = 0x01 << 5;

    /**
     * APN设置错误
     */
    public static final int APN_SET_ERROR = 0x01 << 6;

    /**
     * APN激活失败
     */
    public static final int CIICR_ERROR = 0x01 << 7;

    /**
     * GetIP错误
     */
    public static final int GET_IP_ERROR = 0x01 << 8;

    /**
     * 服务域名连接错误
     */
    public static final int SERVER_DOMAIN_CONNECT_FAIL = 0x01 << 9;

    /**
     * 没有收到应该应答
     */
    public static final int NO_RECV_ACK=0x01<<11;

    /**
     * 发送数据错误
     */
    public static final int SEND_DATA_ERROR=0x01<<12;

    /**
     * 蓝牙通讯错误
     */
    public static final int BT_POWER_ERROR=0x01<<13;

}
