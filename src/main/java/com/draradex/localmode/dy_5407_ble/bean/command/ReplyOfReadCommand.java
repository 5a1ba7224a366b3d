/*
 * Parses a reply line of the form prefix=hex into Modbus-style fields and rebuilds it with
 * toString. The hex is cut into two-character bytes: byte 0 is the slave, byte 1 the function,
 * byte 2 the count, the last two form the CRC, and the bytes between are grouped into
 * four-character values. For example "+ok=0103040001000212AB" gives slave 01, function 03, count
 * 04, values 0001 and 0002, and CRC 12AB; neither the count nor the CRC is checked.
 */
package com.draradex.localmode.dy_5407_ble.bean.command;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class ReplyOfReadCommand  {

    private static final String SEPARATOR = "=";
    private static final String DEFAULT = "";

    private String start, slave, function, valueLen, crc16;
    private String[] value;

    /**
     * Returns null for an odd length and an empty array for an empty string, and the constructor
     * treats both as too short.
     */
    private String[] getModbuses(String modbus) {
        final int mLen = modbus.length();
        if(mLen % 2 > 0) {
            return null;
        }
        final int len = mLen / 2;
        String ms[] = new String[len];
        for(int i = 0; i < len; i++) {
            ms[i] = modbus.substring(i * 2, i * 2 + 2);
        }
        return ms;
    }

    /**
     * Passing the "+ok=" check means split always yields a second part, possibly empty; only
     * payloads from slave 01 with function 03 are accepted.
     */
    public static boolean isValidReplyCommand(String command) {
        if (!command.startsWith("+ok=")) {    
            return false;
        }
        String value = command.split("=", -1)[1];
        return value.startsWith("0103");
    }


    public ReplyOfReadCommand(String replyCommand) {

        start = DEFAULT;
        slave = DEFAULT;
        function = DEFAULT;
        valueLen = DEFAULT;
        crc16 = DEFAULT;

        // The -1 limit keeps a trailing empty part, so "+ok=" still has a divs[1]; a reply with no
        // "=" has none, which isValidReplyCommand rules out.
        final String divs[] = replyCommand.split(SEPARATOR, -1);
        setStart(divs[0]);

        String[] ms = getModbuses(divs[1]);

        // Odd-length, empty or header-short hex leaves the fields as "" and value null, so toString
        // returns only the start.
        if(ms == null || ms.length < 3)
            return;

        setSlave(ms);
        setFunction(ms);
        setValueLen(ms);
        setValue(ms);
        setCRC16(ms);

    }

    /**
     * Only whole four-character groups are kept: the value bytes 000102 give one value, 0001, and
     * the trailing 02 is dropped; a reply of fewer than seven bytes gives an empty array.
     */
    private void setValue(String[] ms) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i =3;i<ms.length-2;i++){
            stringBuilder.append(ms[i]);
        }
        int size = stringBuilder.length()/4;
        value = new String[size];
        for (int i =0;i<size;i++){
            value[i] = stringBuilder.substring(i*4,i*4+4);
        }
    }


    private void setStart(String start) {
        this.start = start + SEPARATOR;
    }

    private void setSlave(String [] ms) {
        this.slave = ms[0];
    }

    private void setFunction(String [] ms) {
        this.function =ms[1];
    }

    private void setValueLen(String [] ms) {
        this.valueLen =ms[2];
    }

    private void setCRC16(String [] ms) {
        this.crc16 = ms[ms.length - 2] + ms[ms.length - 1];
    }


    public String getStart() {
        return start;
    }

    public String getSlave() {
        return slave;
    }

    public String getFunction() {
        return function;
    }

    public String getValueLen() {
        return valueLen;
    }

    public String[] getValue() {
        return value;
    }

    public String getCRC16() {
        return crc16;
    }


    @NonNull
    @Override
    public String toString() {
        // Everything is uppercased, the prefix included, so "+ok=" comes back as "+OK=".
        String values = value == null ? DEFAULT : TextUtils.join(DEFAULT, value);
        return (start + slave + function + valueLen + values + crc16).toUpperCase();
    }
}
