/*
 * Loads category definitions and exchanges their register values with the device. read and write
 * build Modbus requests from a category's instruction groups; send adds the CRC, wraps the frame
 * in an AT+INVDATA line for BleManager and hands back the reply's Modbus hex.
 */
package com.draradex.localmode.daqin_b50d.presenter;

import android.content.Context;

import com.draradex.localmode.daqin_b50d.entity.Category;
import com.draradex.localmode.daqin_b50d.entity.InstructionGroup;
import com.draradex.localmode.daqin_b50d.entity.Item;
import com.draradex.localmode.daqin_b50d.entity.Register;
import com.draradex.localmodelibraryble.helper.BleManager;

import java.util.List;

import app.codec.HexUtils;
import app.quatelor.AssetCatalogs;
import log.LogManager;

/**
 * Categories from the app's category lists, and their registers read and written over the BLE link: Modbus RTU
 * (slave 01) in AT+INVDATA lines, each logged.
 */
public final class CategoryPresenter {
    private static final String ENTITY_PACKAGE = "com.draradex.localmode.daqin_b50d.entity.";

    private final Context context;
    private boolean released;

    private interface ReplyListener {
        /** The reply's Modbus hex, or null when the device gave none. */
        void onReply(String modbus);
    }

    public interface WriteListener {
        void onWritten(boolean success);
    }

    public CategoryPresenter(Context context) {
        this.context = context;
    }

    /** Items name their class (relative to the entity package) when it is not {@link Item}. */
    public List<Category> loadCategories(String assetName) {
        return AssetCatalogs.read(context, assetName, Category.class, Item.class, ENTITY_PACKAGE, Category::setItems);
    }

    /** Reads every instruction group of the category, then decodes its items. */
    public void read(Category category, Runnable done) {
        for (Item item : category.getItems()) {
            // Cleared first so registers that no reply covers stay empty and their items show no
            // value.
            for (Register register : item.getRegisters()) register.setValue("");
        }
        List<InstructionGroup> groups = category.getInstructionGroups();
        // An array so the reply lambdas can share the count; finish runs once every group has
        // answered, failed or not.
        int[] left = {groups.size()};
        Runnable finish = () -> {
            for (Item item : category.getItems()) item.parsingValues();
            done.run();
        };
        // With no groups nothing is sent and done runs at once.
        if (left[0] == 0) finish.run();
        for (InstructionGroup group : groups) {
            int count = group.getEndAddress() - group.getStartAddress() + 1;
            String function = group.getReadCode();
            send("01" + function + group.getStartHexAddress() + HexUtils.toHexWord(count), modbus -> {
                // The reply needs 6 hex characters of header, then 4 per register. Example: a
                // group from 16 to 18 has count 3 and needs 18 characters, and the register at 17
                // (at = 1) takes characters 10 to 13.
                if (modbus != null && modbus.startsWith("01" + function) && modbus.length() >= 6 + 4 * count) {
                    for (Item item : category.getItems()) {
                        for (Register register : item.getRegisters()) {
                            int at = register.getAddress() - group.getStartAddress();
                            if (at >= 0 && at < count) register.setValue(modbus.substring(6 + 4 * at, 10 + 4 * at));
                        }
                    }
                }
                // After release this is never reached, so done does not run.
                if (--left[0] == 0) finish.run();
            });
        }
    }

    /** Writes the registers of the item with the write code of the group that holds them. */
    public void write(Category category, Item item, String hex, WriteListener listener) {
        Register first = item.getRegisters().get(0);
        String function = "10";
        for (InstructionGroup group : category.getInstructionGroups()) {
            // The last group holding the first register decides; with none, "10" stays.
            if (first.getAddress() >= group.getStartAddress() && first.getAddress() <= group.getEndAddress()) {
                function = group.getWriteCode();
            }
        }
        String head = "01" + function + first.getHexAddress();
        int count = item.getRegisters().size();
        // Function 06 puts the value right after the address; other functions put the register
        // count and byte count first, so 2 registers give 2 and 4.
        String modbus = "06".equals(function) ? head + hex
                : head + HexUtils.toHexWord(count) + HexUtils.toHexByte(2 * count) + hex;
        send(modbus, reply -> listener.onWritten(reply != null && reply.startsWith(head)));
    }

    /** Replies still to come are dropped. */
    public void release() {
        released = true;
    }

    private void send(String modbus, ReplyListener listener) {
        // The CRC is appended with its bytes swapped, low byte first as Modbus RTU sends it.
        String hex = modbus + HexUtils.reverseHexByteOrder(HexUtils.crc16Hex(HexUtils.hexToBytes(modbus)));
        // The length is in bytes: a 6-byte request plus its CRC is 16 hex characters, so 8.
        String command = "AT+INVDATA=" + hex.length() / 2 + "," + hex + "\r\n";
        LogManager.getInstance().addLog(command.trim(), true);
        BleManager.getInstance().send(command, reply -> {
            if (reply != null) LogManager.getInstance().addLog(reply, false);
            if (!released) {
                // Only a reply starting with "+ok=", in any case, is passed on, without that
                // prefix and upper-cased; anything else reaches the listener as null.
                listener.onReply(reply != null && reply.regionMatches(true, 0, "+ok=", 0, 4) ? reply.substring(4).toUpperCase() : null);
            }
        });
    }
}
