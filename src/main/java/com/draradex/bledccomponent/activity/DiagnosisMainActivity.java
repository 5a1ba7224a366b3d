/*
 * Diagnosis screen that sends a fixed list of BLE queries strictly one at a time. send issues the
 * command at an index; every ending of that command (finish, error or timeout) goes to onReplies,
 * which builds a row, appends it to the shared items list, and calls send with the next index. A
 * progress dialog covers the run from the first send until the index passes the end of the list.
 * The copy button turns every row's command and log lines into one plain-text clip.
 */
package com.draradex.bledccomponent.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.bledccomponent.R;
import com.draradex.bledccomponent.adapter.DiagnosisRecyclerAdapter;
import com.draradex.bledccomponent.base.AbstractActivity;
import com.draradex.bledccomponent.blueservice.BleCommandSender;
import com.draradex.bledccomponent.constant.Command;
import com.draradex.bledccomponent.dialog.ProgressFragDialog;
import com.draradex.bledccomponent.helper.CommandResultHelper;
import com.draradex.bledccomponent.helper.DiagnosisResultBuilder;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtil;
import app.util.StringUtils;
import message.MessageUtil;
import model.CommandReply;
import model.DiagnosisItem;
import com.renneto.util.AppUtil;

/**
 * Runs the diagnosis queries one after another over the open BLE link and lists a row per query as its
 * replies come in; the communication-module row on top copies the whole exchange.
 */
public class DiagnosisMainActivity extends AbstractActivity {

    private SubImageButton btnBack;
    private SubTextView tvTitle;
    private SubTextView tvSn;
    private RecyclerView rcvInfo;
    private DiagnosisRecyclerAdapter adapter;
    private ProgressFragDialog progressDialog;

    private String collectorSn;
    private String productModel;
    /**
     * Built anew by each startDiagnosis; send reads it by index.
     */
    private List<Command> commands;
    /**
     * The one list that both the adapter and copyLog read; rows are only ever appended during a
     * run.
     */
    private final List<DiagnosisItem> items = new ArrayList<>();
    /**
     * Reference point for each command's sentStartTime.
     */
    private long startTime;

    public static void start(Activity from, String collectorSn, String productModel) {
        Bundle data = new Bundle();
        data.putString("collectorSn", collectorSn);
        data.putString("productModel", productModel);

        AppUtil.startActivity_(from, DiagnosisMainActivity.class, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bledc_diagnosis_main_activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            collectorSn = bundle.getString("collectorSn", "");
            productModel = bundle.getString("productModel", "");
        }

        // initView must run first, because startDiagnosis uses the adapter and progress dialog it
        // creates.
        initView();
        startDiagnosis();
    }

    private void initView() {
        btnBack = (SubImageButton) findViewById(R.id.btnBack);
        tvTitle = (SubTextView) findViewById(R.id.tvTitle);
        tvSn = (SubTextView) findViewById(R.id.tvSn);
        rcvInfo = (RecyclerView) findViewById(R.id.rcvInfo);

        tvTitle.setText(getResources().getString(R.string.bledc_diagnosis_main_text1));
        tvSn.setText(String.format(getResources().getString(R.string.bledc_diagnosis_main_text2), StringUtils.orDefaultDash(collectorSn)));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // The adapter calls back here when the communication-module row's copy control is pressed.
        adapter = new DiagnosisRecyclerAdapter(context);
        adapter.setCopyListener(new DiagnosisRecyclerAdapter.OnCopyClickListener() {
            @Override
            public void onCopyClick() {
                copyLog();
            }
        });
        rcvInfo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rcvInfo.setAdapter(adapter);
        // Created once and reused for the whole run.
        progressDialog = new ProgressFragDialog();
    }

    private void startDiagnosis() {
        // Cleared so a new run does not keep rows from an earlier one.
        items.clear();
        commands = DiagnosisResultBuilder.getAllCommands(collectorSn);
        startTime = DateUtil.getCurrentTime();
        // Shown before the first send and dismissed only when send runs past the last index.
        progressDialog.showDialogSafely(getSupportFragmentManager(), "FragmentDialog");
        send(0);
    }

    private void send(final int index) {
        // A reply can arrive after the screen is gone; returning here stops the chain and sends
        // nothing more.
        if (isDestroyed()) {
            return;
        }
        // Also covers an empty command list: send(0) dismisses the dialog at once.
        if (index >= commands.size()) {
            progressDialog.dismissIfShowing();
            return;
        }
        final Command command = commands.get(index);
        // Elapsed time divided by 1000 and truncated to int; for example, a difference of 3500
        // yields 3.
        final int sentStartTime = (int) ((DateUtil.getCurrentTime() - startTime) / 1000);
        BleCommandSender.getInstance(context).sendCommand(command, new BleCommandSender.ResponseCallback() {
            @Override
            public void onFinished(List<CommandReply> responseList) {
                onReplies(index, command, responseList, sentStartTime, false);
            }

            // Single replies are ignored; a row is built only when the whole exchange ends.
            @Override
            public void onResult(CommandReply commandReply) {
            }

            @Override
            public void onError(List<CommandReply> responseList, Throwable throwable) {
                // An error is handled like a normal finish, with whatever replies arrived, so one
                // failed query does not stop the rest.
                onReplies(index, command, responseList, sentStartTime, false);
            }

            @Override
            public void onTimeout(List<CommandReply> responseList) {
                // Only a timeout passes true, which the row builders can show differently.
                onReplies(index, command, responseList, sentStartTime, true);
            }
        });
    }

    /**
     * The communication-module row reads the status flag from the AT+SIMINFO reply; the others go to their
     * builders. Then the next query goes out.
     */
    private void onReplies(int index, Command command, List<CommandReply> replies, int sentStartTime, boolean timedOut) {
        DiagnosisItem item;
        // This row's status level comes from the parsed flag together with whether the command
        // timed out.
        if (command == Command.COMM_STATUS) {
            String raw = CommandResultHelper.getResultFor(command, replies);
            int flag = CommandResultHelper.parseSignalValue(raw);
            item = DiagnosisResultBuilder.buildCommStatusResult(context, replies, raw, flag,
                    DiagnosisResultBuilder.getStatusLevel(flag, timedOut));
        } else {
            // The dispatcher may return null, in which case no row is added for that command.
            item = DiagnosisResultBuilder.dispatchResult(context, command, replies, sentStartTime, timedOut);
        }
        if (item != null) {
            items.add(item);
            // Passes the whole list each time, not just the new row.
            adapter.setDatas(items);
        }
        // Runs whether or not a row was added, so the chain always moves on; at most one command
        // is in flight at a time.
        send(index + 1);
    }

    /**
     * Each row becomes its command with CR/LF trimmed, then each log line cleaned, every one on
     * its own line. For example, two rows with one log line each give four lines.
     */
    private void copyLog() {
        StringBuilder log = new StringBuilder();
        for (DiagnosisItem item : items) {
            log.append(CommandResultHelper.trimCrlf(item.getCommand())).append('\n');
            for (String line : item.getLogs()) {
                log.append(CommandResultHelper.cleanText(line)).append('\n');
            }
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the serial number, which may be empty; the text holds the log.
        clipboard.setPrimaryClip(ClipData.newPlainText(collectorSn, log.toString()));
        MessageUtil.show(context, getResources().getString(R.string.bledc_diagnosis_main_text5));
    }
}
