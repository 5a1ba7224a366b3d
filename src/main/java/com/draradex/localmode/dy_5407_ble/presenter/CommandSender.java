/*
 * Sends inverter register reads and writes over BLE or Wi-Fi, with the transport fixed per
 * instance. readItems groups the items' registers into address blocks and sends one read per
 * block. When the last block answers or fails, it stores the values and has every item parse them.
 * All traffic passes through send, which drops replies after release.
 */
package com.draradex.localmode.dy_5407_ble.presenter;

import com.draradex.localmode.dy_5407_ble.bean.command.ReplyOfReadCommand;
import com.draradex.localmode.dy_5407_ble.bean.command.SendOfReadCommand;
import com.draradex.localmode.dy_5407_ble.bean.command.SendOfWriteCommand;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.value.Register;
import com.draradex.localmodelibraryble.helper.BleManager;
import com.draradex.regerabusinesskit.model.link.WifiLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import app.codec.HexUtils;
import kotlin.Unit;

/**
 * The inverter's registers (Modbus slave 01) through the collector, over the channel the main screen was opened
 * with: over BLE each command goes as its AT+INVDATA line and comes back as "+ok=<hex>"; over Wi-Fi its Modbus
 * frame goes in a logger frame (A5 ... 15) to the collector's TCP port. Replies come on the main thread.
 */
public final class CommandSender {
    /** Registers further apart than this are read in separate commands. */
    private static final int BLOCK = 60;
    /**
     * Static, and read by the one-argument constructor at creation. Call setChannel before screens
     * build their senders, since later calls don't change existing ones.
     */
    private static String channel;

    private final String device;
    private final boolean wifi;
    private WifiLink wifiLink;
    private boolean released;

    public interface Listener {
        void onDone(boolean success);
    }

    /** The channel ("wifi" or "ble") of the screens opened from now on. */
    public static void setChannel(String communicateChannel) {
        channel = communicateChannel;
    }

    public CommandSender(String device) {
        this(device, channel);
    }

    public CommandSender(String device, String channel) {
        this.device = device;
        this.wifi = "wifi".equals(channel);
    }

    /** Reads the items' registers, nearby ones in one command, then their values shown; false when one went unanswered. */
    public void readItems(List<Item> items, Listener listener) {
        TreeMap<Integer, List<Register>> registers = new TreeMap<>();
        for (Item item : items) {
            for (Register register : item.getRegisters()) {
                register.setValue("");
                // Clearing first means a register in a failed block is left empty rather than
                // keeping a stale value. Registers sharing an address collect in one list and all
                // get the same value.
                registers.computeIfAbsent(register.getAddress(), a -> new ArrayList<>()).add(register);
            }
        }
        List<int[]> blocks = new ArrayList<>();
        for (int address : registers.keySet()) {
            int[] last = blocks.isEmpty() ? null : blocks.get(blocks.size() - 1);
            // Distance is measured from the block's first address, not its last. With addresses
            // 10, 40, 69, 75 and 200 the blocks are 10~69, 75~75 and 200~200, since 75-10 is 65.
            if (last != null && address - last[0] < BLOCK) last[1] = address;
            else blocks.add(new int[]{address, address});
        }
        boolean[] success = {true};
        int[] left = {blocks.size()};
        Runnable finish = () -> {
            for (Item item : items) item.parseValues();
            listener.onDone(success[0]);
        };
        // With no registers, finish runs at once, so the listener still hears back.
        if (blocks.isEmpty()) finish.run();
        for (int[] block : blocks) {
            send(new SendOfReadCommand(HexUtils.toHexWord(block[0]), HexUtils.toHexWord(block[1])).toString(), reply -> {
                String[] values = reply != null && ReplyOfReadCommand.isValidReplyCommand(reply) ? new ReplyOfReadCommand(reply).getValue() : null;
                // A reply must carry exactly one value per address in the block, for example 60
                // for 10~69. Anything else marks the whole read as failed.
                if (values == null || values.length != block[1] - block[0] + 1) {
                    success[0] = false;
                } else {
                    for (int i = 0; i < values.length; i++) {
                        for (Register register : registers.getOrDefault(block[0] + i, Collections.emptyList())) register.setValue(values[i]);
                    }
                }
                if (--left[0] == 0) finish.run();
            });
        }
    }

    /** Writes the hex, 4 digits a register, from the address on. */
    public void write(int address, String hex, Listener listener) {
        // Each register takes 4 hex digits, so address 256 with "00010002" gives 2 registers and
        // an end address of 257.
        String end = HexUtils.toHexWord(address + hex.length() / 4 - 1);
        // Success only when the reply starts with "+OK=0110", compared case-insensitively. A null
        // reply counts as failure.
        send(new SendOfWriteCommand(HexUtils.toHexWord(address), end, hex).toString(),
                reply -> listener.onDone(reply != null && reply.toUpperCase().startsWith("+OK=0110")));
    }

    /** Replies still to come are dropped. */
    public void release() {
        released = true;
        if (wifiLink != null) wifiLink.close();
    }

    private void send(String command, BleManager.ReplyListener listener) {
        BleManager.ReplyListener unlessReleased = reply -> {
            if (!released) listener.onReply(reply);
        };
        if (!wifi) {
            BleManager.getInstance().send(command, unlessReleased);
            return;
        }
        if (wifiLink == null) wifiLink = new WifiLink();
        // The Modbus frame is the hex after the command's first comma. Over Wi-Fi the device
        // string must be a decimal number for the logger frame.
        byte[] modbus = HexUtils.hexToBytes(command.substring(command.indexOf(',') + 1).trim());
        wifiLink.send(WifiLink.loggerFrame((int) Long.parseLong(device), modbus), reply -> {
            // The reply bytes between those bounds are re-encoded as "+ok=<hex>", so readItems and
            // write parse both transports alike.
            unlessReleased.onReply("+ok=" + HexUtils.bytesToHex(Arrays.copyOfRange(reply, 25, reply.length - 2)));
            return Unit.INSTANCE;
        }, code -> {
            // A link error becomes a null reply, which readers count as a failure.
            unlessReleased.onReply(null);
            return Unit.INSTANCE;
        });
    }
}
