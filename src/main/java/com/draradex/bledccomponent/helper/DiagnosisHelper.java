/*
 * Turns the replies of a device diagnosis run into display items, and maps their numeric status
 * codes onto strings, icons, colours and view visibilities. formatDiagnosisCommandList fixes the
 * order of the eleven commands, and formatDiagnosisTotalTimeOut adds up their timeouts.
 * parseDiagnosisInfoEntity then hands each command's reply list to a per-command parser. Each
 * parser reduces the replies through CommandReplyHelper, checks for an expected prefix and builds
 * a DiagnosisItem whose type number, 1 to 11, is the one getDiagnosisItemViewLabelByType takes,
 * and whose status is one of 1 to 4. The class holds no state, and every method is static.
 */
package com.draradex.bledccomponent.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draradex.bledccomponent.R;
import model.DiagnosisDetail;
import model.DiagnosisItem;
import model.CommandReply;
import com.draradex.bledccomponent.constant.Command;
import app.util.StringUtils;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.commonutil.apputil.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Its switch-based lookups take the same 1 to 4 status the parsers store in each DiagnosisItem.
 * Each falls back to a default value for anything outside its cases instead of throwing.
 */
public class DiagnosisHelper {

    //格式化至诊断协议列表
    public static List<Command> formatDiagnosisCommandList(String deviceID) {
        // The order here matches the type numbers the parsers give their items: COMM_STATUS is 1,
        // FIRMWARE_VERSION is 2, and so on down to APN as 11.
        List<Command> diagnosisList = new ArrayList<>();
        diagnosisList.add(Command.COMM_STATUS);
        diagnosisList.add(Command.FIRMWARE_VERSION);
        diagnosisList.add(Command.SIM_ICCID);
        diagnosisList.add(Command.SENSOR);
        diagnosisList.add(Command.SERVER_MAIN);
        diagnosisList.add(Command.SERVER_BACKUP);
        diagnosisList.add(Command.BASE_STATION_CARD);
        diagnosisList.add(Command.BASE_STATION_CS);
        diagnosisList.add(Command.BASE_STATION_PS);
        diagnosisList.add(Command.BASE_STATION_SIGNAL);
        diagnosisList.add(Command.APN);
        return diagnosisList;
    }

    //格式化诊断设置总超时
    public static int formatDiagnosisTotalTimeOut(List<Command> diagnosisList) {
        // Adds every entry of every command's timeout array, skipping null commands and null or
        // empty arrays, so a null or empty list gives 0. For example, arrays {3000} and {2000,
        // 1000} total 6000. The sum is a plain int, so a large enough total would wrap around.
        int timeOut = 0;
        if (diagnosisList != null && !diagnosisList.isEmpty()) {
            for (Command diagnosis : diagnosisList) {
                if (diagnosis != null && diagnosis.getTimeoutArray() != null && diagnosis.getTimeoutArray().length > 0) {
                    int[] timeOutArray = diagnosis.getTimeoutArray();
                    for (int time : timeOutArray) {
                        timeOut += time;
                    }
                }
            }
        }
        return timeOut;
    }

    //根据诊断状态，获取状态标题
    public static String getDiagnosisStatusTitleByStatus(Context context, int diagnosisStatus) {
        // Statuses outside 1 to 4 leave the title as the empty string.
        String title = "";
        switch (diagnosisStatus) {
            case 1:
                title = context.getResources().getString(R.string.bledc_diagnosis_status_text1);
                break;
            case 2:
                title = context.getResources().getString(R.string.bledc_diagnosis_status_text2);
                break;
            case 3:
                title = context.getResources().getString(R.string.bledc_diagnosis_status_text3);
                break;
            case 4:
                title = context.getResources().getString(R.string.bledc_diagnosis_status_text4);
                break;
        }
        return title;
    }

    //根据诊断状态，获取状态对应的图标（1成功，2失败，3未读取，4超时）
    public static int getDiagnosisStatusIconByStatus(int diagnosisStatus) {
        // The timeout icon is both the case-4 result and the fallback, so any status outside 1 to
        // 4, such as 0 or 5, is shown with the timeout icon.
        int icon = R.mipmap.bledc_ic_diagnosis_time_out;
        switch (diagnosisStatus) {
            case 1:
                icon = R.mipmap.bledc_ic_diagnosis_success;
                break;
            case 2:
                icon = R.mipmap.bledc_ic_diagnosis_failure;
                break;
            case 3:
                icon = R.mipmap.bledc_ic_diagnosis_unread;
                break;
            case 4:
                icon = R.mipmap.bledc_ic_diagnosis_time_out;
                break;
        }
        return icon;
    }

    //根据诊断状态，获取更多信息的显示状态
    public static int getDiagnosisMoreInfoVisibilityByStatus(int diagnosisStatus) {
        // checkIsNeedEndDiagnosis returns false for every input, so this yields View.VISIBLE for
        // every status.
        return checkIsNeedEndDiagnosis(diagnosisStatus)?View.GONE:View.VISIBLE;
    }

    //根据诊断状态，获取底部是否显示横线的状态
    public static int getDiagnosisBottomLineVisibilityByStatus(int diagnosisStatus) {
        // Uses the same test as the more-info row, so the bottom line is shown or hidden together
        // with it.
        return checkIsNeedEndDiagnosis(diagnosisStatus)?View.GONE:View.VISIBLE;
    }

    //根据诊断类型，获取条目的标题描述
    public static String getDiagnosisItemViewLabelByType(Context context, int diagnosisType) {
        // The type numbers are those the parsers pass first to each DiagnosisItem. Type 1, the
        // comm-status item, and any unknown type get an empty label. Types 2 to 11 map to label1
        // to label10, one below the type.
        String label = "";
        switch (diagnosisType) {
            case 1:
                break;
            case 2:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label1);
                break;
            case 3:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label2);
                break;
            case 4:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label3);
                break;
            case 5:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label4);
                break;
            case 6:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label5);
                break;
            case 7:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label6);
                break;
            case 8:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label7);
                break;
            case 9:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label8);
                break;
            case 10:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label9);
                break;
            case 11:
                label = context.getResources().getString(R.string.bledc_diagnosis_item_view_label10);
                break;
        }
        return label;
    }

    //根据诊断状态，获取显示值的颜色
    public static int parseDiagnosisValueTextColorByStatus(int diagnosisStatus) {
        // Only failure (2) and timeout (4) switch to the error colour; success, unread and unknown
        // statuses keep the title colour. The result is a colour resource id, not a colour value,
        // so it still has to be resolved through a Context, for example with
        // ContextCompat.getColor.
        int colorRes = R.color.bledc_text_title_color;
        switch (diagnosisStatus) {
            case 1:
                break;
            case 2:
                colorRes = R.color.bledc_error_color;
                break;
            case 3:
                break;
            case 4:
                colorRes = R.color.bledc_error_color;
                break;
        }
        return colorRes;
    }

    //根据诊断状态，获取说明的颜色
    public static int parseDiagnosisDescribeTextColorByStatus(int diagnosisStatus) {
        // Returns the same colour for every status as parseDiagnosisValueTextColorByStatus, but as
        // a separate method, so a change to one does not carry over to the other.
        int colorRes = R.color.bledc_text_title_color;
        switch (diagnosisStatus) {
            case 1:
                break;
            case 2:
                colorRes = R.color.bledc_error_color;
                break;
            case 3:
                break;
            case 4:
                colorRes = R.color.bledc_error_color;
                break;
        }
        return colorRes;
    }

    //根据诊断状态，获取是否显示错误原因的状态
    public static int getDiagnosisReasonVisibilityByStatus(int diagnosisStatus) {
        // Only a plain failure shows the reason row; a timeout (4) hides it, just as success does.
        return diagnosisStatus == 2 ? View.VISIBLE : View.GONE;
    }

    //根据通信模块状态，获取模块异常原因
    public static String parseDiagnosisCommAbnormalReasonByStatus(Context context, int commStatus) {
        // Matches the whole code against single-bit values only. A combined code such as 6 (bits 2
        // and 4), the value 0, or 1024 matches no case and yields an empty reason.
        String reason = "";
        switch (commStatus) {
            case 1:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason1);
                break;
            case 2:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason2);
                break;
            case 4:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason3);
                break;
            case 8:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason4);
                break;
            case 16:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason5);
                break;
            case 32:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason6);
                break;
            case 64:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason7);
                break;
            case 128:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason8);
                break;
            case 256:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason9);
                break;
            case 512:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason10);
                break;
            case 2048:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason11);
                break;
            case 4096:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason12);
                break;
            case 8192:
                reason = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason13);
                break;
        }
        return reason;
    }

    //格式化通信模块异常原因内容
    public static SpannableStringBuilder formatDiagnosisCommAbnormalReasonStr(Context context, String value) {
        // Builds one spannable line: the fixed reason caption in the describe colour, then the
        // value after StringUtils.orDefaultDash in the title colour. setFontSize(15, true) is
        // applied to each of the two parts.
        return new SpanUtils(context)
                .append(context.getResources().getString(R.string.bledc_diagnosis_main_text6))
                .setForegroundColor(ContextCompat.getColor(context, R.color.bledc_text_describe_color))
                .setFontSize(15, true)
                .append(StringUtils.orDefaultDash(value))
                .setForegroundColor(ContextCompat.getColor(context, R.color.bledc_text_title_color))
                .setFontSize(15, true)
                .create();
    }

    //根据通信模块状态，获取模块异常的解决方案
    public static String parseDiagnosisCommAbnormalSolutionByStatus(Context context, int commStatus) {
        // Covers fewer codes than the reason lookup. Codes 1 and 8192 have a reason but no
        // solution, so they yield an empty string here, as do 0 and combined codes.
        String solution = "";
        switch (commStatus) {
            case 2:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution2);
                break;
            case 4:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution3);
                break;
            case 8:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution4);
                break;
            case 16:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution5);
                break;
            case 32:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution6);
                break;
            case 64:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution7);
                break;
            case 128:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution8);
                break;
            case 256:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution9);
                break;
            case 512:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution10);
                break;
            case 2048:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution11);
                break;
            case 4096:
                solution = context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution12);
                break;
        }
        return solution;
    }

    //格式化通信模块异常解决方案内容
    public static SpannableStringBuilder formatDiagnosisCommAbnormalSolutionStr(Context context, String value) {
        // Same layout as the reason line, with the solution caption in front of the value.
        return new SpanUtils(context)
                .append(context.getResources().getString(R.string.bledc_diagnosis_main_text7))
                .setForegroundColor(ContextCompat.getColor(context, R.color.bledc_text_describe_color))
                .setFontSize(15, true)
                .append(StringUtils.orDefaultDash(value))
                .setForegroundColor(ContextCompat.getColor(context, R.color.bledc_text_title_color))
                .setFontSize(15, true)
                .create();
    }

    //根据通信模块状态，获取模块异常状态对应的诊断状态
    public static int parseDiagnosisStatusByCommStatus(int commStatus, boolean isTimeOut) {
        // A timeout overrides whatever code the module reported.
        if (isTimeOut) {
            return 4;
        }
        // Starts from failure. The listed error bits below and any unlisted code, such as 1024 or
        // 3, therefore all end as 2; only 0 gives success and only 1 gives unread.
        int diagnosisStatus = 2;
        switch (commStatus) {
            case 0:
                diagnosisStatus = 1;
                break;
            case 1:
                diagnosisStatus = 3;
                break;
            case 2:
            case 4:
            case 8:
            case 16:
            case 32:
            case 64:
            case 128:
            case 256:
            case 512:
            case 2048:
            case 4096:
            case 8192:
                diagnosisStatus = 2;
                break;
        }
        return diagnosisStatus;
    }

    //根据通信模块状态，获取对应的状态码，未知状态返回-1
    public static int parseDiagnosisCommStatusByStatus(int commStatus) {
        // Works as a filter: the fourteen listed codes come back unchanged, while any other value,
        // such as a combination like 3 or an unlisted bit like 1024, becomes -1.
        int status = -1;
        switch (commStatus) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            case 4:
                status = 4;
                break;
            case 8:
                status = 8;
                break;
            case 16:
                status = 16;
                break;
            case 32:
                status = 32;
                break;
            case 64:
                status = 64;
                break;
            case 128:
                status = 128;
                break;
            case 256:
                status = 256;
                break;
            case 512:
                status = 512;
                break;
            case 2048:
                status = 2048;
                break;
            case 4096:
                status = 4096;
                break;
            case 8192:
                status = 8192;
                break;
        }
        return status;
    }

    //根据连接服务器的模式，获取模式的名称
    public static String parseConnectServerModeTitleByMode(Context context, String mode) {
        // A switch on a null String throws NullPointerException, so null is handled before the
        // switch. String cases match exactly, so an unrecognised mode such as lowercase "udp" also
        // yields an empty title.
        if (mode == null){
            return "";
        }
        String title = "";
        switch (mode) {
            case "UDP":
                title = context.getResources().getString(R.string.bledc_diagnosis_connect_server_mode1);
                break;
            case "TCP":
                title = context.getResources().getString(R.string.bledc_diagnosis_connect_server_mode2);
                break;
            case "YZP":
                title = context.getResources().getString(R.string.bledc_diagnosis_connect_server_mode3);
                break;
        }
        return title;
    }

    //根据信号强度，获取强度的标题
    public static String getDiagnosisSignalTitleByStrength(Context context, int diagnosisStatus) {
        // Despite the parameter name, the value is the 1 to 3 strength level from
        // parseDiagnosisSignalStrengthIconBySignal; level 0 gives an empty title.
        String title = "";
        switch (diagnosisStatus) {
            case 1:
                title = context.getResources().getString(R.string.bledc_diagnosis_signal_text1);
                break;
            case 2:
                title = context.getResources().getString(R.string.bledc_diagnosis_signal_text2);
                break;
            case 3:
                title = context.getResources().getString(R.string.bledc_diagnosis_signal_text3);
                break;
        }
        return title;
    }

    //根据信号强度，获取强度对应的图标
    public static int getDiagnosisSignalIconByStrength(int diagnosisStatus) {
        // Level 0, or any value outside 1 to 3, returns 0 instead of a drawable id.
        int icon = 0;
        switch (diagnosisStatus) {
            case 1:
                icon = R.mipmap.bledc_ic_signal_strong;
                break;
            case 2:
                icon = R.mipmap.bledc_ic_signal_middle;
                break;
            case 3:
                icon = R.mipmap.bledc_ic_signal_weak;
                break;
        }
        return icon;
    }

    //根据信号值及是否使用WiFi，获取信号强度等级（1强，2中，3弱，0无法识别）
    public static int parseDiagnosisSignalStrengthIconBySignal(int signal, boolean isUseWifi) {
        // 0 stays the result for any value that falls outside the ranges below.
        int sign = 0;
        if (isUseWifi) {
            // On the WiFi scale, 81 to 100 is strong. 81 also fits the middle range, but this
            // first test claims it, so the middle range is in effect 16 to 80. Below 16, negatives
            // included, is weak, and above 100 gives 0. For example, 90 gives 1, 40 gives 2, 10
            // gives 3 and 120 gives 0.
            if (signal >= 81 && signal <= 100) {
                sign = 1;
            } else if (signal >= 16 && signal <= 81) {
                sign = 2;
            } else if (signal < 16) {
                sign = 3;
            }
        } else {
            // The cellular scale tops out at 31: 25 to 31 is strong, 16 to 24 middle, and below 16
            // weak, negatives included. Anything above 31, such as 99, gives 0. For example, 20
            // gives 2.
            if (signal >= 25 && signal <= 31) {
                sign = 1;
            } else if (signal >= 16 && signal <= 24) {
                sign = 2;
            } else if (signal < 16) {
                sign = 3;
            }
        }
        return sign;
    }

    //根据 诊断类型和回复数据生成诊断实体内容
    public static DiagnosisItem parseDiagnosisInfoEntity(Context context, Command diagnosisType, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        DiagnosisItem entity = null;
        // COMM_STATUS yields null here; its item comes from parseDiagnosisInfoEntity4CommStatus,
        // which takes the error reason and module status as arguments. Any constant not listed
        // also yields null, and a null command makes the enum switch throw NullPointerException.
        switch (diagnosisType) {
            case COMM_STATUS:
                entity = null;
                break;
            case FIRMWARE_VERSION:
                entity = parseDiagnosisInfoEntity4FirmwareVersion(context, value, commErrorCount, isTimeOut);
                break;
            case SIM_ICCID:
                entity = parseDiagnosisInfoEntity4SimICCID(context, value, commErrorCount, isTimeOut);
                break;
            case SENSOR:
                entity = parseDiagnosisInfoEntity4Sensor(context, value, commErrorCount, isTimeOut);
                break;
            case SERVER_MAIN:
                entity = parseDiagnosisInfoEntity4SerVerMain(context, value, commErrorCount, isTimeOut);
                break;
            case SERVER_BACKUP:
                entity = parseDiagnosisInfoEntity4SerVerBackup(context, value, commErrorCount, isTimeOut);
                break;
            case BASE_STATION_CARD:
                entity = parseDiagnosisInfoEntity4BaseStationCard(context, value, commErrorCount, isTimeOut);
                break;
            case BASE_STATION_CS:
                entity = parseDiagnosisInfoEntity4BaseStationCS(context, value, commErrorCount, isTimeOut);
                break;
            case BASE_STATION_PS:
                entity = parseDiagnosisInfoEntity4BaseStationPS(context, value, commErrorCount, isTimeOut);
                break;
            case BASE_STATION_SIGNAL:
                entity = parseDiagnosisInfoEntity4BaseStationSignal(context, value, commErrorCount, isTimeOut);
                break;
            case APN:
                entity = parseDiagnosisInfoEntity4APN(context, value, commErrorCount, isTimeOut);
                break;
        }
        return entity;
    }

    //解析通信模块诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4CommStatus(Context context, List<CommandReply> value, String errorReason, int commStatus, int diagnosisStatus) {
        // Reads nothing from the replies except for the log line: the caller supplies the status
        // and reason. The module code as text, an empty string and the error reason fill the three
        // text slots that the other parsers fill with the describe text, the reply value and the
        // origin value.
        return new DiagnosisItem(
                1,
                diagnosisStatus,
                Command.COMM_STATUS.getValue(),
                String.valueOf(commStatus),
                "",
                errorReason,
                CommandReplyHelper.getCommandReplyValues4Log(context, diagnosisStatus, value)
        );
    }

    //解析固件版本诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4FirmwareVersion(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        // Starts as failure, and only a reply beginning with "+ok=" upgrades it to success. The
        // reply text comes from passing the reply list through
        // CommandReplyHelper.parseCommandReplyOriginValue and then parseCommandReplyPre.
        int status = 2;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.FIRMWARE_VERSION, value));
        String describe = "";
        // TextUtils.isEmpty catches null as well as empty, so the prefix tests below never see
        // null. With no text, the result is failure unless the run timed out, which gives status 4
        // and the timeout text. Once any text has arrived, isTimeOut is ignored.
        if (TextUtils.isEmpty(versionValue)){
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            if (isTimeOut){
                status = 4;
                describe = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
            }
        }else {
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            // The version is whatever follows the prefix, kept as is; for "+ok=V1.2" the describe
            // text is "V1.2". Any other non-empty reply stays a failure, and its raw text is still
            // stored in the item.
            if (versionValue.startsWith("+ok=")){
                status = 1;
                describe = versionValue.substring("+ok=".length());
            }
        }
        return new DiagnosisItem(
                2,
                status,
                Command.FIRMWARE_VERSION.getValue(),
                describe,
                versionValue,
                versionValue,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value)
        );
    }

    //解析SIM卡CCID诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4SimICCID(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        int status = 2;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.SIM_ICCID, value));
        String describe = "";
        if (TextUtils.isEmpty(versionValue)){
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            if (isTimeOut){
                status = 4;
                describe = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
            }
        }else {
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            // The prefix is dropped and the text before the last CRLF is kept, so "+CCID: 123\r\n"
            // gives "123". Because the test is index > 0, a CRLF at position 0 is not cut off and
            // stays in the describe text.
            if (versionValue.startsWith("+CCID: ")){
                status = 1;
                String version = versionValue.substring("+CCID: ".length());
                int index = version.lastIndexOf("\r\n");
                if (index > 0){
                    describe = version.substring(0,index);
                }else {
                    describe = version;
                }
            }
        }
        return new DiagnosisItem(
                3,
                status,
                Command.SIM_ICCID.getValue(),
                describe,
                versionValue,
                versionValue,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value)
        );
    }

    //解析传感器诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4Sensor(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        // Unlike the other parsers, status starts at success, but every branch below sets it
        // explicitly, so the starting value never reaches the item.
        int status = 1;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.SENSOR, value));
        String describe = "";
        if (TextUtils.isEmpty(versionValue)){
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            status = 2;
            if (isTimeOut){
                status = 4;
                describe = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
            }
        }else {
            if (versionValue.startsWith("+ok=")){
                status = 1;
                describe = versionValue.substring("+ok=".length());
                // Each comma-separated field is rewritten in hex, so "+ok=16,255" becomes "10,ff"
                // and a single field "+ok=255" becomes "ff". Java's split drops trailing empty
                // fields, so "+ok=1,," is handled as the single field 1.
                String[] describeArray = describe.split(",");
                if (describeArray != null && describeArray.length > 0) {
                    if (describeArray.length == 1) {
                        // Fields are parsed with StringUtils.parseIntOrZero and shown in lowercase hex
                        // through Integer.toHexString, so 255 becomes "ff". A negative value
                        // prints as its 32-bit two's complement, so -1 becomes "ffffffff".
                        describe = Integer.toHexString(StringUtils.parseIntOrZero(describeArray[0]));
                    } else {
                        StringBuilder desBuilder = new StringBuilder();
                        for (int i = 0; i < describeArray.length; i++) {
                            // Each field is converted on its own and followed by a comma, so the
                            // joined text always ends with one extra comma.
                            desBuilder.append(Integer.toHexString(StringUtils.parseIntOrDefault(describeArray[i], 0)));
                            desBuilder.append(",");
                        }
                        describe = desBuilder.toString();
                        // Removes the comma the loop leaves after the last field, so "10,ff,"
                        // becomes "10,ff".
                        if (describe.endsWith(",")) {
                            describe = describe.substring(0, describe.length() - 1);
                        }
                    }
                }
            }else {
                describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                status = 2;
            }
        }
        return new DiagnosisItem(
                4,
                status,
                Command.SENSOR.getValue(),
                describe,
                versionValue,
                versionValue,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value)
        );
    }

    //解析主服务器诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4SerVerMain(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        int status = 2;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.SERVER_MAIN, value));
        String describe = "";
        List<DiagnosisDetail> contentList = new ArrayList<>();
        if (TextUtils.isEmpty(versionValue)){
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            if (isTimeOut){
                status = 4;
                describe = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
            }
        }else {
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            if (versionValue.startsWith("+ok=")){
                status = 1;
                describe = versionValue.substring("+ok=".length());
                String label1 = context.getResources().getString(R.string.bledc_diagnosis_connect_server_main_label1);
                String label2 = context.getResources().getString(R.string.bledc_diagnosis_connect_server_main_label2);
                String label3 = context.getResources().getString(R.string.bledc_diagnosis_connect_server_main_label3);
                String label4 = context.getResources().getString(R.string.bledc_diagnosis_connect_server_main_label4);
                String content1 = "";
                String content2 = "";
                String content3 = "";
                String content4 = "";
                // Fields are taken by position, and missing ones become empty. Since split drops
                // trailing empty fields, "+ok=TCP,a,," yields only two fields. describe keeps the
                // full field list after the prefix.
                String[] contentArray = describe.split(",");
                if (contentArray != null && contentArray.length > 0){
                    content1 = contentArray[0];
                    content2 = (contentArray.length > 1)?contentArray[1]:"";
                    content3 = (contentArray.length > 2)?contentArray[2]:"";
                    content4 = (contentArray.length > 3)?contentArray[3]:"";
                }
                // The first field is replaced by its localised mode title, which is empty when the
                // mode is not exactly UDP, TCP or YZP.
                content1 = parseConnectServerModeTitleByMode(context,content1);
                // The rows are not in field order: label2 shows the fourth field, label3 the
                // second and label4 the third. For "+ok=UDP,a,b,c" the rows read the UDP title, c,
                // a, b.
                contentList.add(new DiagnosisDetail(label1,content1));
                contentList.add(new DiagnosisDetail(label2,content4));
                contentList.add(new DiagnosisDetail(label3,content2));
                contentList.add(new DiagnosisDetail(label4,content3));
            }
        }
        // The detail list stays empty unless the reply began with "+ok=", so failure and timeout
        // items carry no rows.
        return new DiagnosisItem(
                5,
                status,
                Command.SERVER_MAIN.getValue(),
                describe,
                versionValue,
                versionValue,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value),
                contentList
        );
    }

    //解析备用服务器诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4SerVerBackup(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        // Same parse as parseDiagnosisInfoEntity4SerVerMain, including the same field-to-label
        // order, but with the backup labels and type 6.
        int status = 2;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.SERVER_BACKUP, value));
        String describe = "";
        List<DiagnosisDetail> contentList = new ArrayList<>();
        if (TextUtils.isEmpty(versionValue)){
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            if (isTimeOut){
                status = 4;
                describe = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
            }
        }else {
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            if (versionValue.startsWith("+ok=")){
                status = 1;
                describe = versionValue.substring("+ok=".length());
                String label1 = context.getResources().getString(R.string.bledc_diagnosis_connect_server_backup_label1);
                String label2 = context.getResources().getString(R.string.bledc_diagnosis_connect_server_backup_label2);
                String label3 = context.getResources().getString(R.string.bledc_diagnosis_connect_server_backup_label3);
                String label4 = context.getResources().getString(R.string.bledc_diagnosis_connect_server_backup_label4);
                String content1 = "";
                String content2 = "";
                String content3 = "";
                String content4 = "";
                String[] contentArray = describe.split(",");
                if (contentArray != null && contentArray.length > 0){
                    content1 = contentArray[0];
                    content2 = (contentArray.length > 1)?contentArray[1]:"";
                    content3 = (contentArray.length > 2)?contentArray[2]:"";
                    content4 = (contentArray.length > 3)?contentArray[3]:"";
                }
                content1 = parseConnectServerModeTitleByMode(context,content1);
                contentList.add(new DiagnosisDetail(label1,content1));
                contentList.add(new DiagnosisDetail(label2,content4));
                contentList.add(new DiagnosisDetail(label3,content2));
                contentList.add(new DiagnosisDetail(label4,content3));
            }
        }
        return new DiagnosisItem(
                6,
                status,
                Command.SERVER_BACKUP.getValue(),
                describe,
                versionValue,
                versionValue,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value),
                contentList
        );
    }

    //解析基站连接SIM卡状态诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4BaseStationCard(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        int status = 2;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.BASE_STATION_CARD, value));
        String describe = "";
        if (TextUtils.isEmpty(versionValue)){
            // With no reply text, this check uses its own card status texts in place of the shared
            // failure and timeout texts.
            describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_card_status2);
            if (isTimeOut){
                status = 4;
                describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_card_status3);
            }
        }else {
            describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_card_status2);
            status = 2;
            // Any "+CPIN: " reply counts as a successful read with status 1, whatever the SIM
            // state; only the describe text tells the states apart. "+CPIN: READY\r\n" trims to
            // READY and takes the status1 text, while "+CPIN: SIM PIN" keeps the status2 text.
            if (versionValue.startsWith("+CPIN: ")){
                String version = versionValue.substring("+CPIN: ".length());
                int index = version.lastIndexOf("\r\n");
                if (index > 0){
                    version = version.substring(0,index);
                }
                // The comparison is exact and case-sensitive, so a trailing space or a lowercase
                // "ready" keeps the status2 text.
                if (version.equals("READY")) {
                    describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_card_status1);
                }
                status = 1;
            }
        }
        return new DiagnosisItem(
                7,
                status,
                Command.BASE_STATION_CARD.getValue(),
                describe,
                versionValue,
                versionValue,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value)
        );
    }

    //解析基站连接电路域CS诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4BaseStationCS(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        int status = 2;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.BASE_STATION_CS, value));
        String describe = "";
        if (TextUtils.isEmpty(versionValue)){
            describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_cs_status2);
            status = 2;
            if (isTimeOut){
                status = 4;
                describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_cs_status3);
            }
        }else {
            describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_cs_status2);
            status = 2;
            // The text after the prefix is split on commas, and the second field is the code that
            // gets tested. "+CREG: 0,1\r\n" gives code 1 and "+CREG: 0,5" gives 5, and both take
            // the status1 text. A single field such as "+CREG: 1" gives code 0 and keeps the
            // status2 text. Status becomes 1 for any reply with the prefix.
            if (versionValue.startsWith("+CREG: ")){
                String version = versionValue.substring("+CREG: ".length());
                int index = version.lastIndexOf("\r\n");
                if (index > 0){
                    version = version.substring(0,index);
                }
                String[] contentArray = version.split(",");
                int code = (contentArray != null && contentArray.length > 1)?StringUtils.parseIntOrZero(contentArray[1]):0;
                if (code == 1 || code == 5) {
                    describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_cs_status1);
                }
                status = 1;
            }
        }
        return new DiagnosisItem(
                8,
                status,
                Command.BASE_STATION_CS.getValue(),
                describe,
                versionValue,
                versionValue,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value)
        );
    }

    //解析基站连接数据域PS诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4BaseStationPS(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        int status = 2;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.BASE_STATION_PS, value));
        String describe = "";
        if (TextUtils.isEmpty(versionValue)){
            describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_ps_status2);
            status = 2;
            if (isTimeOut){
                status = 4;
                describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_ps_status3);
            }
        }else {
            describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_ps_status2);
            status = 2;
            // Same parse as the CS check, applied to a "+CGREG: " reply and using the PS texts and
            // type 9.
            if (versionValue.startsWith("+CGREG: ")){
                String version = versionValue.substring("+CGREG: ".length());
                int index = version.lastIndexOf("\r\n");
                if (index > 0){
                    version = version.substring(0,index);
                }
                String[] contentArray = version.split(",");
                int code = (contentArray != null && contentArray.length > 1)?StringUtils.parseIntOrZero(contentArray[1]):0;
                if (code == 1 || code == 5) {
                    describe = context.getResources().getString(R.string.bledc_diagnosis_station_connect_ps_status1);
                }
                status = 1;
            }
        }
        return new DiagnosisItem(
                9,
                status,
                Command.BASE_STATION_PS.getValue(),
                describe,
                versionValue,
                versionValue,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value)
        );
    }

    //解析基站收发信号强度诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4BaseStationSignal(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        int status = 2;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.BASE_STATION_SIGNAL, value));
        String describe = "";
        // origin fills the slot where the other parsers repeat the reply text. Here it ends as the
        // empty reply, the timeout text, the raw reply, or the parsed signal number, depending on
        // the branch.
        String origin = "";
        if (TextUtils.isEmpty(versionValue)){
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            status = 2;
            origin = versionValue;
            if (isTimeOut){
                status = 4;
                // A timeout uses the second timeout text, unlike the other parsers, and copies it
                // into origin as well.
                describe = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text2);
                origin = describe;
            }
        }else {
            // Every non-empty reply starts as failure with the raw text as origin; only a
            // recognised strength level below upgrades it.
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            status = 2;
            origin = versionValue;
            if (versionValue.startsWith("+CSQ: ")){
                String version = versionValue.substring("+CSQ: ".length());
                int index = version.lastIndexOf("\r\n");
                if (index > 0){
                    version = version.substring(0,index);
                }
                String[] contentArray = version.split(",");
                // Only the first field is used. "+CSQ: 20,99\r\n" gives 20, which on cellular is
                // level 2, so describe becomes "2", origin "20" and status 1.
                int code = (contentArray != null && contentArray.length > 0)?StringUtils.parseIntOrZero(contentArray[0]):0;
                // The WiFi flag is read through AppConfigReader under the key bledc_is_wifi,
                // defaulting to false, and it picks which scale rates the number.
                int icon = parseDiagnosisSignalStrengthIconBySignal(code,AppConfigReader.getBoolean(context,"bledc_is_wifi",false));
                // Level 0 means the number fits neither scale, for example 99 on cellular, so the
                // item stays a failure with the raw reply as origin.
                if (icon != 0) {
                    describe = String.valueOf(icon);
                    status = 1;
                    origin = String.valueOf(code);
                }
            }
        }
        return new DiagnosisItem(
                10,
                status,
                Command.BASE_STATION_SIGNAL.getValue(),
                describe,
                versionValue,
                origin,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value)
        );
    }

    //解析APN诊断信息
    public static DiagnosisItem parseDiagnosisInfoEntity4APN(Context context, List<CommandReply> value, int commErrorCount, boolean isTimeOut) {
        int status = 2;
        String versionValue = CommandReplyHelper.parseCommandReplyPre(CommandReplyHelper.parseCommandReplyOriginValue(Command.APN, value));
        String describe = "";
        List<DiagnosisDetail> contentList = new ArrayList<>();
        if (TextUtils.isEmpty(versionValue)){
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            if (isTimeOut){
                status = 4;
                describe = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
            }
        }else {
            describe = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            if (versionValue.startsWith("+ok=")){
                status = 1;
                describe = versionValue.substring("+ok=".length());
                String label1 = context.getResources().getString(R.string.bledc_diagnosis_apn_set_label1);
                String label2 = context.getResources().getString(R.string.bledc_diagnosis_apn_set_label2);
                String label3 = context.getResources().getString(R.string.bledc_diagnosis_apn_set_label3);
                String content1 = "";
                String content2 = "";
                String content3 = "";
                // Three positional fields are shown in order under the three APN labels. Missing
                // or trailing empty fields become empty rows, and any fields past the third are
                // left out of the rows but stay in describe.
                String[] contentArray = describe.split(",");
                if (contentArray != null && contentArray.length > 0){
                    content1 = contentArray[0];
                    content2 = (contentArray.length > 1)?contentArray[1]:"";
                    content3 = (contentArray.length > 2)?contentArray[2]:"";
                }
                contentList.add(new DiagnosisDetail(label1,content1));
                contentList.add(new DiagnosisDetail(label2,content2));
                contentList.add(new DiagnosisDetail(label3,content3));
            }
        }
        return new DiagnosisItem(
                11,
                status,
                Command.APN.getValue(),
                describe,
                versionValue,
                versionValue,
                CommandReplyHelper.getCommandReplyValues4Log(context,status,value),
                contentList
        );
    }

    //检查是否需要结束诊断
    public static boolean checkIsNeedEndDiagnosis(int commStatus) {
        // Returns false for every input, so the more-info and bottom-line helpers above show their
        // views for every status.
        return false;
    }

}
