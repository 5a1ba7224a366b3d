/*
 * Parses a module reply to a Modbus read, text such as "+OK=" followed by hex, into its fields.
 * The constructor splits at "=", cuts the hex payload into two-character byte pairs, then fills
 * slave, function, byte count, data words and CRC from fixed pair positions. isValidReplyCommand
 * is meant to be checked first, so that the split and the indexing find what they expect. toString
 * rebuilds the reply text in upper case from the parsed fields.
 */
package com.draradex.localControl.invt_ble.bean.command;

import android.text.TextUtils;

/**
 * 关于读指令，从机回复的命令
 */
public final class ReplyOfReadCommand {
    private static final String DEFAULT = "";
    private static final String TAG0 = "=";

    private String start = DEFAULT;
    private String slave = DEFAULT;
    private String function = DEFAULT;
    private String valueLen = DEFAULT;
    private String[] value;
    private String crc16 = DEFAULT;

    public ReplyOfReadCommand(String response) {
        // The response must contain "=", or commands[1] throws; a payload of fewer than three
        // pairs makes the fixed indexes throw, and with an odd-length payload every field keeps
        // its empty default and value stays null.
        String[] commands = response.split(TAG0);
        setStart(commands[0]);
        String[] modbuses = getModbuses(commands[1]);
        if (modbuses != null && modbuses.length > 0) {
            setSlave(modbuses);
            setFunction(modbuses);
            setValueLen(modbuses);
            setValue(modbuses);
            setCRC16(modbuses);
        }
    }


    private String[] getModbuses(String modbusDatas) {
        String[] modbuses;
        int length = modbusDatas.length();

        // An odd length cannot be cut into whole bytes, so null is returned instead of a partial
        // array.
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
        // The prefix and "NO DATA" checks are made on the upper-cased text, so "+ok=" also passes,
        // but the payload comparison that follows is case-sensitive; for the prefix "0103",
        // "+OK=01030200..." is valid.
        if (!(response.toUpperCase().startsWith("+OK=") && !response.toUpperCase().contains("+OK=NO DATA"))) return false;
        return response.split("=", -1)[1].startsWith(frontOfModus);
    }

    private void setCRC16(String[] modbuses) {
        this.crc16 = modbuses[modbuses.length - 2] + modbuses[modbuses.length - 1];
    }


    private void setFunction(String[] modbuses) {
        this.function = modbuses[1];
    }

    private void setSlave(String[] modbuses) {
        this.slave = modbuses[0];
    }

    private void setStart(String start) {
        this.start = start + TAG0;
    }

    private void setValue(String[] modbuses) {
        StringBuilder sb = new StringBuilder();
        // The data pairs sit between the byte-count pair at index 2 and the two CRC pairs. For
        // example, pairs 01 03 04 00 0A 00 14 AB CD join to "000A0014", which becomes the words
        // "000A" and "0014", and crc16 is "ABCD"; characters beyond a multiple of four are
        // dropped.
        for (int i = 3; i < modbuses.length - 2; i++) {
            sb.append(modbuses[i]);
        }

        int l = sb.length() / 4;
        this.value = new String[l];
        for (int i = 0; i < l; i++) {
            this.value[i] = sb.substring(i * 4, i * 4 + 4);
        }
    }

    private void setValueLen(String[] modbuses) {
        this.valueLen = modbuses[2];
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
        StringBuilder result = new StringBuilder();
        result.append(start)
                .append(slave)
                .append(function)
                .append(valueLen)
                .append(value == null ? null : TextUtils.join("", value))
                .append(crc16);
        return result.toString().toUpperCase();
    }
}
