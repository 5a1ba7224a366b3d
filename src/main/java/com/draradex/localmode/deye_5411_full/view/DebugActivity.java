/*
 * Times register reads. The button takes a start address, a register count and a command count
 * from the fields. send then issues the reads through CommandSender one at a time, each started
 * from the previous reply, and appends every exchange and its duration to log. The log is shown in
 * tvTime after each reply.
 */
package com.draradex.localmode.deye_5411_full.view;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmode.deye_5411_full.databinding.LocalDy5411ActivityDebugBinding;
import com.draradex.localmode.deye_5411_full.presenter.CommandSender;
import com.draradex.localmode.deye_5411_full.view.base.AbsBaseActivity;

import app.codec.HexUtils;
import app.util.number.NumberUtils;

/**
 * Sends a number of read commands, each for a number of registers from a start address (hex), one
 * after another, and shows every frame sent and received with the time it took.
 */
public class DebugActivity extends AbsBaseActivity<LocalDy5411ActivityDebugBinding> {
    /**
     * Text of the current run; cleared when a run starts and shown whole after each reply.
     */
    private final StringBuilder log = new StringBuilder();
    private long startTime;

    @NonNull
    @Override
    protected LocalDy5411ActivityDebugBinding createBinding() {
        return LocalDy5411ActivityDebugBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getBinding().lyTitle.tvTitle.setText(R.string.local_deye_5411_debug);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        getBinding().lyTitle.ivBack.setOnClickListener(v -> finish());
        getBinding().btnDebug.setOnClickListener(v -> {
            int start = HexUtils.hexToIntRaw(getBinding().etStartAddress.getText().toString().trim());
            // parseIntOrDefault falls back to 1, and Math.max raises any count below 1 to 1, so at
            // least one register and one command are always used.
            int count = Math.max(1, NumberUtils.parseIntOrDefault(getBinding().etAddressNum.getText().toString(), 1));
            int commands = Math.max(1, NumberUtils.parseIntOrDefault(getBinding().etCommandNum.getText().toString(), 1));
            getBinding().btnDebug.setEnabled(false);
            // log and startTime are reset once per run; each command's own duration is measured
            // from its sentAt.
            log.setLength(0);
            startTime = SystemClock.elapsedRealtime();
            // The end address is start + count - 1: start 0x0010 with count 4 reads 0x0010 to
            // 0x0013.
            send(HexUtils.toHexWord(start), HexUtils.toHexWord(start + count - 1), commands);
        });
    }

    private void send(String startAddress, String endAddress, int left) {
        long sentAt = SystemClock.elapsedRealtime();
        CommandSender.read(startAddress, endAddress, (sent, received, reply) -> {
            log.append("> ").append(sent.trim()).append("\n< ").append(received == null ? "--" : received)
                    .append(" (").append(SystemClock.elapsedRealtime() - sentAt).append(" ms)\n");
            // The next command starts only after this reply arrives, so the final total covers all
            // commands run in series.
            if (left > 1) {
                send(startAddress, endAddress, left - 1);
            } else {
                // The total is appended and the button enabled again only after the last reply.
                log.append(getString(R.string.local_deye_5411_debug_total, SystemClock.elapsedRealtime() - startTime));
                getBinding().btnDebug.setEnabled(true);
            }
            getBinding().tvTime.setText(log);
        });
    }
}
