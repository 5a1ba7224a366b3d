/*
 * Parses a module reply to a Modbus write, "+OK=" followed by hex, into slave, function, start
 * address, register count and CRC, each taken from fixed byte-pair positions, and rebuilds the
 * reply text with toString. Unlike the read reply, start keeps only the text before "=", and it
 * can be replaced through the public setStart.
 */
package com.draradex.localControl.invt_ble.bean.command;

/**
 * 关于写指令，从机回复的命令
 */
public final class ReplyOfWriteCommand {
    private static final String DEFAULT = "";
    private static final String TAG0 = "=";

    private String start = DEFAULT;
    private String slave = DEFAULT;
    private String function = DEFAULT;
    private String startAddress = DEFAULT;
    private String registerSize = DEFAULT;
    private String crc16 = DEFAULT;

    public ReplyOfWriteCommand(String response) {
        // Needs an "=" in the response; a payload shorter than six pairs makes the fixed indexes
        // below throw, and an odd-length payload leaves every field empty.
        String[] commands = response.split(TAG0);
        setStart(commands[0]);
        String[] modbuses = getModbuses(commands[1]);
        if (modbuses != null && modbuses.length > 0) {
            setSlave(modbuses);
            setFunction(modbuses);
            setStartAddress(modbuses);
            setRegisterSize(modbuses);
            setCRC16(modbuses);
        }
    }


    private String[] getModbuses(String modbusDatas) {
        String[] modbuses;
        int length = modbusDatas.length();

        if (length % 2 > 0) return null;

        int l = length / 2;
        modbuses = new String[l];

        for (int i = 0; i < l; i++) {
            modbuses[i] = modbusDatas.substring(i * 2, i * 2 + 2);
        }
        return modbuses;
    }


    /**
     * 通过给定的命令判断该回复的内容是否是有效
     *
     * @param frontOfModus 关于上送蓝牙的命令：AT+INVDATA,19,010300000001123A 。这里给的值应该为 010300000001 部分
     * @param response     回复的内容：+OK=0201030200005297
     * @return 如果是有效返回 true, 否则 false
     */
    public static boolean isValidReplyCommand(String frontOfModus, String response) {
        // Same rule as the read reply: a "+OK=" prefix in any case, not "+OK=NO DATA", and a
        // payload that starts with the front part of the sent frame.
        if (!(response.toUpperCase().startsWith("+OK=") && !response.toUpperCase().contains("+OK=NO DATA"))) return false;
        return response.split("=", -1)[1].startsWith(frontOfModus);
    }

    private void setCRC16(String[] modbuses) {
        this.crc16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
    }


    private void setFunction(String[] modbuses) {
        this.function = modbuses[1];
    }


    private void setRegisterSize(String[] modbuses) {
        // Pairs 4 and 5 form the register count; for example, pairs 01 10 00 20 00 02 give
        // startAddress "0020" and registerSize "0002".
        this.registerSize = modbuses[4] + modbuses[5];
    }

    private void setSlave(String[] modbuses) {
        this.slave = modbuses[0];
    }

    private void setStartAddress(String[] modbuses) {
        this.startAddress = modbuses[2] + modbuses[3];
    }


    public String getCRC16() {
        return crc16;
    }

    public String getFunction() {
        return function;
    }

    public String getRegisterSize() {
        return registerSize;
    }

    public String getSlave() {
        return slave;
    }

    public String getStart() {
        return start;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Because start holds no "=", the rebuilt text has none between the prefix and the hex.
        result.append(start)
                .append(slave)
                .append(function)
                .append(startAddress)
                .append(registerSize)
                .append(crc16);
        return result.toString().toUpperCase();
    }
}
