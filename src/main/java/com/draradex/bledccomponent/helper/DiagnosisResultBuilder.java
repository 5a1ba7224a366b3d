/*
 * Turns the replies to a fixed set of device diagnostic commands into DiagnosisItem records, and
 * maps their numeric levels to the icons, colours and strings the screen shows. getAllCommands
 * supplies the command list and getTotalTimeout sums their timeout arrays. dispatchResult hands
 * each command and its reply list to a per-command build method, except COMM_STATUS, whose item
 * comes from buildCommStatusResult. Each build method reads the reply text via
 * CommandResultHelper, picks a status (1 success, 2 failure, 4 timeout) and packs the result with
 * a per-command item number from 2 to 11. The getters then turn item numbers, status levels and
 * signal levels into resources. All methods are static and share no state, so they can be called
 * in any order.
 */
package com.draradex.bledccomponent.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.constant.Command;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.commonutil.apputil.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import model.CommandReply;
import model.DiagnosisDetail;
import model.DiagnosisItem;
import app.util.StringUtils;

/**
 * Stateless holder of static helpers. Status levels are 0 unknown, 1 normal, 2 abnormal, 3 unread
 * and 4 timeout, matching the level comments in getLevelColor, and the icon, colour and text
 * getters all read that scale.
 */
public class DiagnosisResultBuilder {

    /**
     * Buckets a raw signal number into 1 good, 2 middle, 3 weak or 0 unknown, with different
     * ranges for Wi-Fi and cellular. Anything below 16, negatives included, counts as weak, and
     * only values above the top of the range give 0. Example: cellular 20 gives 2, cellular 31
     * gives 1, cellular 40 gives 0, Wi-Fi 100 gives 1 and Wi-Fi 101 gives 0.
     */
    public static int getSignalLevel(int value, boolean isWifi) {
        if (isWifi) {
            if (value >= 81 && value <= 100) {
                return 1;           // good level
            } else if (value >= 16 && value <= 81) {
                return 2;           // middle level
            } else if (value < 16) {
                return 3;           // weak level
            } else {
                return 0;           // unknown level
            }
        } else {
            if (value >= 25 && value <= 31) {
                return 1;           // good level
            } else if (value >= 16 && value <= 24) {
                return 2;           // middle level
            } else if (value < 16) {
                return 3;           // weak level
            } else {
                return 0;           // unknown level
            }
        }
    }

    /**
     * A timeout overrides any reported status. Otherwise reply status 0 becomes level 1 (normal),
     * 1 becomes level 3 (unread), and every other value, negatives included, becomes level 2
     * (abnormal). Example: (0, true) gives 4, (0, false) gives 1, (7, false) gives 2.
     */
    public static int getStatusLevel(int valueAppResultStatus, boolean sentTimedOut) {
        if (sentTimedOut) {
            return 4;
        }
        switch (valueAppResultStatus) {
            case 0:
                return 1;
            case 1:
                return 3;
            default:
                return 2;
        }
    }

    public static boolean isFaulty(int value) {
        return false;
    }

    /**
     * Returns a colour resource ID, not a resolved colour, so the caller must resolve it, for
     * example with ContextCompat.getColor. Only levels 2 and 4 get the error colour; 0, 1, 3 and
     * any unlisted level use the title colour. getLevelColor applies the same mapping.
     */
    public static int getStatusColor(int statusLevel) {
        switch (statusLevel) {
            case 0:
            case 1:
            case 3:
            default:
                return R.color.bledc_text_title_color;
            case 4:
                return R.color.bledc_error_color;
            case 2:
                return R.color.bledc_error_color;
        }
    }


    /**
     * Builds a two-part span: a fixed label from resources in the describe colour, then the
     * description passed through StringUtils.orDefaultDash in the title colour, both at size 15.
     * ContextCompat.getColor resolves the colours against the given context, so the context must
     * be able to load resources.
     */
    public static SpannableStringBuilder buildDescriptionSpan(Context context, String description) {
        return new SpanUtils(context)
                .append(context.getResources().getString(R.string.bledc_diagnosis_main_text6))
                .setForegroundColor(ContextCompat.getColor(context, R.color.bledc_text_describe_color))
                .setFontSize(15, true)
                .append(StringUtils.orDefaultDash(description))
                .setForegroundColor(ContextCompat.getColor(context, R.color.bledc_text_title_color))
                .setFontSize(15, true)
                .create();
    }

    /**
     * Same two-part layout as buildDescriptionSpan, with a different fixed label in front of the
     * title.
     */
    public static SpannableStringBuilder buildTitleSpan(Context context, String title) {
        return new SpanUtils(context)
                .append(context.getResources().getString(R.string.bledc_diagnosis_main_text7))
                .setForegroundColor(ContextCompat.getColor(context, R.color.bledc_text_describe_color))
                .setFontSize(15, true)
                .append(StringUtils.orDefaultDash(title))
                .setForegroundColor(ContextCompat.getColor(context, R.color.bledc_text_title_color))
                .setFontSize(15, true)
                .create();
    }


    /**
     * Returns a new mutable list on every call, so a caller may change it without affecting later
     * calls. It holds eleven commands in the order they are added, COMM_STATUS first and APN last;
     * the argument does not change the result.
     */
    public static List<Command> getAllCommands(String rawVcpCmdChecking) {
        List<Command> commands = new ArrayList<>();
        commands.add(Command.COMM_STATUS);
        commands.add(Command.FIRMWARE_VERSION);
        commands.add(Command.SIM_ICCID);
        
        commands.add(Command.SENSOR);
        commands.add(Command.SERVER_MAIN);
        commands.add(Command.SERVER_BACKUP);
        
        commands.add(Command.BASE_STATION_CARD);
        commands.add(Command.BASE_STATION_CS);
        commands.add(Command.BASE_STATION_PS);
        commands.add(Command.BASE_STATION_SIGNAL);
        
        commands.add(Command.APN);
        return commands;
    }

    /**
     * Adds up every entry of every command's timeout array into one int. A null or empty list
     * returns 0, and null commands or null or empty arrays add nothing. Example: commands with
     * arrays {3, 5} and {10} give 18. The sum is a plain int with no overflow check.
     */
    public static int getTotalTimeout(List<Command> commands) {
        if (commands == null || commands.isEmpty()) {
            return 0;
        } else {
            int i = 0;
            for (Command command: commands) {
                if (command != null && command.getTimeoutArray() != null && command.getTimeoutArray().length > 0) {
                    int[] ints = command.getTimeoutArray();
                    for (int n: ints) {
                        i += n;
                    }
                }
            }
            return i;
        }
    }

    /**
     * Returns 8 when isFaulty reports the given type, otherwise 0.
     */
    public static int getFaultMark(int valueCmdType) {
        if (isFaulty(valueCmdType)) {
            return 8;
        } else {
            return 0;
        }
    }


    /**
     * Hides the view (GONE) when isFaulty reports the given type, otherwise leaves it VISIBLE.
     */
    public static int getFaultVisibility(int valueCmdType) {
        if (isFaulty(valueCmdType)) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Only item number 2, which buildFirmwareVersionResult assigns to its items, shows the view;
     * every other number, including 0 and negatives, hides it.
     */
    public static int getConnectedVisibility(int valueCmdType) {
        if (valueCmdType == 2) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * Takes a level from getSignalLevel. For 0 or any other unlisted level it returns 0 instead of
     * a drawable ID, so callers have to treat 0 as "no icon".
     */
    public static int getSignalIcon(int signalLevel) {
        switch (signalLevel) {
            case 1:
                return R.mipmap.bledc_ic_signal_strong;

            case 2:
                return R.mipmap.bledc_ic_signal_middle;

            case 3:
                return R.mipmap.bledc_ic_signal_weak;

            case 0:
            default:
                return 0;
        }
    }

    /**
     * Levels 1 to 3 get a resource string; 0 and any other value give an empty string rather than
     * null.
     */
    public static String getSignalText(Context context, int signalLevel) {
        switch (signalLevel) {
            case 0:
            default:
                return "";
            case 1:
                return context.getResources().getString(R.string.bledc_diagnosis_signal_text1);
            case 2:
                return context.getResources().getString(R.string.bledc_diagnosis_signal_text2);
            case 3:
                return context.getResources().getString(R.string.bledc_diagnosis_signal_text3);
        }
    }

    /**
     * Level 3 gets the unread icon. The default branch reuses the timeout icon, so level 0 and any
     * unknown level look the same as a timeout.
     */
    public static int getDiagnosisIcon(int statusLevel) {
        switch (statusLevel) {
            case 1:
                return R.mipmap.bledc_ic_diagnosis_success;
            case 3:
                return R.mipmap.bledc_ic_diagnosis_unread;
            case 4:
                return R.mipmap.bledc_ic_diagnosis_time_out;
            case 2:
                return R.mipmap.bledc_ic_diagnosis_failure;
            default:
                return R.mipmap.bledc_ic_diagnosis_time_out;
        }
    }

    /**
     * Levels 1 to 4 each map to their own resource string; 0 and any other value give an empty
     * string.
     */
    public static String getStatusText(Context context, int statusLevel) {
        switch (statusLevel) {
            case 1:
                return context.getResources().getString(R.string.bledc_diagnosis_status_text1);
            case 2:
                return context.getResources().getString(R.string.bledc_diagnosis_status_text2);
            case 3:
                return context.getResources().getString(R.string.bledc_diagnosis_status_text3);
            case 4:
                return context.getResources().getString(R.string.bledc_diagnosis_status_text4);
            case 0:
            default:
                return "";
        }
    }

    /**
     * Maps the item numbers passed as the first argument to DiagnosisItem (2 to 11) to labels
     * whose suffix is one lower. Example: 10, used for the signal item, gives label9, and 11, used
     * for APN, gives label10. 1, used for the comm status item, and any unknown number give an
     * empty string.
     */
    public static String getItemViewLabel(Context context, int valueCmdType) {
        switch (valueCmdType) {
            case 11:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label10);
            case 10:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label9);
            case 9:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label8);
            case 8:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label7);
            case 7:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label6);
            case 6:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label5);
            case 5:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label4);
            case 4:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label3);
            case 3:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label2);
            case 2:
                return context.getResources().getString(R.string.bledc_diagnosis_item_view_label1);
            case 1:
            default:
                return "";
        }
    }

    /**
     * Matches the first comma field of a server reply exactly and case-sensitively: "TCP" matches
     * but "tcp" or " TCP" fall to the default. Null and unmatched modes give an empty string, so
     * the mode detail is then shown blank.
     */
    public static String getServerModeText(Context context, String mode) {
        if (mode == null) {
            return "";
        } else {
            switch (mode) {
                case "UDP":
                    return context.getResources().getString(R.string.bledc_diagnosis_connect_server_mode1);
                case "TCP":
                    return context.getResources().getString(R.string.bledc_diagnosis_connect_server_mode2);
                case "YZP":
                    return context.getResources().getString(R.string.bledc_diagnosis_connect_server_mode3);
                default:
                    return "";
            }
        }
    }

    /**
     * Accepts only single-bit flags, 1 through 8192 except 1024. A combined value such as 3 (1 |
     * 2) matches no case and gives an empty string, so a value with several bits set needs to be
     * split first. normalizeFlag passes through exactly these values plus 0.
     */
    public static String getAbnormalReasonText(Context context, int abnormalFlag) {
        switch (abnormalFlag) {
            case 1:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason1);
            case 2:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason2);
            case 4:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason3);
            case 8:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason4);
            case 16:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason5);
            case 32:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason6);
            case 64:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason7);
            case 128:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason8);
            case 256:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason9);
            case 512:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason10);
            case 2048:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason11);
            case 4096:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason12);
            case 8192:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_reason13);
            default:
                return "";
        }
    }

    /**
     * Uses the same flag values as getAbnormalReasonText. Flags 1 and 8192 have a reason string
     * but give an empty solution here, as do 0 and the -1 that normalizeFlag returns for unknown
     * input.
     */
    public static String getAbnormalSolutionText(Context context, int abnormalFlag) {
        switch (abnormalFlag) {
            case -1:
            case 0:
            case 1:
                return "";
            case 2:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution2);
            case 4:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution3);
            case 8:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution4);
            case 16:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution5);
            case 32:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution6);
            case 64:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution7);
            case 128:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution8);
            case 256:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution9);
            case 512:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution10);
            case 2048:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution11);
            case 4096:
                return context.getResources().getString(R.string.bledc_diagnosis_comm_status_abnormal_solution12);
            case 8192:
            default:
                return "";
        }
    }
    
    /**
     * Passes 0 and the single-bit flags known to the reason and solution lookups through
     * unchanged. It maps 1024, combined bits and every other value to -1. Example: 2048 gives
     * 2048, 6 gives -1, 1024 gives -1.
     */
    public static int normalizeFlag(int valueCommStatus) {
        switch (valueCommStatus) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 4;
            case 8:
                return 8;
            case 16:
                return 16;
            case 32:
                return 32;
            case 64:
                return 64;
            case 128:
                return 128;
            case 256:
                return 256;
            case 512:
                return 512;
            case 2048:
                return 2048;
            case 4096:
                return 4096;
            case 8192:
                return 8192;
            case 1024:
            default:
                return -1;
        }
    }

    /**
     * Same mapping as getStatusColor; it returns a colour resource ID that the caller must
     * resolve.
     */
    public static int getLevelColor(int valueFlagStatus) {
        switch (valueFlagStatus) {
            case 0:     // unknown
            case 1:     // normal
            case 3:     // unread
            default:
                return R.color.bledc_text_title_color;
            case 4:     // time out
                return R.color.bledc_error_color;
            case 2:     // abnormal
                return R.color.bledc_error_color;
        }
    }

    /**
     * Routes a command to its build method; switching on a null command throws a
     * NullPointerException. COMM_STATUS returns null here because its item comes from
     * buildCommStatusResult, which takes its values as arguments instead of parsing the reply
     * list, so callers must handle a null result.
     */
    public static DiagnosisItem dispatchResult(Context context, Command command, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        switch (command) {
            case COMM_STATUS:
                return null;
            case FIRMWARE_VERSION:
                return buildFirmwareVersionResult(context, replies, sentStartTime, sentTimedOut);
            case SIM_ICCID:
                return buildSimIccidResult(context, replies, sentStartTime, sentTimedOut);
            case SERVER_MAIN:
                return buildServerMainResult(context, replies, sentStartTime, sentTimedOut);
            case SERVER_BACKUP:
                return buildServerBackupResult(context, replies, sentStartTime, sentTimedOut);
            case SENSOR:
                return buildSensorResult(context, replies, sentStartTime, sentTimedOut);
            case BASE_STATION_CARD:
                return buildBaseStationCardResult(context, replies, sentStartTime, sentTimedOut);
            case BASE_STATION_CS:
                return buildBaseStationCsResult(context, replies, sentStartTime, sentTimedOut);
            case BASE_STATION_PS:
                return buildBaseStationPsResult(context, replies, sentStartTime, sentTimedOut);
            case BASE_STATION_SIGNAL:
                return buildBaseStationSignalResult(context, replies, sentStartTime, sentTimedOut);
            case APN:
                return buildApnResult(context, replies, sentStartTime, sentTimedOut);
            default:
                return null;
        }
    }
    
    /**
     * Expects a reply like "+ok=A,B,C" and shows the text after the prefix as the result, plus
     * three details taken from the first three comma fields. Missing fields become empty strings.
     * String.split drops trailing empty fields, so "+ok=A,," yields only A and two blank details.
     * An empty reply gives status 4 if the send timed out, otherwise 2, and any other prefix gives
     * 2; in both cases the detail list stays empty.
     */
    public static DiagnosisItem buildApnResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.APN;
        // TextUtils.isEmpty below is true for both null and "", so a missing reply and an empty
        // one take the same timeout-or-failure path.
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        List<DiagnosisDetail> subItems = new ArrayList<>();
        String result;
        int resultStatus;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
                resultStatus = 4;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                resultStatus = 2;
            }
        } else {
            if (raw.startsWith("+ok=")) {
                result = raw.substring(4);
                String[] strings = result.split(",");
                resultStatus = 1;
                String string1 = "";
                String string2 = "";
                String string3 = "";
                if (strings != null && strings.length > 0) {
                    string1 = strings[0];
                }
                if (strings != null && strings.length > 1) {
                    string2 = strings[1];
                }
                if (strings != null && strings.length > 2) {
                    string3 = strings[2];
                }
                subItems.add(new DiagnosisDetail(context.getResources().getString(R.string.bledc_diagnosis_apn_set_label1), string1));
                subItems.add(new DiagnosisDetail(context.getResources().getString(R.string.bledc_diagnosis_apn_set_label2), string2));
                subItems.add(new DiagnosisDetail(context.getResources().getString(R.string.bledc_diagnosis_apn_set_label3), string3));
                
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                resultStatus = 2;
            }
        }
        // Item number 11 makes getItemViewLabel pick label10. raw is passed twice, and
        // resultStatus also decides which messages buildResultMessages attaches.
        return new DiagnosisItem(11, resultStatus, command.getValue(), result, raw, raw,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies), subItems);
    }
    
    /**
     * Parses a "+CREG: x,stat" reply and reads the second field as the registration state; 1 and 5
     * give the registered text and any other value gives the not-registered text. Status becomes 1
     * whenever the prefix matches, even when not registered, because the status records that a
     * reply was parsed, not the network state. Example: "+CREG: 0,5" gives registered with status
     * 1, and "+CREG: 2" has no second field, so the state is 0 and the text is not-registered. An
     * empty reply with a timeout gives status 4; other failures keep the initial 2.
     */
    public static DiagnosisItem buildBaseStationCsResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.BASE_STATION_CS;
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        int resultStatus = 2;
        String result;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_cs_status3);
                resultStatus = 4;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_cs_status2);
            }
        } else {
            if (raw.startsWith("+CREG: ")) {
                String value = raw.substring(7);
                // Cuts everything from the last CRLF onward so trailing lines do not reach the
                // comma split. Example: "0,1\r\nOK" becomes "0,1". A CRLF at index 0 is left alone
                // because the check is > 0.
                int position = value.lastIndexOf("\r\n");
                if (position > 0) {
                    value = value.substring(0, position);
                }
                String[] strings = value.split(",");
                int n = 0;
                if (strings != null && strings.length > 1) {
                    n = StringUtils.parseIntOrZero(strings[1]);
                }
                // 1 = registered (home network), 5 = registered (roaming)
                if (n == 1 || n == 5) {
                    result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_cs_status1);
                } else {
                    result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_cs_status2);
                }
                resultStatus = 1;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_cs_status2);
            }
        }
        return new DiagnosisItem(8, resultStatus, command.getValue(), result, raw, raw,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies));
    }

    /**
     * Treats the text after "+CPIN: " as the SIM state, compared exactly and case-sensitively with
     * "READY". Any other state, for example "SIM PIN", gives the not-ready text but still status
     * 1, because the status only records that the reply was understood. Empty replies give status
     * 4 on timeout and 2 otherwise, and an unknown prefix keeps 2.
     */
    public static DiagnosisItem buildBaseStationCardResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.BASE_STATION_CARD;
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        int resultStatus = 2;
        String result;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_card_status3);
                resultStatus = 4;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_card_status2);
            }
        } else {
            if (raw.startsWith("+CPIN: ")) {
                String value = raw.substring(7);
                int position = value.lastIndexOf("\r\n");
                if (position > 0) {
                    value = value.substring(0, position);
                }
                if (value.equals("READY")) {
                    result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_card_status1);
                } else {
                    result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_card_status2);
                }
                resultStatus = 1;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_card_status2);
            }
        }
        return new DiagnosisItem(7, resultStatus, command.getValue(), result, raw, raw,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies));
    }

    /**
     * Same flow as buildBaseStationCsResult, applied to a "+CGREG: " reply. The prefix is one
     * character longer, hence the substring offset of 8, and the item number is 9.
     */
    public static DiagnosisItem buildBaseStationPsResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.BASE_STATION_PS;
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        int resultStatus = 2;
        String result;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_ps_status3);
                resultStatus = 4;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_ps_status2);
            }
        } else {
            if (raw.startsWith("+CGREG: ")) {
                String value = raw.substring(8);
                int position = value.lastIndexOf("\r\n");
                if (position > 0) {
                    value = value.substring(0, position);
                }
                String[] strings = value.split(",");
                int n = 0;
                if (strings != null && strings.length > 1) {
                    n = StringUtils.parseIntOrZero(strings[1]);
                }
                // 1 = registered (home network), 5 = registered (roaming)
                if (n == 1 || n == 5) {
                    result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_ps_status1);
                } else {
                    result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_ps_status2);
                }
                resultStatus = 1;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_station_connect_ps_status2);
            }
        }
        return new DiagnosisItem(9, resultStatus, command.getValue(), result, raw, raw,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies));
    }

    /**
     * Reads the first field of a "+CSQ: " reply and buckets it with getSignalLevel, choosing Wi-Fi
     * or cellular ranges from the bledc_is_wifi config flag (default false). A non-zero level puts
     * the level digit in result and the raw number in description, with status 1. Example
     * (cellular): "+CSQ: 20,99" gives result "2", description "20", status 1, while "+CSQ: 40,0"
     * gives level 0, so the failure text, description = raw and status stays 2. A timed-out empty
     * reply reuses the timeout text as description.
     */
    public static DiagnosisItem buildBaseStationSignalResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.BASE_STATION_SIGNAL;
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        int resultStatus = 2;
        String description;
        String result;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text2);
                description = result;
                resultStatus = 4;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                description = raw;
                resultStatus = 2;
            }
        } else {
            if (raw.startsWith("+CSQ: ")) {
                String value = raw.substring(6);
                int position = value.lastIndexOf("\r\n");
                if (position > 0) {
                    value = value.substring(0, position);
                }
                String[] strings = value.split(",");
                int n = 0;
                if (strings != null && strings.length > 0) {
                    n = StringUtils.parseIntOrZero(strings[0]);
                }
                // The ranges differ per mode, so the same reading can fall into different levels:
                // 90 is good on Wi-Fi but unknown (level 0, failure) on cellular.
                int level = getSignalLevel(n, AppConfigReader.getBoolean(context, "bledc_is_wifi", false));
                if (level != 0) {
                    result = String.valueOf(level);
                    description = String.valueOf(n);
                    resultStatus = 1;
                } else {
                    result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                    description = raw;
                }
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                description = raw;
                resultStatus = 2;
            }
        }
        return new DiagnosisItem(10, resultStatus, command.getValue(), result, raw, description,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies));
    }

    /**
     * resultStatus starts at 4, so an empty reply with a timeout keeps 4 without assigning it;
     * every other failure sets 2 explicitly. After "+ok=", each comma field is parsed as a decimal
     * int and rewritten in lowercase hex. Example: "+ok=255" gives "ff", and "+ok=10,26" gives
     * "a,1a". A negative number prints as its 32-bit two's-complement hex, so -1 gives "ffffffff".
     */
    public static DiagnosisItem buildSensorResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.SENSOR;
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        int resultStatus = 4;
        String result;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                resultStatus = 2;
            }
        } else {
            if (raw.startsWith("+ok=")) {
                result = raw.substring("+ok=".length());
                String[] hexStrings = result.split(",");
                resultStatus = 1;
                if (hexStrings != null && hexStrings.length > 0) {
                    if (hexStrings.length == 1) {
                        result = Integer.toHexString(StringUtils.parseIntOrZero(hexStrings[0]));
                    } else {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < hexStrings.length; i++) {
                            builder.append(Integer.toHexString(StringUtils.parseIntOrDefault(hexStrings[i], 0)));
                            builder.append(",");
                        }
                        result = builder.toString();
                        // The loop appends a comma after every field, so the last one is removed
                        // here to leave only separators between values.
                        if (result.endsWith(",")) {
                            result = result.substring(0, result.length() - 1);
                        }
                    }
                }
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                resultStatus = 2;
            }
        }
        return new DiagnosisItem(4, resultStatus, command.getValue(), result, raw, raw,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies));
    }

    /**
     * Expects "+ok=mode,f2,f3,f4" and builds four details. The first shows the mode via
     * getServerModeText, then label2 shows the fourth field, label3 the second and label4 the
     * third, so the detail order differs from the reply order. Example: "+ok=TCP,a,b,c" gives the
     * TCP mode text, then c, a, b. resultStatus starts at 4, so only the non-timeout failure paths
     * set 2, and the detail list stays empty on failure.
     */
    public static DiagnosisItem buildServerBackupResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.SERVER_BACKUP;
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        List<DiagnosisDetail> subItems = new ArrayList<>();
        int resultStatus = 4;
        String result;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                resultStatus = 2;
            }
        } else {
            if (raw.startsWith("+ok=")) {
                result = raw.substring(4);
                String[] strings = result.split(",");
                resultStatus = 1;
                String string1 = "";
                String string2 = "";
                String string3 = "";
                String string4 = "";
                if (strings != null && strings.length > 0) {
                    string1 = strings[0];
                }
                if (strings != null && strings.length > 1) {
                    string2 = strings[1];
                }
                if (strings != null && strings.length > 2) {
                    string3 = strings[2];
                }
                if (strings != null && strings.length > 3) {
                    string4 = strings[3];
                }
                subItems.add(new DiagnosisDetail(
                        context.getResources().getString(R.string.bledc_diagnosis_connect_server_backup_label1),
                        getServerModeText(context, string1)));
                subItems.add(new DiagnosisDetail(
                        context.getResources().getString(R.string.bledc_diagnosis_connect_server_backup_label2),
                        string4));
                subItems.add(new DiagnosisDetail(
                        context.getResources().getString(R.string.bledc_diagnosis_connect_server_backup_label3),
                        string2));
                subItems.add(new DiagnosisDetail(
                        context.getResources().getString(R.string.bledc_diagnosis_connect_server_backup_label4),
                        string3));
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                resultStatus = 2;
            }
        }
        return new DiagnosisItem(6, resultStatus, command.getValue(), result, raw, raw,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies), subItems);
    }

    /**
     * Same parsing and field-to-label order as buildServerBackupResult, using the main-server
     * labels and item number 5. Example: "+ok=UDP,a,b" gives the UDP mode text, then an empty
     * fourth field, then a and b.
     */
    public static DiagnosisItem buildServerMainResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.SERVER_MAIN;
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        List<DiagnosisDetail> subItems = new ArrayList<>();
        int resultStatus = 4;
        String result;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                resultStatus = 2;
            }
        } else {
            if (raw.startsWith("+ok=")) {
                result = raw.substring(4);
                String[] strings = result.split(",");
                resultStatus = 1;
                String string1 = "";
                String string2 = "";
                String string3 = "";
                String string4 = "";
                if (strings != null && strings.length > 0) {
                    string1 = strings[0];
                }
                if (strings != null && strings.length > 1) {
                    string2 = strings[1];
                }
                if (strings != null && strings.length > 2) {
                    string3 = strings[2];
                }
                if (strings != null && strings.length > 3) {
                    string4 = strings[3];
                }
                subItems.add(new DiagnosisDetail(
                        context.getResources().getString(R.string.bledc_diagnosis_connect_server_main_label1),
                        getServerModeText(context, string1)));
                subItems.add(new DiagnosisDetail(
                        context.getResources().getString(R.string.bledc_diagnosis_connect_server_main_label2),
                        string4));
                subItems.add(new DiagnosisDetail(
                        context.getResources().getString(R.string.bledc_diagnosis_connect_server_main_label3),
                        string2));
                subItems.add(new DiagnosisDetail(
                        context.getResources().getString(R.string.bledc_diagnosis_connect_server_main_label4),
                        string3));
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
                resultStatus = 2;
            }
        }
        return new DiagnosisItem(5, resultStatus, command.getValue(), result, raw, raw,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies), subItems);
    }

    /**
     * After the "+CCID: " prefix, the remaining text (cut at its last CRLF) becomes the result
     * unchanged, with status 1. An empty reply gives 4 on timeout and 2 otherwise, and a reply
     * with any other prefix keeps the initial 2 with the failure text.
     */
    public static DiagnosisItem buildSimIccidResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.SIM_ICCID;
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        int resultStatus = 2;
        String result;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
                resultStatus = 4;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            }
        } else {
            if (raw.startsWith("+CCID: ")) {
                String value = raw.substring(7);
                int position = value.lastIndexOf("\r\n");
                if (position > 0) {
                    value = value.substring(0, position);
                }
                result = value;
                resultStatus = 1;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            }
        }
        return new DiagnosisItem(3, resultStatus, command.getValue(), result, raw, raw,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies));
    }

    /**
     * After the "+ok=" prefix, the rest of the reply becomes the result verbatim, with no further
     * parsing; "+ok=" alone gives an empty result but still status 1. Empty replies give 4 on
     * timeout and 2 otherwise, and any other prefix keeps 2.
     */
    public static DiagnosisItem buildFirmwareVersionResult(Context context, List<CommandReply> replies, int sentStartTime, boolean sentTimedOut) {
        Command command = Command.FIRMWARE_VERSION;
        String raw = CommandResultHelper.trimCrlf(CommandResultHelper.getResultFor(command, replies));
        int resultStatus = 2;
        String result;
        if (TextUtils.isEmpty(raw)) {
            if (sentTimedOut) {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_time_out_text1);
                resultStatus = 4;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            }
        } else {
            if (raw.startsWith("+ok=")) {
                result = raw.substring(4);
                resultStatus = 1;
            } else {
                result = context.getResources().getString(R.string.bledc_diagnosis_result_failure_text1);
            }
        }
        return new DiagnosisItem(2, resultStatus, command.getValue(), result, raw, raw,
                CommandResultHelper.buildResultMessages(context, resultStatus, replies));
    }

    /**
     * Builds the comm status item straight from the caller's values without parsing the replies.
     * valueCmdType serves as the status level, both in the item and for buildResultMessages, and
     * valueNone becomes the result as its decimal string. The given raw goes into the sixth
     * argument while the fifth gets an empty string. Item number 1 makes getItemViewLabel return
     * an empty label.
     */
    public static DiagnosisItem buildCommStatusResult(Context context, List<CommandReply> replies, String raw, int valueNone, int valueCmdType) {
        return new DiagnosisItem(1, valueCmdType, Command.COMM_STATUS.getValue(), String.valueOf(valueNone), "", raw,
                CommandResultHelper.buildResultMessages(context, valueCmdType, replies));
    }

}
