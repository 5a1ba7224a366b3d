/*
 * Parses a '+ok=' text reply carrying a hex Modbus read response (slave 01, function 03) into its
 * parts. isValidReplyCommand screens the raw string first. The constructor then splits the hex
 * into byte pairs and fills slave, function, byte count, register words and CRC in that order,
 * stopping early on short input. toString joins the stored parts in upper case.
 */
package com.draradex.localmode.deye_5406_ble.bean.command;

import android.text.TextUtils;

public final class ReplyOfReadCommand {

    private static final String DEFAULT = "";
    private static final String TAG0 = "=";
    private String start = DEFAULT;
    private String slave = DEFAULT;
    private String function = DEFAULT;
    private String valueLen = DEFAULT;
    private String[] value;
    private String crc16 = DEFAULT;

    /**
     * Returns two-character byte strings. An odd length returns null, so the constructor keeps
     * only the prefix.
     */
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

    public static boolean isValidReplyCommand(String cmd) {
        if (!cmd.startsWith("+ok="))
            return false;

        // The '+ok=' check guarantees an element at index 1. The -1 limit keeps trailing empty
        // parts, so '+ok=' alone gives empty content, which fails the '0103' test.
        String content = cmd.split(TAG0, -1)[1];
        if (!content.startsWith("0103"))
            return false;

        return true;
    }

    public ReplyOfReadCommand(String cmd) {
        String[] split = cmd.split(TAG0);
        setStart(split[0]);
        String[] modbuses = getModbuses(split[1]);
        if (modbuses == null || modbuses.length <= 0)
            return;

        setSlave(modbuses);
        setFunction(modbuses);
        // Fewer than five bytes cannot hold the slave, function and count bytes plus a two-byte
        // CRC. In that case valueLen and crc16 stay empty and value stays null.
        if (modbuses.length < 5)
            return;
        setValueLen(modbuses);
        setValue(modbuses);
        setCRC16(modbuses);
    }

    private void setValue(String[] modbuses) {
        StringBuilder builder = new StringBuilder();
        // Payload runs from index 3 up to the two CRC bytes. For example, 01 03 04 00 01 00 02 12
        // AB gives words 0001 and 0002 with CRC 12AB. The count byte does not bound this loop, and
        // trailing characters short of four are dropped.
        for (int i = 3; i < modbuses.length - 2; i++) {
            builder.append(modbuses[i]);
        }

        int newLen = builder.length() / 4;
        value = new String[newLen];
        for (int i = 0; i < newLen; i++)
            value[i] = builder.substring(i * 4, i * 4 + 4);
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

    private void setStart(String start) {
        this.start = start + TAG0;
    }

    private void setValueLen(String[] modbuses) {
        valueLen = modbuses[2];
    }

    public String getCRC16() {
        return crc16;
    }

    public String getFunction() {
        return function;
    }

    public String getSlave() {
        return slave;
    }

    public String getStart() {
        return start;
    }

    public String[] getValue() {
        return value;
    }

    public String getValueLen() {
        return valueLen;
    }

    @Override
    public String toString() {
        return (start +
                slave +
                function +
                valueLen +
                (value == null ? DEFAULT : TextUtils.join(DEFAULT, value)) +
                crc16).toUpperCase();
    }
}
