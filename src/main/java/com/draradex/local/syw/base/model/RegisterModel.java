/*
 * Turns items' registers into request frames, and reply words back into register values. read
 * groups registers into runs of consecutive addresses; readRun sends one request per run, each
 * only after the previous reply, and every item parses its registers at the end. write sends one
 * item's registers as a single span. exchange builds the frame for the configured Frame together
 * with a matching reply parser, while send passes raw frames through. The only state that changes
 * between calls is serial.
 */
package com.draradex.local.syw.base.model;

import android.text.TextUtils;

import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.syw.base.model.bean.item.Register;
import com.draradex.regerabusinesskit.model.link.Link;
import com.draradex.regerakit.bean.command.AbsReplyCommand.ReplyCode;
import com.draradex.regerakit.bean.command.ap.APReplyCommand;
import com.draradex.regerakit.bean.command.ap.APSendCommand;
import com.draradex.regerakit.bean.command.at.ATReplyCommand;
import com.draradex.regerakit.bean.command.at.ATSendCommand;
import com.draradex.regerakit.bean.command.modbus.SendModbusField;
import com.draradex.regerakit.s1e05.pro.model.command.ap.AP1E05ReplyCommand;
import com.draradex.regerakit.s1e05.pro.model.command.ap.AP1E05SendCommand;
import com.draradex.regerakit.s1e0b.pro.model.command.ap.AP1E0BReplyCommand;
import com.draradex.regerakit.s1e0b.pro.model.command.ap.AP1E0BSendCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.codec.HexUtils;
import kotlin.Unit;

/**
 * Reads and writes items' registers through the collector: Modbus RTU in logger frames (in AT+INVDATA over BLE), or
 * the 1E0B and 1E05 inverters' own frames, which the collector passes on. The link sends one frame at a time and
 * calls back on the main thread.
 */
public final class RegisterModel {
    /** Words a read asks for at most. */
    private static final int MAX_WORDS = 64;

    /** Modbus RTU in logger frames, or in AT+INVDATA lines (BLE), or the 1E0B's and 1E05's frames. */
    public enum Frame {MODBUS, AT, AFORE_1E0B, AFORE_1E05}

    public interface Callback {
        void onDone(boolean success);
    }

    public interface ReplyCallback {
        /** @param reply the frame received, hex (the text over BLE); null when none came */
        void onReply(String reply);
    }

    private final Link link;
    private final Frame frame;
    private final String loggerSn;
    /**
     * Sequence number of Modbus logger frames; it wraps to 0 after 65535.
     */
    private int serial;

    /** @param deviceSn the collector's serial number, which logger frames carry */
    public RegisterModel(Link link, Frame frame, String deviceSn) {
        this.link = link;
        this.frame = frame;
        long sn = 0;
        try {
            // A null, blank or non-numeric serial leaves sn at 0.
            sn = Long.parseLong(deviceSn == null ? "" : deviceSn.trim());
        } catch (NumberFormatException ignored) {
        }
        // Only the low 32 bits are kept, so 4294967297 gives 1.
        loggerSn = HexUtils.reverseHexByteOrder(HexUtils.toHex32Long(sn & 0xFFFFFFFFL));
    }

    /**
     * Reads the items' registers, a request per run of consecutive addresses, then parses each item.
     *
     * @param functionCode the read function; empty for the frame's own (03, 01)
     */
    public void read(List<? extends BaseItem> items, String functionCode, Callback callback) {
        // Keys are sorted by address, and several registers at one address share one word.
        TreeMap<Integer, List<Register>> registers = new TreeMap<>();
        for (BaseItem item : items) {
            for (Register register : item.getRegisters()) {
                int address = HexUtils.hexToIntRaw(register.getAddress());
                if (!registers.containsKey(address)) {
                    registers.put(address, new ArrayList<>());
                }
                registers.get(address).add(register);
            }
        }
        List<int[]> runs = new ArrayList<>();
        for (int address : registers.keySet()) {
            int[] last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
            // A run grows only by the next address, and only while it spans fewer than 64 words.
            // Example: 0x10, 0x11, 0x12 and 0x20 give the runs 0x10..0x12 and 0x20..0x20.
            if (last != null && address == last[1] + 1 && address - last[0] < MAX_WORDS) {
                last[1] = address;
            } else {
                runs.add(new int[]{address, address});
            }
        }
        // Items parse after every run, even when some runs failed, so registers of failed runs
        // keep their previous values.
        readRun(runs, 0, registers, functionCode, true, success -> {
            for (BaseItem item : items) {
                item.parsing();
            }
            callback.onDone(success);
        });
    }

    private void readRun(List<int[]> runs, int index, TreeMap<Integer, List<Register>> registers, String functionCode,
                         boolean success, Callback done) {
        if (index == runs.size()) {
            // An empty run list, as for items without registers, reports failure.
            done.onDone(success && !runs.isEmpty());
            return;
        }
        int start = runs.get(index)[0];
        int end = runs.get(index)[1];
        exchange(HexUtils.toHexWord(start), HexUtils.toHexWord(end), "", functionCode, words -> {
            for (int address = start; words != null && address <= end; address++) {
                // Each word is four hex characters, and within a run the offset counts from the
                // run's start. Address 0x11 in 0x10..0x12 takes characters 4 to 8. The 1E05 reply
                // is indexed by absolute address, so there 0x11 takes characters 68 to 72.
                int at = (frame == Frame.AFORE_1E05 ? address : address - start) * 4;
                for (Register register : registers.get(address) == null ? new ArrayList<Register>() : registers.get(address)) {
                    // A reply too short to hold this word gives the register an empty value.
                    register.setValue(words.length() >= at + 4 ? words.substring(at, at + 4) : "");
                }
            }
            // A failed run does not stop the rest; it only makes the overall result false.
            readRun(runs, index + 1, registers, functionCode, success && words != null, done);
        });
    }

    /**
     * Writes all the item's registers (their values as set) in one request.
     *
     * @param functionCode the write function; empty for the frame's own (10, 02)
     */
    public void write(BaseItem item, String functionCode, Callback callback) {
        // Needs at least one register. The span runs from the first to the last register in list
        // order, and their values are joined in that same order.
        List<Register> registers = item.getRegisters();
        StringBuilder value = new StringBuilder();
        for (Register register : registers) {
            value.append(register.getValue());
        }
        exchange(registers.get(0).getAddress(), registers.get(registers.size() - 1).getAddress(), value.toString(),
                functionCode, words -> callback.onDone(words != null));
    }

    private interface Words {
        /** @param words the registers read (hex; "" after a write), null when the request failed */
        void onWords(String words);
    }

    private void exchange(String start, String end, String value, String functionCode, Words words) {
        // Read or write is decided only by value: empty means read.
        boolean read = value.isEmpty();
        byte[] bytes;
        Reply reply;
        if (frame == Frame.AFORE_1E0B) {
            AP1E0BSendCommand send = new AP1E0BSendCommand(0, "01", code(functionCode, read ? "01" : "02"), start, end, value, false);
            bytes = send.getByteArray();
            reply = b -> {
                AP1E0BReplyCommand r = new AP1E0BReplyCommand(send, b);
                return r.isValid(send) ? r.getContent() : null;
            };
        } else if (frame == Frame.AFORE_1E05) {
            // The 1E05 write puts the start address before the values.
            AP1E05SendCommand send = new AP1E05SendCommand(0, code(functionCode, read ? "03" : "10"), start, end, read ? "" : start + value, false);
            bytes = send.getByteArray();
            reply = b -> {
                AP1E05ReplyCommand r = new AP1E05ReplyCommand(send, b);
                return r.isValid(send) ? r.getContent() : null;
            };
        } else {
            SendModbusField field = new SendModbusField("01", code(functionCode, read ? "03" : "10"), start, end, value);
            if (frame == Frame.AT) {
                ATSendCommand send = new ATSendCommand(field);
                bytes = send.toBytes();
                reply = b -> {
                    ATReplyCommand r = new ATReplyCommand(b);
                    // A good reply to a write yields an empty string, so only null marks failure.
                    return r.checkReply(send) == ReplyCode.SUCCESS ? (read ? r.getModbusField().getValueField() : "") : null;
                };
            } else {
                // Only Modbus logger frames take a sequence number; the first one sent carries 1.
                serial = (serial + 1) & 0xFFFF;
                APSendCommand<SendModbusField> send = new APSendCommand<>("A5", "1045", HexUtils.toHexWord(serial), loggerSn,
                        "02", "0000", "00000000", "00000000", "00000000", field, "15");
                bytes = send.toBytes();
                reply = b -> {
                    APReplyCommand r = new APReplyCommand(b);
                    return r.checkReply(send) == ReplyCode.SUCCESS ? (read ? r.getModbusField().getValueField() : "") : null;
                };
            }
        }
        link.send(bytes, b -> {
            String result = reply.parse(b);
            // A reply that fails validation and a link failure both end as null.
            words.onWords(result == null ? null : read ? result : "");
            return Unit.INSTANCE;
        }, code -> {
            words.onWords(null);
            return Unit.INSTANCE;
        });
    }

    private interface Reply {
        String parse(byte[] bytes);
    }

    private static String code(String functionCode, String frameCode) {
        // A null or empty function code falls back to the frame's own: 03 to read and 10 to write
        // for Modbus, AT and 1E05, and 01 or 02 for 1E0B.
        return TextUtils.isEmpty(functionCode) ? frameCode : functionCode;
    }

    /** Sends a frame as it is (hex; a text line for AT). */
    public void send(String hex, ReplyCallback callback) {
        boolean ble = frame == Frame.AT;
        // Over AT the string is sent as a text line ending in CR LF; for other frames it is
        // decoded from hex to bytes. Replies come back as trimmed text or as hex, and a failure
        // comes back as null.
        byte[] bytes = ble ? (hex + "\r\n").getBytes() : HexUtils.hexToBytes(hex);
        link.send(bytes, b -> {
            callback.onReply(ble ? new String(b).trim() : HexUtils.bytesToHex(b));
            return Unit.INSTANCE;
        }, code -> {
            callback.onReply(null);
            return Unit.INSTANCE;
        });
    }

    public void release() {
        link.close();
    }
}
