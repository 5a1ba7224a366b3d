// Stand-in for the inverter behind a collector: its Modbus registers (all 0 until written), answering Modbus RTU
// requests as the collector passes them on (function 03/04 read, 06/10 write; others get exception 01), and the
// frames of the 1E05 and 1E0B inverters from the same registers (see answer1E05, answer1E0B). Runs seed them with
// the setting collector.registers: "ADDRESS:WORDS,..." in hex, 4 digits a word from the address on.
package standin;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ModbusRegisters {
    private static final int BLOCK_1E05 = 0x80;
    private final Map<Integer, Integer> values = new HashMap<>();

    public ModbusRegisters() {
        for (String entry : System.getProperty("collector.registers", "").split(",")) {
            String[] p = entry.trim().split(":");
            if (p.length != 2) continue;
            for (int i = 0; i + 4 <= p[1].length(); i += 4) {
                set(Integer.parseInt(p[0], 16) + i / 4, Integer.parseInt(p[1].substring(i, i + 4), 16));
            }
        }
    }

    public synchronized int get(int address) {
        return values.getOrDefault(address, 0);
    }

    /** Sets the registers from address on to the 16-bit words given. */
    public synchronized void set(int address, int... words) {
        for (int i = 0; i < words.length; i++) values.put((address + i) & 0xFFFF, words[i] & 0xFFFF);
    }

    /** The reply to a Modbus RTU request (with its CRC), or null when the CRC is wrong: the inverter keeps silent. */
    public synchronized byte[] answer(byte[] request) {
        int n = request.length;
        if (n >= 12 && (request[0] & 0xFF) == 0x59 && (request[1] & 0xFF) == 0x5A) return answer1E0B(request);
        byte[] body = n >= 9 && request[0] == 2 && request[n - 1] == 3 ? unstuff(request) : null;
        if (body != null && body.length >= 7 && crc(body, body.length - 2) == le(body, body.length - 2)) return answer1E05(body);
        if (n < 8 || crc(request, n - 2) != ((request[n - 2] & 0xFF) | (request[n - 1] & 0xFF) << 8)) return null;
        int function = request[1] & 0xFF, address = word(request, 2), count = word(request, 4);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // The reply carries the request's unit address whatever it is, and a request to address 0
        // gets a reply too. Under the Modbus standard, a device answers only its own address and
        // never replies to a broadcast to address 0.
        reply.write(request[0]);
        // Functions 03 and 04 both read this one map. The Modbus data model gives holding
        // registers (03) and input registers (04) separate tables, though a device may map them
        // onto each other.
        if (function == 3 || function == 4) {
            if (count < 1 || count > 125) return exception(request, 3);
            reply.write(function);
            reply.write(count * 2);
            for (int i = 0; i < count; i++) {
                int v = get((address + i) & 0xFFFF);
                reply.write(v >> 8);
                reply.write(v);
            }
        } else if (function == 6) {
            set(address, count);
            reply.write(request, 1, 5);
        } else if (function == 0x10) {
            if (count < 1 || count > 123 || n != 9 + 2 * count || (request[6] & 0xFF) != 2 * count) return exception(request, 3);
            for (int i = 0; i < count; i++) set(address + i, word(request, 7 + 2 * i));
            reply.write(request, 1, 5);
        } else {
            return exception(request, 1);
        }
        return withCrc(reply);
    }

    /**
     * 1E05: 02 | stuffed(0001 0001 function value CRC) | 03, a 02, 03 or 10 byte stuffed as 10 and the byte XOR 80. No
     * value reads the block of registers from 0 (BLOCK_1E05 words); a value of start address and words writes them
     * (content 00; 01 when malformed). Reply: 02 | stuffed(0001 time function content CRC) | 03.
     */
    private byte[] answer1E05(byte[] body) {
        int n = body.length;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        int time = (int) (System.currentTimeMillis() / 1000);
        reply.write(0);
        reply.write(1);
        reply.write(time >> 8);
        reply.write(time);
        reply.write(body[4]);
        if (n == 7) {
            for (int i = 0; i < BLOCK_1E05; i++) {
                reply.write(get(i) >> 8);
                reply.write(get(i));
            }
        } else if (n >= 11 && n % 2 == 1) {
            for (int i = 7; i < n - 2; i += 2) set(word(body, 5) + (i - 7) / 2, word(body, i));
            reply.write(0);
        } else {
            reply.write(1);
        }
        byte[] b = withCrc(reply);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(2);
        for (byte x : b) {
            int v = x & 0xFF;
            if (v == 2 || v == 3 || v == 0x10) {
                frame.write(0x10);
                frame.write(v ^ 0x80);
            } else {
                frame.write(v);
            }
        }
        frame.write(3);
        return frame.toByteArray();
    }

    private static byte[] unstuff(byte[] frame) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 1; i < frame.length - 1; i++) body.write(frame[i] == 0x10 && i + 1 < frame.length - 1 ? frame[++i] ^ 0x80 : frame[i]);
        return body.toByteArray();
    }

    /**
     * 1E0B: 595A 0001 block function start count (both low byte first) [words] CRC (low byte first). Function 01 reads
     * (reply 81, start, count, the words), 02 writes (reply 82 with 0600 when done, 1500 when malformed, then count);
     * any other function or a wrong CRC gets no reply.
     */
    private byte[] answer1E0B(byte[] f) {
        int n = f.length, function = f[5], address = le(f, 6), count = le(f, 8);
        if (crc(f, n - 2) != le(f, n - 2)) return null;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(f, 0, 5);
        if (function == 1) {
            if (n != 12 || count < 1 || count > 125) return null;
            reply.write(0x81);
            reply.write(f, 6, 4);
            for (int i = 0; i < count; i++) {
                reply.write(get(address + i) >> 8);
                reply.write(get(address + i));
            }
        } else if (function == 2) {
            boolean ok = count >= 1 && n == 12 + 2 * count;
            for (int i = 0; ok && i < count; i++) set(address + i, word(f, 10 + 2 * i));
            reply.write(0x82);
            reply.write(ok ? 6 : 0x15);
            reply.write(0);
            reply.write(f, 8, 2);
        } else {
            return null;
        }
        return withCrc(reply);
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private static byte[] exception(byte[] request, int code) {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(request[0]);
        reply.write(request[1] | 0x80);
        reply.write(code);
        return withCrc(reply);
    }

    private static byte[] withCrc(ByteArrayOutputStream out) {
        byte[] b = out.toByteArray();
        int crc = crc(b, b.length);
        out.write(crc);
        out.write(crc >> 8);
        return out.toByteArray();
    }

    private static int word(byte[] b, int at) {
        return (b[at] & 0xFF) << 8 | (b[at + 1] & 0xFF);
    }

    /** CRC-16/MODBUS of the first len bytes. */
    public static int crc(byte[] b, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
        }
        return crc;
    }
}
