/*
 * Maps one row of the custom_command_history table: a command sent by a user to a collector, and
 * optionally to a device, with its type, time, reply, error text and status. ORMLite builds
 * instances through the no-argument constructor and, because every field sets useGetSet, reads and
 * writes each value through its getter and setter, so every persisted field needs both. The
 * six-argument constructor fills response and errorMessage with empty strings and sets status to
 * 1.
 */
package com.draradex.bledccomponent.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "custom_command_history")
public class CustomCommandHistory {

    /**
     * The database generates this value on insert, so new records leave it unset; after ORMLite's
     * create the object holds the assigned id.
     */
    @DatabaseField(generatedId = true, useGetSet = true, canBeNull = false)
    private int id;

    // 操作用户 ID
    @DatabaseField(useGetSet = true, canBeNull = false)
    private String userId;

    // 采集器 SN
    @DatabaseField(useGetSet = true, canBeNull = false)
    private String collectorSn;

    // 设备 SN
    @DatabaseField(useGetSet = true, canBeNull = true)
    private String deviceSn;

    // 指令类型
    @DatabaseField(useGetSet = true, canBeNull = false)
    private int commandType;

    // 创建记录的时间戳
    @DatabaseField(useGetSet = true, canBeNull = false)
    private long timestamp;

    // 发送的指令
    @DatabaseField(useGetSet = true, canBeNull = false)
    private String command;

    // 响应的数据
    @DatabaseField(useGetSet = true, canBeNull = true)
    private String response;

    // 失败的错误信息
    @DatabaseField(useGetSet = true, canBeNull = true)
    private String errorMessage;

    // 响应的状态
    @DatabaseField(useGetSet = true, canBeNull = true)
    private int status;

    /**
     * ORMLite needs this no-argument constructor to build objects from query results.
     */
    public CustomCommandHistory() {
    }

    public String getCollectorSn() {
        return collectorSn;
    }

    public String getCommand() {
        return command;
    }

    public int getId() {
        return id;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCommandType() {
        return commandType;
    }

    public String getUserId() {
        return userId;
    }

    public String getResponse() {
        return response;
    }

    public void setCollectorSn(String collectorSn) {
        this.collectorSn = collectorSn;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Delegates with response and errorMessage set to "" and status set to 1, so a new record
     * never starts with null text in those fields.
     */
    public CustomCommandHistory(String userId, String collectorSn, String deviceSn, int commandType, long timestamp, String command) {
        this(userId, collectorSn, deviceSn, commandType, timestamp, command, "", "", 1);
    }

    public CustomCommandHistory(String userId, String collectorSn, String deviceSn, int commandType, long timestamp, String command, String response, String errorMessage, int status) {
        this.userId = userId;
        this.collectorSn = collectorSn;
        this.deviceSn = deviceSn;
        this.commandType = commandType;
        this.timestamp = timestamp;
        this.command = command;
        this.response = response;
        this.errorMessage = errorMessage;
        this.status = status;
    }
}
