/*
 * Mutable holder for the timing and outcome of one request against a range of addresses. It keeps
 * the start address in two forms, the address count, the request, receive and write times, a
 * delay, and separate write and receive success flags. It has no logic of its own: the full
 * constructor or the setters fill the fields, the getters read them, and nothing ties one field to
 * another.
 */
package com.draradex.localmode.dy_5407_ble.bean;

public class DebugItemEntity {

    private String startAddress;
    /**
     * Stored apart from startAddress; nothing here derives one from the other or keeps the two in
     * step.
     */
    private int startAddress10;
    private int addressSize;
    /**
     * The four time fields carry no unit here, and delay is stored as given rather than computed
     * from the other times.
     */
    private long requestTime;
    private long receiveTime;
    private long writeTime;
    private long delay;
    private boolean isWriteSuccess;
    private boolean isReceiveSuccess;

    /**
     * Both flags start false; the address stays null and the numbers zero until they are set.
     */
    public DebugItemEntity(){
        isWriteSuccess = false;
        isReceiveSuccess = false;
    }

    /**
     * Copies all nine values as given, without checks.
     */
    public DebugItemEntity(String startAddress, int startAddress10, int addressSize, long requestTime, long receiveTime, long writeTime, long delay, boolean isWriteSuccess, boolean isReceiveSuccess)
    {
        this.startAddress = startAddress;
        this.startAddress10 = startAddress10;
        this.addressSize = addressSize;
        this.requestTime = requestTime;
        this.receiveTime = receiveTime;
        this.writeTime = writeTime;
        this.delay = delay;
        this.isWriteSuccess = isWriteSuccess;
        this.isReceiveSuccess = isReceiveSuccess;
    }

    public int getAddressSize() {
        return addressSize;
    }

    public long getDelay() {
        return delay;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public int getStartAddress10() {
        return startAddress10;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public boolean isReceiveSuccess() {
        return isReceiveSuccess;
    }

    public boolean isWriteSuccess() {
        return isWriteSuccess;
    }

    public void setAddressSize(int addressSize) {
        this.addressSize = addressSize;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setReceiveSuccess(boolean receiveSuccess) {
        isReceiveSuccess = receiveSuccess;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartAddress10(int startAddress10) {
        this.startAddress10 = startAddress10;
    }

    public void setWriteSuccess(boolean writeSuccess) {
        isWriteSuccess = writeSuccess;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }
}
