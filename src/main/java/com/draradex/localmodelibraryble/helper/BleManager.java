/*
 * Runs command exchanges over BleHelper one at a time for the local-mode screens. send() queues a
 * task. When that task runs, it writes the UTF-8 command through writeCommand and arms a fallback
 * timer. current holds the end runnable of the running exchange. end() reports the reply once,
 * removes the fallback and starts the next queued task, so this class never has two commands in
 * flight.
 */
package com.draradex.localmodelibraryble.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

import bleconnect.BleConnectCallback;
import bluetooth.BleConstants;
import callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * The local-mode screens' view of the app's BLE link ({@link BleHelper}): the device connected, who hears of its
 * connection, command lines exchanged one at a time, and the link's end.
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    /** An exchange the link dropped without a word (a write cancelled) ends after this. */
    private static final long EXCHANGE_LIMIT_MS = BleConstants.WRITE_TIMEOUT_MS + 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tasks waiting to start, kept in send order.
     */
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * End runnable of the running exchange, or null when none runs; send() starts a task at once
     * only while this is null.
     */
    private Runnable current;

    public interface ReplyListener {
        /** The reply line, trimmed, or null when none came. */
        void onReply(String reply);
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public BleDevice getConnectedDevice() {
        return BleHelper.getInstance().getConnectedDevice();
    }

    /** The listener hears of the link's connection events from now on; with no device connected, at once that it dropped. */
    public void resumeConnection(BleConnectCallback listener) {
        BleHelper.getInstance().setConnectCallback(listener);
        if (getConnectedDevice() == null) listener.onDisconnected();
    }

    /** The listener hears of the link's connection events from now on. */
    public void setBleCallback(BleConnectCallback listener) {
        BleHelper.getInstance().setConnectCallback(listener);
    }

    public void requestEnableBluetooth(Activity activity, int requestCode) {
        BleHelper.getInstance().enableBluetooth(activity, requestCode);
    }

    /** Writes the command once the exchanges before it are over, and hands on its reply. */
    public void send(String command, ReplyListener listener) {
        queue.add(() -> {
            // Shared by every way this exchange can end, so the listener hears one reply even if a
            // failure, a timeout and the fallback all fire.
            boolean[] over = {false};
            Runnable end = new Runnable() {
                @Override
                public void run() {
                    end(this, over, listener, null);
                }
            };
            // Marks this exchange as running before the write is posted.
            current = end;
            handler.postDelayed(end, EXCHANGE_LIMIT_MS);
            BleHelper.getInstance().writeCommand(command.getBytes(StandardCharsets.UTF_8), new BleNotifyCallback() {
                @Override
                public void onWriteSuccess(byte[] data) {
                }

                @Override
                public void onWriteFailed(int code) {
                    end(end, over, listener, null);
                }

                @Override
                public void onNotifySuccess(byte[] data) {
                    // The joined chunks are decoded as UTF-8 and trimmed.
                    end(end, over, listener, new String(data, StandardCharsets.UTF_8).trim());
                }

                @Override
                public void onNotifyTimeout() {
                    end(end, over, listener, null);
                }
            });
        });
        // If nothing is running the task starts now; otherwise it waits for the running exchange's
        // end().
        if (current == null) next();
    }

    private void end(Runnable end, boolean[] over, ReplyListener listener, String reply) {
        if (over[0]) return;
        over[0] = true;
        handler.removeCallbacks(end);
        listener.onReply(reply);
        // Only the running exchange starts the next one; an exchange left over from before
        // closeNotify() ends without touching the queue.
        if (current == end) next();
    }

    private void next() {
        Runnable task = queue.poll();
        // current is cleared before the task runs, and the task sets it again; with an empty queue
        // it stays null.
        current = null;
        if (task != null) task.run();
    }

    public void disconnect() {
        BleHelper.getInstance().disconnect();
    }

    /** Drops the exchanges not yet begun. */
    public void closeNotify() {
        // An exchange already written is not cancelled, and its listener still hears one reply.
        queue.clear();
        current = null;
    }

    /** Ends the link; exchanges not yet begun are dropped. */
    public void release() {
        closeNotify();
        BleHelper.getInstance().release();
    }
}
