/*
 * Screen for typing a one-token command, sending it over BLE through BleCommandSender, and showing
 * sent commands and their replies as a scrolling list. Saved history for the current device serial
 * and stored user id is loaded from CustomCommandHistoryDao and capped at 200 rows. Each new entry
 * goes through addRecord, which adds it to commandList, stores it when a serial is known, and
 * scrolls the list to the end. initView, loadHistory, addRecord and refreshList all share
 * commandList and adapter, and each creates them if missing, so whichever runs first sets them up.
 * The wait for a reply comes from timeoutSeconds, which the settings dialog can change.
 */
package com.draradex.bledccomponent.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.basecomponent.fragment.AbstractFragment;
import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.activity.ConfigMainActivity;
import com.draradex.bledccomponent.adapter.CustomCommandRecyclerAdapter;
import com.draradex.bledccomponent.blueservice.BleCommandSender;
import com.draradex.bledccomponent.db.CustomCommandHistory;
import com.draradex.bledccomponent.db.CustomCommandHistoryDao;
import com.draradex.bledccomponent.dialog.ProgressFragDialog;
import com.draradex.bledccomponent.dialog.TimeInputDialog;
import com.draradex.bledccomponent.helper.CommandResultHelper;
import com.draradex.bledccomponent.widget.SubEditText;
import com.draradex.commonutil.apputil.AppConfigReader;

import java.util.ArrayList;
import java.util.List;

import model.CommandLog;
import model.CommandReply;
import app.util.DateUtil;

public class CustomCommandFragment extends AbstractFragment<ConfigMainActivity> {
    private ImageView settingIcon;
    private RecyclerView recyclerView;
    private RelativeLayout sendLayout;
    private ImageView sendIcon;
    private SubEditText commandInput;
    private CustomCommandRecyclerAdapter adapter;
    private CustomCommandHistoryDao database;
    private ProgressFragDialog progressDialog;
    private String deviceId;
    private String deviceKey;
    private List<CommandLog> commandList;
    /**
     * Seconds to wait for a reply, passed to sendText for each command; starts at 30, the dialog's
     * minimum, and changes only through the dialog's onConfirm.
     */
    private int timeoutSeconds = 30;
    @Override
    public void initData() {
        super.initData();
        // When no activity is attached, deviceId stays null, so history is neither loaded nor
        // stored.
        if(activity!=null){
            deviceId = ((ConfigMainActivity)activity).getCollectorSn();
            deviceKey = activity.getProductModel();
        }
        if (!TextUtils.isEmpty(deviceId)) {
            loadHistory();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bledc_custom_command_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        database = new CustomCommandHistoryDao(context, CustomCommandHistory.class);
        progressDialog = new ProgressFragDialog();
        recyclerView = view.findViewById(R.id.rcvInfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        settingIcon = view.findViewById(R.id.ivSet);
        sendIcon = view.findViewById(R.id.ivSend);
        sendLayout = view.findViewById(R.id.rySend);
        commandInput = view.findViewById(R.id.etCommand);
        commandInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits and is consumed; other editor actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitCommand();
                    return true;
                }
                return false;
            }
        });
        commandInput.setSubEditTextWatcher(new SubEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(int start, String s) {
                // The input is styled as valid while the listener's start argument is positive,
                // and as an error otherwise.
                updateSendButton(start > 0);
            }
        });
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeoutDialog();
            }
        });
        sendIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCommand();
            }
        });
        // The list and adapter are kept if they already exist, so history loaded before the view
        // was built is not lost.
        if (commandList == null) {
            commandList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new CustomCommandRecyclerAdapter(activity, commandList);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the raw input and checks it with isSingleToken. Invalid input only switches on the
     * error styling; valid input goes to sendCommand after upperCaseKey. The input box is not
     * cleared after sending.
     */
    private void submitCommand() {
        String command = commandInput.getText().toString();
        boolean valid = CommandResultHelper.isSingleToken(command);
        updateSendButton(valid);
        if (!valid) {
            return;
        }
        sendCommand(CommandResultHelper.upperCaseKey(command));
    }

    /**
     * Switches the input colours, send-area background and send icon between normal styling and
     * error styling.
     */
    private void updateSendButton(boolean valid) {
        if (valid) {
            commandInput.setTextColor(ContextCompat.getColor(context, R.color.bledc_edit_input_color));
            commandInput.setHintTextColor(ContextCompat.getColor(context, R.color.bledc_edit_hint_color));
            sendLayout.setBackgroundResource(R.drawable.bledc_shape_bg_corner_edit_bg_color_20);
            sendIcon.setImageResource(R.mipmap.bledc_ic_send_enable);
        } else {
            commandInput.setTextColor(ContextCompat.getColor(context, R.color.bledc_error_color));
            commandInput.setHintTextColor(ContextCompat.getColor(context, R.color.bledc_error_color));
            sendLayout.setBackgroundResource(R.drawable.bledc_shape_bg_corner_edit_bg_stroke_error_color_20);
            sendIcon.setImageResource(R.mipmap.bledc_ic_send_disable);
        }
    }

    private void loadHistory() {
        if (!TextUtils.isEmpty(deviceId)) {
            if (database == null) {
                database = new CustomCommandHistoryDao(context, CustomCommandHistory.class);
            }
            // The user id comes from app config with "" as the default, so stored rows are looked
            // up by both device serial and user.
            String userId = AppConfigReader.getString(context, "bledc_user_id", "");
            List<CustomCommandHistory> list = database.queryByCollectorSnAndUserId(deviceId, userId);
            // Keeps the first 200 rows in the query's order. For example, 250 stored rows become
            // entries 0 to 199.
            if (list != null && list.size() > 200) {
                list=   list.subList(0, 200);
            }
            if (list != null && !list.isEmpty()) {
                if (commandList == null) {
                    commandList = new ArrayList<>();
                }
                // Null rows are skipped, and rows whose type is neither 1 nor 2 are ignored.
                for (CustomCommandHistory history : list) {
                    if (history != null) {
                        // type 1 is a sent command, type 2 a reply
                        if (history.getCommandType() == 1) {
                            commandList.add(new CommandLog(history.getCommandType(),history.getTimestamp(), history.getCommand()));
                        } else if (history.getCommandType() == 2) {
                            String response = history.getResponse();
                            String errorMessage = history.getErrorMessage();
                            // replies with status 3 (timeout) or 2 show the tip text instead of the stored content
                            if (history.getStatus() == 3) {
                                response =  getResources().getString(R.string.bledc_custom_command_fragment_tips1);
                                errorMessage = response;
                            } else if (history.getStatus() == 2) {
                                response =  getResources().getString(R.string.bledc_custom_command_fragment_tips1);
                                errorMessage = response;
                            }
                            // Replies are rebuilt with their stored status, so loadHistory and
                            // sendCommand both use status 3 to mark a timeout.
                            commandList.add(new CommandLog(history.getCommandType(), history.getTimestamp(),
                                    history.getCommand(), response, errorMessage, history.getStatus()
                            ));
                        }
                    }
                }
                // The list is refreshed only when the query returned at least one row.
                refreshList();
            }
        }
    }

    /**
     * Adds the command as a type-1 entry stamped with the current time, shows the progress dialog,
     * then sends it with the current timeout. Each reply that carries data becomes a type-2 entry
     * with status 1. A timeout adds a type-2 entry with status 3 and the tip text. Only onTimeout
     * and onFinished close the progress dialog.
     */
    private void sendCommand(final String command) {
        if (TextUtils.isEmpty(command)) {
            return;
        }
        addRecord(new CommandLog(1, DateUtil.getCurrentTime(), command));
        showProgress();
        // The tip text is read before the send, so the timeout callback uses this captured string.
        final String timeoutMsg = getResources().getString(R.string.bledc_custom_command_fragment_tips1);
        BleCommandSender.getInstance(context).sendText(command, timeoutSeconds, new BleCommandSender.ResponseCallback() {
            @Override
            public void onResult(CommandReply result) {
                // Replies with null or empty data add nothing. Each reply that does carry data
                // adds its own entry.
                if (result != null && !TextUtils.isEmpty(result.getData())) {
                    String response = result.getData();
                    // The CR/LF-trimmed text and the raw reply are both stored with the entry.
                    String errorMessage = CommandResultHelper.trimCrlf(response);
                    addRecord(new CommandLog(2, result.getTime(), command, errorMessage, response, 1));
                }
            }

            @Override
            public void onTimeout(List<CommandReply> commandReplies) {
                dismissProgress();
                String msg = timeoutMsg;
                // Stored with status 3, which loadHistory maps back to the same tip text when the
                // history is reloaded.
                addRecord(new CommandLog(2, DateUtil.getCurrentTime(), command, msg, msg, 3));
            }

            @Override
            public void onError(List<CommandReply> commandReplies, Throwable e) {

            }

            @Override
            public void onFinished(List<CommandReply> commandReplies) {
                dismissProgress();
            }
        });
    }

    /**
     * Adds the entry to the list, stores it as a history row when a device serial is known (type 1
     * with the command only, type 2 with the reply fields too), then refreshes. A null entry only
     * triggers a refresh.
     */
    private void addRecord(CommandLog log) {
        if (commandList == null) {
            commandList = new ArrayList<>();
        }
        if (log != null) {
            commandList.add(log);
            if (!TextUtils.isEmpty(deviceId)) {
                String userId = AppConfigReader.getString(context, "bledc_user_id", "");
                if (log.getType() == 1) {
                    database.create(new CustomCommandHistory(userId, deviceId, deviceKey, log.getType(), log.getTime(), log.getCommand()));
                } else if (log.getType() == 2) {
                    database.create(new CustomCommandHistory(userId, deviceId, deviceKey, log.getType(),
                            log.getTime(), log.getCommand(), log.getResponse(), log.getErrorMessage(), log.getStatus()));
                }
            }
        }
        refreshList();
    }

    /**
     * Hands the whole list to the adapter, then scrolls to the last item so the newest entry is
     * visible.
     */
    private void refreshList() {
        if (commandList == null) {
            commandList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new CustomCommandRecyclerAdapter(activity, commandList);
        }
        adapter.setDatas(commandList);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Closes any progress dialog already showing, so a new send never stacks a second one; the
     * dialog uses the tag "FragmentDialog".
     */
    private void showProgress() {
        dismissProgress();
        if (progressDialog == null) {
            progressDialog = new ProgressFragDialog();
        }
        progressDialog.showDialogSafely(activity.getSupportFragmentManager(),"FragmentDialog");
    }

    private void dismissProgress() {
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state, for example when a reply arrives while the screen is in the background.
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Builds a number-input dialog limited to 30 to 120 seconds and filled in with the current
     * timeout. The button listeners are empty; only onConfirm stores the value. For example,
     * confirming 60 makes the next sendCommand wait 60 seconds.
     */
    private void showTimeoutDialog() {
        TimeInputDialog dialog = new TimeInputDialog.Builder(activity)
                .setTitle(getResources().getString(R.string.bledc_time_out_set_dialog_title))
                .setHint(String.format(getResources().getString(R.string.bledc_time_out_set_dialog_hint2), 30, 120))
                .setMessage(String.valueOf(timeoutSeconds))
                .setUnit(getResources().getString(R.string.bledc_time_out_set_dialog_unit))
                .setMinValue(30)
                .setMaxValue(120)
                .setNegativeButton(getResources().getString(R.string.bledc_time_out_set_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(getResources().getString(R.string.bledc_time_out_set_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCallback(new TimeInputDialog.TimeInputCallback() {
                    @Override
                    public void onConfirm(int timeOut) {
                        timeoutSeconds = timeOut;
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create();
        dialog.show();
    }

}
