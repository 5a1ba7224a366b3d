/*
 * Turns lists of CommandReply objects returned for device commands into display strings and
 * values. getResultFor picks, for each Command, the reply position that holds the answer and reads
 * its data through getResultValue. buildResultMessages instead collects every reply, or a
 * localized timeout or failure message when nothing came back. The text helpers strip and flatten
 * CRLF line breaks, and parseSignalValue combines trimCrlf with comma splitting to read one
 * numeric field of a "+ok=" reply. All members are static and keep no state.
 */
package com.draradex.bledccomponent.helper;

import android.content.Context;
import android.text.TextUtils;

import app.util.StringUtils;

import model.CommandReply;

import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.constant.Command;

import java.util.ArrayList;
import java.util.List;

public class CommandResultHelper {

    /**
     * True only for a non-empty string with no space character; null, "" and "a b" all give false,
     * and other whitespace such as tabs is not checked.
     */
    public static boolean isSingleToken(String command) {
        if (!TextUtils.isEmpty(command)) {
            if (!command.contains(" ")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isGreaterThanOne(int index) {
        return index > 1;
    }

    /**
     * Upper-cases only the part before the first "=", so "apn=cmnet" becomes "APN=cmnet". Text
     * with no "=", or starting with "=" (index 0), is returned unchanged, as are null and empty
     * input.
     */
    public static String upperCaseKey(String replyContent) {
        if (!TextUtils.isEmpty(replyContent)) {
            int index = replyContent.indexOf("=");
            if (index > 0) {
                String key = replyContent.substring(0, index);
                String rest = replyContent.substring(index);
                replyContent = key.toUpperCase() + rest;
            }
        }
        return replyContent;
    }

    /**
     * Returns the data of the reply at index, or "" when the list is null, too short or holds null
     * there. Callers in this class pass only 0 or 1.
     */
    public static String getResultValue(List<CommandReply> results, int index) {
        if (results != null && results.size() > index) {
            CommandReply commandReply = results.get(index); //消息
            if (commandReply != null) {
                return commandReply.getData();
            }
        }
        return "";
    }

    /**
     * With any replies present, each non-null reply adds its data in order and resultType is
     * ignored. With null or empty replies, type 4 gives one timeout message, type 2 one failure
     * message, and any other type an empty list. context is only read in the empty case.
     */
    public static List<String> buildResultMessages(Context context, int resultType, List<CommandReply> commandReplies) {
        List<String> messages = new ArrayList<>();
        if (commandReplies != null && !commandReplies.isEmpty()) {
            for (CommandReply commandReply : commandReplies) {
                if (commandReply != null) {
                    messages.add(commandReply.getData());
                }
            }
        } else {
            if (resultType == 4) {
                messages.add(context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1));
            } else if (resultType == 2) {
                messages.add(context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1));
            }
        }

        return messages;
    }

    public static String getApn(List<CommandReply> results) {
        return getResultValue(results, 0);
    }

    public static String getBaseStationCs(List<CommandReply> results) {
        return getResultValue(results, 1);
    }

    public static String getBaseStationCard(List<CommandReply> results) {
        return getResultValue(results, 1);
    }

    public static String getBaseStationPs(List<CommandReply> results) {
        return getResultValue(results, 1);
    }

    public static String getBaseStationSignal(List<CommandReply> results) {
        return getResultValue(results, 1);
    }

    public static String getCommStatus(List<CommandReply> results) {
        return getResultValue(results, 0);
    }

    public static String getFirmwareVersion(List<CommandReply> results) {
        return getResultValue(results, 0);
    }

    public static String getSensor(List<CommandReply> results) {
        return getResultValue(results, 0);
    }

    public static String getServerBackup(List<CommandReply> results) {
        return getResultValue(results, 0);
    }

    public static String getServerMain(List<CommandReply> results) {
        return getResultValue(results, 0);
    }

    public static String getSimIccid(List<CommandReply> results) {
        return getResultValue(results, 1);
    }

    /**
     * Trims the surrounding CRLF pairs first, then turns each inner "\r\n" into a space, so
     * "\r\nA\r\nB\r\n" becomes "A B".
     */
    public static String cleanText(String text) {
        if (!TextUtils.isEmpty(text)) {
            return trimCrlf(text).replaceAll("\r\n", " ");
        }
        return text;
    }

    /**
     * SIM_ICCID and the four BASE_STATION_* commands read index 1, the other listed commands read
     * index 0, and unlisted commands give "". A null type throws, as a switch on a null enum does.
     */
    public static String getResultFor(Command type, List<CommandReply> results){
        switch (type) {
            case COMM_STATUS:
                return getCommStatus(results);

            case FIRMWARE_VERSION:
                return getFirmwareVersion(results);

            case SIM_ICCID:
                return getSimIccid(results);

            case SENSOR:
                return getSensor(results);

            case SERVER_MAIN:
                return getServerMain(results);

            case SERVER_BACKUP: {
                return getServerBackup(results);
            }

            case BASE_STATION_CARD: {
                return getBaseStationCard(results);
            }

            case BASE_STATION_CS:
                return getBaseStationCs(results);

            case BASE_STATION_PS:
                return getBaseStationPs(results);

            case BASE_STATION_SIGNAL:
                return getBaseStationSignal(results);

            case APN:
                return getApn(results);

            default:
                return "";
        }
    }

    /**
     * Removes at most one leading and up to two trailing "\r\n" pairs, and leaves a lone "\r" or
     * "\n" alone; "\r\nOK\r\n\r\n" becomes "OK".
     */
    public static String trimCrlf(String text) {
        if (!TextUtils.isEmpty(text)) {
            //删除开头的回车换行符
            if (text.startsWith("\r\n")) {
                text = text.substring(2);
            }
            //删除结尾的回车换行符
            if (text.endsWith("\r\n")) {
                text = text.substring(0, text.length() - 2);
            }
            //删除结尾的回车换行符
            if (text.endsWith("\r\n")) {
                text = text.substring(0, text.length() - 2);
            }
        }
        return text;
    }

    /**
     * For "+ok=a,b,c,d,21" the prefix is cut, the rest is split on commas, and field 4 ("21") is
     * parsed and passed to DiagnosisResultBuilder.normalizeFlag. A missing or differently cased
     * prefix, or fewer than five fields, returns -1; an unparsable field is passed on as -1.
     */
    public static int parseSignalValue(String s) {
        s = trimCrlf(s);
        int value = -1;
        if (!TextUtils.isEmpty(s) && s.startsWith("+ok=")) {
            s = s.substring(4);
            String[] temp = s.split(",");
            if (temp != null && temp.length >= 5) {
                int flag = StringUtils.parseIntOrDefault(temp[4], -1);
                value = DiagnosisResultBuilder.normalizeFlag(flag);
            }
        }

        return value;
    }
}
