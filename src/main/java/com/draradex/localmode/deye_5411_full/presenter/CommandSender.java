/*
 * Runs register exchanges one at a time through a static queue. read and write build the command
 * text for the current channel and hand it to send, which queues a task and starts it only when
 * none is running. Each task's completion calls the caller's callback, clears busy and starts the
 * next task. exchange delivers the raw reply or null, which read and write parse and check before
 * calling the listener. QUEUE and busy are shared by all callers without locking.
 */
package com.draradex.localmode.deye_5411_full.presenter;

import com.draradex.localmode.deye_5411_full.bean.DeviceEntity;
import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLEReplyOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLEReplyOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLESendOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.BLE.BLESendOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.command.base.ReceiveInstructions;
import com.draradex.localmode.deye_5411_full.bean.command.base.ReceiveReadInstructions;
import com.draradex.localmode.deye_5411_full.bean.command.base.ReceiveWriteInstructions;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiReplyOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiReplyOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiSendOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiSendOfWriteCommand;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.regerabusinesskit.model.link.WifiLink;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Queue;

import app.codec.HexUtils;
import callback.BleNotifyCallback;
import kotlin.Unit;

/**
 * Reads and writes the inverter's registers through the collector, on the channel in DeviceEntity:
 * over Wi-Fi logger frames to the collector's TCP port on its access point (settings
 * collector.host and collector.tcp.port), over BLE AT+INVDATA lines to the collector BleHelper is
 * connected to. One command at a time; each listener is called on the main thread.
 */
public final class CommandSender {
    /**
     * Pending exchanges in arrival order, shared by every caller in the process.
     */
    private static final Queue<Runnable> QUEUE = new ArrayDeque<>();
    /**
     * True from the moment a task is taken from QUEUE until its reply or failure has been handed
     * on; send uses it to decide whether to start the queue itself.
     */
    private static boolean busy;

    public interface OnReplyListener<T extends ReceiveInstructions> {
        /**
         * @param sent     the command as sent (hex over Wi-Fi, text over BLE)
         * @param received the reply as received, null when none came
         * @param reply    the parsed reply, null when none came or it answers with another function
         */
        void onReply(String sent, String received, T reply);
    }

    public interface Exchange {
        void onReceived(String received);
    }

    private CommandSender() {
    }

    public static boolean isBle() {
        // Any other channel value, including null, selects Wi-Fi, since equalsIgnoreCase returns
        // false for null.
        return "ble".equalsIgnoreCase(DeviceEntity.getInstance().getCommunicateChannel());
    }

    public static void read(String startAddress, String endAddress, OnReplyListener<ReceiveReadInstructions> listener) {
        boolean ble = isBle();
        String command = ble ? new BLESendOfReadCommand(startAddress, endAddress).toString()
                : new WifiSendOfReadCommand(DeviceEntity.getInstance().getDeviceSN(), startAddress, endAddress).toString();
        // Registers expected back, counting both ends: start 0010 and end 0013 give 0x13 - 0x10 +
        // 1 = 4.
        int count = HexUtils.hexToIntRaw(endAddress) - HexUtils.hexToIntRaw(startAddress) + 1;
        send(command, received -> {
            ReceiveReadInstructions reply = received == null ? null
                    : ble ? new BLEReplyOfReadCommand(received) : new WifiReplyOfReadCommand(received);
            // A reply is passed on only with function code 03 and exactly count values; a short or
            // other frame reaches the listener as reply null while received still holds the text.
            boolean valid = reply != null && "03".equals(reply.getFunctionCode()) && reply.getValues().length == count;
            listener.onReply(command, received, valid ? reply : null);
        });
    }

    public static void write(String startAddress, String endAddress, String value, OnReplyListener<ReceiveWriteInstructions> listener) {
        boolean ble = isBle();
        String command = ble ? new BLESendOfWriteCommand(startAddress, endAddress, value).toString()
                : new WifiSendOfWriteCommand(DeviceEntity.getInstance().getDeviceSN(), startAddress, endAddress, value).toString();
        send(command, received -> {
            ReceiveWriteInstructions reply = received == null ? null
                    : ble ? new BLEReplyOfWriteCommand(received) : new WifiReplyOfWriteCommand(received);
            // Writes accept any parsed reply whose function code is 10; unlike read, the number of
            // values is not checked.
            listener.onReply(command, received, reply != null && "10".equals(reply.getFunctionCode()) ? reply : null);
        });
    }

    /** Sends a command as it is (a logger frame in hex, or an AT line) and hands on the reply, null when none came. */
    public static void send(String command, Exchange exchange) {
        // The wrapper runs the caller's callback before clearing busy, so a send made from inside
        // that callback is queued and then started by the next() call that follows.
        QUEUE.add(() -> exchange(command, received -> {
            exchange.onReceived(received);
            busy = false;
            next();
        }));
        // While an exchange runs, the new task only waits; the running task's completion will call
        // next.
        if (!busy) {
            next();
        }
    }

    private static void next() {
        Runnable task = QUEUE.poll();
        // An empty queue leaves busy false, so the next send starts at once.
        busy = task != null;
        if (task != null) {
            task.run();
        }
    }

    private static void exchange(String command, Exchange done) {
        // The channel is read again when the task runs, not when the command was built.
        if (!isBle()) {
            // one link for each command, closed when its reply frame (A5 ... 15) or its failure comes
            WifiLink link = new WifiLink();
            link.send(HexUtils.hexToBytes(command), reply -> {
                link.close();
                done.onReceived(HexUtils.bytesToHex(reply));
                return Unit.INSTANCE;
            }, code -> {
                link.close();
                done.onReceived(null);
                return Unit.INSTANCE;
            });
            return;
        }
        // BLE commands go out as UTF-8 text, and each exchange ends with the first notification, a
        // write failure or a notify timeout.
        BleHelper.getInstance().writeCommand(command.getBytes(StandardCharsets.UTF_8), new BleNotifyCallback() {
            // A successful write does not end the exchange; it waits for the notification or the
            // timeout.
            @Override
            public void onWriteSuccess(byte[] data) {
            }

            @Override
            public void onWriteFailed(int code) {
                done.onReceived(null);
            }

            @Override
            public void onNotifySuccess(byte[] data) {
                // The notified bytes are taken as UTF-8 text with surrounding whitespace trimmed.
                done.onReceived(new String(data, StandardCharsets.UTF_8).trim());
            }

            @Override
            public void onNotifyTimeout() {
                done.onReceived(null);
            }
        });
    }
}
