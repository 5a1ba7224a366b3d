/*
 * Stores a time of day as the decimal number HHMM inside a register word. Parsing turns the word
 * back into an HH:MM string, and the write path builds HHMM from a Date, so the two are inverses
 * for valid times. isSellingModeTime lets callers recognise items whose first register address is
 * one of 0094 to 0099.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import app.codec.HexUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * 0x0094--0x0099
 * <p>
 * 售电模式时段1—3开始时间（充电调节）保存修改
 * 售电模式时段1—3结束时间（充电调节）保存修改
 */
public class SellingModeTimeItem extends BaseItemEntity implements Serializable {

    public static boolean isSellingModeTime(@NonNull BaseItemEntity item) {
        // Only the first register is read, so an item with an empty register list throws
        // IndexOutOfBoundsException here.
        String address = item.getRegisters().get(0).getAddress();
        switch (address) {
            case "0094":
            case "0095":
            case "0096":
            case "0097":
            case "0098":
            case "0099":
                return true;
            default:
                return false;
        }
    }


    @Override
    protected void parsingTimeValues() {
        String bitRaw = getAllRegisterValues();
        int intRaw = HexUtils.hexToInt(bitRaw);
        String flagIntRaw = String.valueOf(intRaw);
        StringBuilder sb = new StringBuilder(flagIntRaw);
        int length = 4 - flagIntRaw.length();
        for (int i = 0; i < length; i++) {
            sb.insert(0, "0");
        }
        // For example, the word 0532 is 1330 in decimal and gives 13:30. A value of 5 pads to 0005
        // and shows 00:05. A value longer than four digits gets no padding, but the colon still
        // goes after two digits.
        sb.insert(2, ":");
        getViewValues().add(sb.toString());
    }

    @Override
    public String getHexFromTimeValue(@NonNull Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        int minute = calendar.get(Calendar.MINUTE);
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        String valueIntStr = hourStr + minuteStr;
        // For example, 13:30 becomes the text 1330, then the int 1330, then a hex word. Hour and
        // minute come from Calendar.getInstance, so they reflect the default time zone.
        String valueHexStr = HexUtils.toHexWord(Integer.parseInt(valueIntStr));
        return valueHexStr;
    }


}
