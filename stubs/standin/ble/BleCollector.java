package standin.ble;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Stand-in for the data collector (logger) reached over BLE. Collectors in range advertise "AP_<SN>",
 * take writes on their characteristics and answer AT commands and firmware frames from the state they
 * hold, notifying the reply in chunks. Tests add them with {@link #add}; runs name them in the system
 * property {@code ble.collectors} as {@code SN:VERSION[:PASSWORD[:SENSOR]],...}.
 */
public class BleCollector {
    public static final String ERROR = "+ERR=-1";
    private static final List<BleCollector> AIR = new ArrayList<>();
    private static boolean loaded;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final String sn;
    public String name;
    public final String address;
    public int rssi = -60;
    public String version;
    /** Checked at login; null accepts any password. */
    public String password;
    /** Advertised in the manufacturer data: bit 0 encryption supported, bit 1 new device. */
    public int secretKeyUseMode;
    public int maxMtu = 247;
    public int chunkSize = 20;
    /** Service UUID to its characteristics. */
    public final Map<UUID, Set<UUID>> services = new HashMap<>();
    public String apn = "", apnUser = "", apnPassword = "";
    /** AT+IGAPN entries by index: {apn, user, password}. */
    public final String[][] igApn = new String[4][];
    public String meshSsid, meshPassword, meshKey;
    public int meshId;
    public List<String> meshSns;
    public byte[] firmware;
    /** Router settings received (AT+WSSSID, AT+WSKEY, AT+WMODE); AT+Z restarts onto them and, when they match the
     *  router in range (routerSsid, routerPassword), joins it and runs onJoined (the collector reports itself there). */
    public String stationSsid = "", stationKey = "", wifiMode = "AP";
    public String routerSsid, routerPassword;
    public boolean restarted, joined;
    public Runnable onJoined;
    /** What AT+SIMINFO, AT+MTYPE and AT+GETGTWT (sensor: the inverter's type) and AT+YZRDSERVER=1/2 report, and the
     *  cellular module's state behind AT+CCID, AT+CPIN?, AT+CREG?, AT+CGREG? and AT+CSQ (acknowledged "+ok=module",
     *  the module's reply 500 ms later). */
    public int commStatus, csq = 20, csReg = 1, psReg = 1;
    public boolean simReady = true;
    public String iccid = "89860012345678901234", sensor = "770";
    public final String[] servers = {"TCP,data.example.com,10000,1", "TCP,backup.example.com,10000,0"};
    /** The inverter's registers, read and written through AT+INVDATA. */
    public final standin.ModbusRegisters registers = new standin.ModbusRegisters();
    /** Every AT command received, in order. */
    public final List<String> commands = new ArrayList<>();

    private final ByteArrayOutputStream text = new ByteArrayOutputStream();
    private String moduleReply;
    private byte[] otaData;
    private int otaCrc, otaNext;

    public BleCollector(String sn, String version) {
        this.sn = sn;
        this.name = "AP_" + sn;
        this.version = version;
        int h = sn.hashCode();
        this.address = String.format("C0:%02X:%02X:%02X:%02X:%02X", sn.length() & 0xFF, h >>> 24, (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
        UUID fee7 = uuid16(0xfee7);
        services.put(fee7, new HashSet<>(Arrays.asList(uuid16(0xfec7), uuid16(0xfec8), uuid16(0xfed4))));
        services.put(uuid16(0xfee0), new HashSet<>(Arrays.asList(uuid16(0xfee1))));
        for (int i = 0; i < igApn.length; i++) igApn[i] = new String[]{"", "", ""};
    }

    public static UUID uuid16(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }

    public static BleCollector add(String sn, String version) {
        load();
        BleCollector c = new BleCollector(sn, version);
        AIR.add(c);
        return c;
    }

    public static List<BleCollector> inRange() {
        load();
        return new ArrayList<>(AIR);
    }

    public static BleCollector find(String address) {
        for (BleCollector c : inRange()) if (c.address.equals(address)) return c;
        return null;
    }

    public static void clear() {
        loaded = true;
        AIR.clear();
    }

    private static void load() {
        if (loaded) return;
        loaded = true;
        for (String entry : System.getProperty("ble.collectors", "").split(",")) {
            String[] p = entry.trim().split(":");
            if (p[0].isEmpty()) continue;
            BleCollector c = new BleCollector(p[0], p.length > 1 ? p[1] : "");
            c.password = p.length > 2 && !p[2].isEmpty() ? p[2] : null;
            if (p.length > 3) c.sensor = p[3];
            AIR.add(c);
        }
    }

    @Override
    public String toString() {
        return name + " " + version + ": APN " + apn + "," + apnUser + "," + apnPassword + ", IGAPN "
                + Arrays.deepToString(igApn) + (meshSns == null ? "" : ", mesh " + meshSsid + " id " + meshId + " key " + meshKey
                + " devices " + meshSns) + (firmware == null ? "" : ", firmware " + firmware.length + " bytes")
                + (joined ? ", joined the router " + routerSsid : "")
                + ", commands " + commands;
    }

    /** Advertising data: flags, complete local name, manufacturer data (company 0, key use mode). */
    public byte[] scanRecord() {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(3 + 2 + n.length + 5);
        b.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
        b.put((byte) (n.length + 1)).put((byte) 0x09).put(n);
        b.put((byte) 4).put((byte) 0xFF).put((byte) 0).put((byte) 0).put((byte) secretKeyUseMode);
        return b.array();
    }

    public Link connect(Link.Listener listener) {
        return new Link(listener);
    }

    /** One connection to this collector. */
    public class Link {
        public interface Listener {
            void onNotify(byte[] chunk);

            void onClosed();
        }

        private final Listener listener;
        private int mtu = 23;
        private boolean open = true;
        private UUID notifyService, notifyCharacteristic;

        Link(Listener listener) {
            this.listener = listener;
        }

        public int requestMtu(int mtu) {
            this.mtu = Math.max(23, Math.min(mtu, maxMtu));
            return this.mtu;
        }

        /** 0, or the error code: -3000 no password, -3002 wrong password. */
        public int login(String pwd) {
            if (password == null) return 0;
            if (pwd == null || pwd.isEmpty()) return -3000;
            return password.equals(pwd) ? 0 : -3002;
        }

        public boolean enableNotify(UUID service, UUID characteristic) {
            if (!has(service, characteristic)) return false;
            notifyService = service;
            notifyCharacteristic = characteristic;
            return true;
        }

        public boolean write(UUID service, UUID characteristic, byte[] data) {
            if (!open || !has(service, characteristic)) return false;
            notify(receive(data), 0);
            if (moduleReply != null) notify((moduleReply + "\r\n").getBytes(StandardCharsets.UTF_8), 500);
            moduleReply = null;
            return true;
        }

        private void notify(byte[] reply, long delay) {
            for (int i = 0; reply != null && i * chunkSize < reply.length; i++) {
                byte[] chunk = Arrays.copyOfRange(reply, i * chunkSize, Math.min(reply.length, (i + 1) * chunkSize));
                HANDLER.postDelayed(() -> {
                    if (open && notifyCharacteristic != null) listener.onNotify(chunk);
                }, delay + 10L * (i + 1));
            }
        }

        public void close() {
            if (!open) return;
            open = false;
            listener.onClosed();
        }

        private boolean has(UUID service, UUID characteristic) {
            Set<UUID> chars = services.get(service);
            return chars != null && chars.contains(characteristic);
        }
    }

    /** Text starting "AT" is gathered up to each line end (LF, or CRLF); anything else is one firmware frame. */
    private byte[] receive(byte[] data) {
        if (text.size() == 0 && data.length > 0 && data[0] != 'A') return frame(data);
        text.write(data, 0, data.length);
        String s = text.toString();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        for (int end; (end = s.indexOf("\n")) >= 0; s = s.substring(end + 1)) {
            String cmd = s.substring(0, end).trim();
            if (cmd.isEmpty()) continue;
            commands.add(cmd);
            byte[] line = (answer(cmd) + "\r\n").getBytes(StandardCharsets.UTF_8);
            reply.write(line, 0, line.length);
        }
        text.reset();
        byte[] rest = s.getBytes(StandardCharsets.UTF_8);
        text.write(rest, 0, rest.length);
        return reply.size() == 0 ? null : reply.toByteArray();
    }

    protected String answer(String cmd) {
        int eq = cmd.indexOf('=');
        String key = (eq < 0 ? cmd : cmd.substring(0, eq)).toUpperCase();
        String arg = eq < 0 ? null : cmd.substring(eq + 1);
        String[] a = arg == null ? new String[0] : arg.split(",", -1);
        switch (key) {
            case "AT+VER":
                return "+ok=" + version;
            case "AT+YZAPN":
                if (arg == null) return "+ok=" + apn + "," + apnUser + "," + apnPassword;
                apn = a[0].trim();
                apnUser = a.length > 2 ? a[1].trim() : "";
                apnPassword = a.length > 2 ? a[2].trim() : "";
                return "+ok";
            case "AT+IGAPN": {
                int index = a.length == 1 ? parse(a[0]) : a.length >= 3 && "214028".equals(a[0]) ? parse(a[1]) : -1;
                if (index < 0 || index >= igApn.length) return ERROR;
                if (a.length == 1) return "+ok=" + index + "," + String.join(",", igApn[index]);
                igApn[index] = new String[]{a[2].trim(), a.length > 4 ? a[3].trim() : "", a.length > 4 ? a[4].trim() : ""};
                return "+ok";
            }
            case "AT+YZSNCONFIG":
                if (a.length != 4) return ERROR;
                meshSsid = fromHex(a[0]);
                meshPassword = "none".equals(a[1]) ? "" : fromHex(a[1]);
                meshId = Integer.parseInt(a[2], 16);
                meshKey = a[3];
                return "+ok";
            case "AT+YZSNSTARTA":
                if (meshSsid == null || a.length < 2 || parse(a[0]) != a.length - 1 || Arrays.asList(a).contains("")) return ERROR;
                meshSns = Arrays.asList(a).subList(1, a.length);
                return "+ok";
            case "AT+INVDATA":
                return invData(arg);
            case "AT+WSSSID":
                if (arg == null) return "+ok=" + stationSsid;
                stationSsid = arg;
                return "+ok";
            case "AT+WSKEY":
                if (a.length < 2) return ERROR;
                stationKey = a.length > 2 ? fromHex(a[2]) : "";
                return "+ok";
            case "AT+WMODE":
                if (arg == null) return "+ok=" + wifiMode;
                wifiMode = arg;
                return "+ok";
            case "AT+Z":
                restarted = true;
                joined = routerSsid != null && routerSsid.equals(stationSsid) && routerPassword.equals(stationKey);
                if (joined && onJoined != null) HANDLER.post(onJoined);
                return "+ok";
            case "AT+SIMINFO":
                return "+ok=" + csq + "," + csReg + "," + psReg + "," + (simReady ? 1 : 0) + "," + commStatus;
            case "AT+MTYPE":
            case "AT+GETGTWT":
                return "+ok=" + sensor;
            case "AT+YZRDSERVER": {
                int index = a.length == 1 ? parse(a[0]) : -1;
                return index < 1 || index > servers.length ? ERROR : "+ok=" + servers[index - 1];
            }
            case "AT+CCID":
                return module("+CCID: " + iccid);
            case "AT+CPIN?":
                return module("+CPIN: " + (simReady ? "READY" : "NOT READY"));
            case "AT+CREG?":
                return module("+CREG: 0," + csReg);
            case "AT+CGREG?":
                return module("+CGREG: 0," + psReg);
            case "AT+CSQ":
                return module("+CSQ: " + csq + ",99");
            default:
                return ERROR;
        }
    }

    /** The command goes on to the cellular module, whose answer follows the acknowledgement. */
    private String module(String reply) {
        moduleReply = reply + "\r\nOK";
        return "+ok=module";
    }

    /** AT+INVDATA=<byte count>,<Modbus RTU hex, or the inverter's own frame>: the inverter's reply, "+ok=NO DATA" when it keeps silent. */
    protected String invData(String arg) {
        String[] p = arg == null ? new String[0] : arg.trim().split(",", 2);
        if (p.length != 2 || !p[1].matches("([0-9A-Fa-f]{2})+") || parse(p[0]) != p[1].length() / 2) return ERROR;
        byte[] request = new byte[p[1].length() / 2];
        for (int i = 0; i < request.length; i++) request[i] = (byte) Integer.parseInt(p[1].substring(2 * i, 2 * i + 2), 16);
        byte[] reply = registers.answer(request);
        if (reply == null) return "+ok=NO DATA";
        StringBuilder hex = new StringBuilder("+ok=");
        for (byte b : reply) hex.append(String.format("%02X", b & 0xFF));
        return hex.toString();
    }

    /** Firmware frames: header 00 (length, CRC32), data 02 (offset, chunk); replies 01 + wanted offset, 03 done. */
    private byte[] frame(byte[] f) {
        ByteBuffer b = ByteBuffer.wrap(f);
        if (f[0] == 0x00 && f.length >= 15) {
            otaData = new byte[Integer.reverseBytes(b.getInt(7))];
            otaCrc = b.getInt(11);
            otaNext = 0;
            return otaReply(1, 0);
        }
        if (f[0] != 0x02 || otaData == null || f.length < 13) return null;
        int offset = Integer.reverseBytes(b.getInt(8));
        int n = f[12] & 0xFF;
        if (offset == otaNext && offset + n <= otaData.length && f.length >= 13 + n) {
            System.arraycopy(f, 13, otaData, offset, n);
            otaNext += n;
        }
        if (otaNext < otaData.length) return otaReply(1, otaNext);
        CRC32 crc = new CRC32();
        crc.update(otaData);
        boolean ok = (int) crc.getValue() == otaCrc;
        if (ok) firmware = otaData;
        otaData = null;
        return otaReply(ok ? 3 : 4, 0);
    }

    private static byte[] otaReply(int type, int offset) {
        return ByteBuffer.allocate(11).put((byte) type).putShort((short) 0x2C).putInt(0x16)
                .putInt(Integer.reverseBytes(offset)).array();
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
