/*
 * Utilities for sending commands and reading device replies. Outgoing custom commands are
 * validated and their key part uppercased. Incoming replies are trimmed of surrounding CRLF pairs,
 * flattened into single log lines, or picked out of a reply list by a position fixed per Command.
 * A comm-status reply is parsed down to its fifth field and passed to DiagnosisHelper. When a
 * reply list is empty, the display type decides whether a timeout text, a failure text or nothing
 * is logged.
 */
package com.draradex.bledccomponent.helper;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.bledccomponent.R;
import model.CommandReply;
import com.draradex.bledccomponent.constant.Command;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommandReplyHelper {

    public static boolean checkCommandIsValid(String command) {
        // Rejects null, empty and any command containing a space character; other whitespace such
        // as tabs passes.
        if (TextUtils.isEmpty(command) || command.contains(" ")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 格式化自定义命令
     * 将=左边的值转换为大写
     * @param command 自定义原始命令
     * @return String
     */
    public static String formatCustomCommand(String command) {
        if (!TextUtils.isEmpty(command)) {
            int index = command.indexOf("=");
            // Only the part before the first "=" is uppercased, for example "at+apn=Foo" becomes
            // "AT+APN=Foo"; a command with no "=" or starting with "=" is returned unchanged.
            if (index > 0) {
                command = command.substring(0, index).toUpperCase() + command.substring(index);
            }
        }
        return command;
    }

    /**
     * 解析命令回复预处理
     * 如果首字符为\r\n则截取字符串，如果结尾字符为\r\n则截取字符串
     * @param commandReply 原始命令回复
     * @return String
     */
    public static String parseCommandReplyPre(String commandReply) {
        if (!TextUtils.isEmpty(commandReply)) {
            // One leading CRLF and up to two trailing CRLFs are removed, so "\r\n+ok=1\r\n\r\n"
            // becomes "+ok=1"; a third trailing pair would remain.
            if (commandReply.startsWith("\r\n")) {
                commandReply = commandReply.substring(2);
            }
            if (commandReply.endsWith("\r\n")) {
                commandReply = commandReply.substring(0, commandReply.length() - 2);
            }
            if (commandReply.endsWith("\r\n")) {
                commandReply = commandReply.substring(0, commandReply.length() - 2);
            }
        }
        return commandReply;
    }

    /**
     * 解析原始命令回复
     * 根据不同的命令解析出不同的命令回复数据
     * @param command 原始命令
     * @param receiveDataBeanList 接收数据列表
     * @return String
     */
    public static String parseCommandReplyOriginValue(Command command, List<CommandReply> receiveDataBeanList) {
        String commandReplyValue = "";

        // Switching on a null enum throws NullPointerException, so command must be non-null;
        // Command values without a case leave the result as "".
        switch (command) {
            case COMM_STATUS:
                commandReplyValue = getOriginValue4CommStatus(receiveDataBeanList);
                break;
            case FIRMWARE_VERSION:
                commandReplyValue = getOriginValue4FirmwareVersion(receiveDataBeanList);
                break;
            case SIM_ICCID:
                commandReplyValue = getOriginValue4SimICCID(receiveDataBeanList);
                break;
            case SENSOR:
                commandReplyValue = getOriginValue4Sensor(receiveDataBeanList);
                break;
            case SERVER_MAIN:
                commandReplyValue = getOriginValue4SerVerMain(receiveDataBeanList);
                break;
            case SERVER_BACKUP:
                commandReplyValue = getOriginValue4SerVerBackup(receiveDataBeanList);
                break;
            case BASE_STATION_CARD:
                commandReplyValue = getOriginValue4BaseStationCard(receiveDataBeanList);
                break;
            case BASE_STATION_CS:
                commandReplyValue = getOriginValue4BaseStationCS(receiveDataBeanList);
                break;
            case BASE_STATION_PS:
                commandReplyValue = getOriginValue4BaseStationPS(receiveDataBeanList);
                break;
            case BASE_STATION_SIGNAL:
                commandReplyValue = getOriginValue4BaseStationSignal(receiveDataBeanList);
                break;
            case APN:
                commandReplyValue = getOriginValue4APN(receiveDataBeanList);
                break;
        }

        return commandReplyValue;
    }

    public static String getOriginValue4CommStatus(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 0);
    }

    public static String getOriginValue4FirmwareVersion(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 0);
    }

    public static String getOriginValue4SimICCID(List<CommandReply> receiveDataBeanList) {
        // Commands mapped to index 1 take their value from the second reply in the list, while the
        // others use the first.
        return getCommandReplyValue(receiveDataBeanList, 1);
    }

    public static String getOriginValue4Sensor(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 0);
    }

    public static String getOriginValue4SerVerMain(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 0);
    }

    public static String getOriginValue4SerVerBackup(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 0);
    }

    public static String getOriginValue4BaseStationCard(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 1);
    }

    public static String getOriginValue4BaseStationCS(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 1);
    }

    public static String getOriginValue4BaseStationPS(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 1);
    }

    public static String getOriginValue4BaseStationSignal(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 1);
    }

    public static String getOriginValue4APN(List<CommandReply> receiveDataBeanList) {
        return getCommandReplyValue(receiveDataBeanList, 0);
    }

    /**
     * 解析命令回复数据，并处理成日志展示格式
     * @param commandReply 原始命令返回数据
     * @return String
     */
    public static String parseCommandReply4Log(String commandReply) {
        if (!TextUtils.isEmpty(commandReply)) {
            // After the outer CRLFs are trimmed, inner ones become spaces, so "\r\nA\r\nB\r\n"
            // logs as "A B"; null or empty input is returned unchanged.
            return parseCommandReplyPre(commandReply).replaceAll("\r\n", " ");
        } else {
            return commandReply;
        }
    }

    public static List<String> getCommandReplyValues4Log(Context context, int displayType, List<CommandReply> receiveDataBeanList) {
        List<String> values = new ArrayList<>();
        // Null entries are skipped, but each remaining entry's getData result is added even if it
        // is null.
        if (receiveDataBeanList != null && !receiveDataBeanList.isEmpty()) {
            for (CommandReply receiveDataBean : receiveDataBeanList) {
                if (receiveDataBean != null) {
                    values.add(receiveDataBean.getData());
                }
            }
        } else {
            // With no replies, display type 4 logs the timeout text and type 2 the failure text;
            // any other type gives an empty list.
            if (displayType == 4) {
                values.add(context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1));
            } else if (displayType == 2) {
                values.add(context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1));
            }
        }

        return values;
    }

    public static int parseDiagnosisCommStatus(String commandReply) {
        commandReply = parseCommandReplyPre(commandReply);
        // The "+ok=" prefix check is case-sensitive and runs after trimming; for example
        // "+ok=a,b,c,d,7" gives status 7.
        if (!TextUtils.isEmpty(commandReply) && commandReply.startsWith("+ok=")) {
            String[] commandReplyElements = commandReply.substring(4).split(",");
            // split drops trailing empty strings, so "+ok=a,b,c,d," has only four fields and ends
            // at -1; a non-numeric fifth field is parsed with -1 as its fallback.
            if (commandReplyElements != null && commandReplyElements.length >= 5) {
                int status = StringUtils.parseIntOrDefault(commandReplyElements[4], -1);
                return DiagnosisHelper.parseDiagnosisCommStatusByStatus(status);
            }
        }
        return -1;
    }

    public static String getCommandReplyValue(List<CommandReply> receiveDataBeanList, int index) {
        String commandReplyValue = "";
        // A list that is too short, or a null entry, yields "" rather than an error; a negative
        // index passes the size test but makes get throw.
        if (receiveDataBeanList != null && receiveDataBeanList.size() > index) {
            CommandReply receiveDataBean = receiveDataBeanList.get(index);
            if (receiveDataBean != null) {
                commandReplyValue = receiveDataBean.getData();
            }
        }
        return commandReplyValue;
    }

    public static boolean checkIsNeedStandbyNextDataWhenErrorOrTimeout(int displayType) {
        // True for display types 2 and above, which covers the failure (2) and timeout (4) types
        // handled in getCommandReplyValues4Log.
        return (displayType > 1);
    }
}
