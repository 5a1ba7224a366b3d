/*
 * Lists the AT command strings sent to a device, each with a numeric type code, how many replies
 * to expect and an array of reply timeouts. In every constant the timeout array has as many
 * entries as the receive count: SIM_ICCID expects 2 replies with timeouts 5 and 30, while
 * FIRMWARE_VERSION expects 1 with timeout 5. Enum constants are single shared instances, so the
 * setters change the values that every caller in the process sees.
 */
package com.draradex.bledccomponent.constant;

public enum Command {

    /**
     * 固件版本
     * */
    FIRMWARE_VERSION(2, "AT+VER\r\n", 1, new int[] {5}),

    /**
     * 网络信号
     * */
    COMM_STATUS(1, "AT+SIMINFO\r\n", 1, new int[] {5}),

    /**
     * SIM 卡号
     * */
    SIM_ICCID(3, "AT+CCID\r\n", 2, new int[] {5, 30}),

    /**
     * 机型
     * */
    SENSOR(4, "AT+MTYPE\r\n", 1, new int[] {5}),

    /**
     * 主服务器地址及端口
     * */
    SERVER_MAIN(5, "AT+YZRDSERVER=1\r\n", 1, new int[] {5}),

    /**
     * 备服务器地址及端口
     * */
    SERVER_BACKUP(6,  "AT+YZRDSERVER=2\r\n", 1, new int[] {5}),

    /**
     * 基站卡
     * */
    BASE_STATION_CARD(7, "AT+CPIN?\r\n", 2, new int[] {5, 30}),

    /**
     * 基站 CS
     * */
    BASE_STATION_CS(8, "AT+CREG?\r\n", 2, new int[] {5, 30}),

    /**
     * 基站 PS
     * */
    BASE_STATION_PS(9, "AT+CGREG?\r\n", 2, new int[] {5, 30}),

    /**
     * 基站信号
     * */
    BASE_STATION_SIGNAL(10, "AT+CSQ\r\n", 2, new int[] {5, 30}),

    /**
     * 查询 APN
     * */
    APN(11, "AT+YZAPN\r\n", 1, new int[] {5}),

    /**
     * 配置 APN
     * */
    APN_SET(12, "AT+YZAPN=%s,%s,%s\r\n", 1, new int[] {30}),

    ;

    /**
     * Type codes do not follow declaration order (FIRMWARE_VERSION is 2 and COMM_STATUS is 1), so
     * use getType rather than ordinal() when the code is needed.
     */
    private int type;

    private String value;

    // 期望接收几条消息
    private int receiveCount;

    // 接收消息的超时时间
    private int[] timeoutArray;

    Command(int type, String value, int receiveCount, int[] timeoutArray) {
        this.type = type;
        this.value = value;
        this.receiveCount = receiveCount;
        this.timeoutArray = timeoutArray;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public int[] getTimeoutArray() {
        return timeoutArray;
    }

    public int getType() {
        return type;
    }

    /**
     * For APN_SET this returns the template with its three %s placeholders still in it, so they
     * must be filled, for example with String.format, before the text is sent.
     */
    public String getValue() {
        return value;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setTimeoutArray(int[] timeoutArray) {
        this.timeoutArray = timeoutArray;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
