/*
 * Parses a '+ok=' write acknowledgement whose hex payload starts with 0110 or 0106 into slave,
 * function, start address, register field and CRC. isValidReplyCommand screens the raw text. The
 * constructor splits the payload into byte pairs and reads them at fixed positions, and toString
 * joins the stored parts in upper case.
 */
package com.draradex.localmode.deye_5406_ble.bean.command;

public final class ReplyOfWriteCommand {

    private static final String DEFAULT = "";
    private static final String TAG0 = "=";
    private String start = DEFAULT;
    private String slave = DEFAULT;
    private String function = DEFAULT;
    private String startAddress = DEFAULT;
    private String registerSize = DEFAULT;
    private String crc16 = DEFAULT;

    private String[] getModbuses(String hex) {
        int length = hex.length();
        if (length % 2 > 0)
            return null;

        int newLen = length / 2;
        String[] strings = new String[newLen];
        for (int i = 0; i < newLen; i++)
            strings[i] = hex.substring(i * 2, i * 2 + 2);

        return strings;
    }

    public ReplyOfWriteCommand(String cmd) {
        String[] split = cmd.split(TAG0);
        setStart(split[0]);
        String[] modbuses = getModbuses(split[1]);
        // Only empty or odd-length payloads stop parsing here. Indices 0 through 5 are read
        // unconditionally, so at least six bytes are needed. For example, 01 10 00 10 00 02 41 CD
        // gives address 0010, size 0002 and CRC 41CD.
        if (modbuses == null || modbuses.length <= 0)
            return;

        setSlave(modbuses);
        setFunction(modbuses);
        setStartAddress(modbuses);
        setRegisterSize(modbuses);
        setCRC16(modbuses);
    }

    public static boolean isValidReplyCommand(String cmd) {
        if (!cmd.startsWith("+ok="))
            return false;

        String[] split = cmd.split(TAG0, -1);
        String content = split[1];
        if (!(content.startsWith("0110") || content.startsWith("0106")))
            return false;

        return true;
    }

    private void setRegisterSize(String[] modbuses) {
        // In a 0106 reply these two bytes hold the echoed written value instead of a register
        // count.
        registerSize = modbuses[4] + modbuses[5];
    }

    private void setStartAddress(String[] modbuses) {
        startAddress = modbuses[2] + modbuses[3];
    }

    private void setCRC16(String[] modbuses) {
        crc16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
    }

    private void setFunction(String[] modbuses) {
        function = modbuses[1];
    }

    private void setSlave(String[] modbuses) {
        slave = modbuses[0];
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

    /**
     * Unlike in the read reply, the prefix is stored without the '=' separator, so toString joins
     * it directly to the slave byte.
     */
    public void setStart(String start) {
        this.start = start;
    }

    @Override
    public String toString() {
        return (start +
                slave +
                function +
                startAddress +
                registerSize +
                crc16).toUpperCase();
    }
}
