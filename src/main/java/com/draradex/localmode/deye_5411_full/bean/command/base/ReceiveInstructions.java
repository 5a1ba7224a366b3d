/*
 * Plain holder of the fields that every parsed reply shares. Subclasses fill them while parsing
 * and leave them null when the reply text is rejected.
 */
package com.draradex.localmode.deye_5411_full.bean.command.base;

/**
 * A reply's Modbus part common to reads and writes: slave, function code and CRC, and the first
 * byte of the reply.
 */
public class ReceiveInstructions {
    /**
     * No parser in this document sets it; it changes only through setStart.
     */
    protected String start;
    protected String slave;
    protected String functionCode;
    /**
     * Has no setter; subclasses assign it directly while parsing.
     */
    protected String crc16;

    public String getStart() {
        return this.start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getSlave() {
        return this.slave;
    }

    public void setSlave(String slave) {
        this.slave = slave;
    }

    public String getFunctionCode() {
        return this.functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getCRC16() {
        return this.crc16;
    }
}
