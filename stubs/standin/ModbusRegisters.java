// Stand-in for the inverter behind a collector: its Modbus registers (all 0 until written), answering Modbus RTU
// requests as the collector passes them on (function 03/04 read, 06/10 write; others get exception 01). Runs seed
// them with the setting collector.registers: "ADDRESS:WORDS,..." in hex, 4 digits a word from the address on.
package standin;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ModbusRegisters {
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
        if (n < 8 || crc(request, n - 2) != ((request[n - 2] & 0xFF) | (request[n - 1] & 0xFF) << 8)) return null;
        int function = request[1] & 0xFF, address = word(request, 2), count = word(request, 4);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(request[0]);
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
