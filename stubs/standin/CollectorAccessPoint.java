// Stand-in for the collector's Wi-Fi access point (the data logger at 10.10.100.254), on ports of this machine.
// Web pages (Basic auth admin:admin): wireless.html shows the station settings, do_step_neth.html keeps the ones it
// receives, up_succ.html with HF_PROCESS_CMD=RESTART restarts the collector onto them. url() is the value for the
// setting "collector.web". dropLinkAt(page) makes the phone's link to the access point drop at that page.
// TCP (tcpPort(), for the setting "collector.tcp.port"): the logger frames "A5 ... 15" that carry Modbus RTU to the
// inverter's registers (registers) and its reply back, and the 1E05 ("02 ... 03") and 1E0B ("595A ...") inverters'
// own frames, passed to the registers as they are; a TCP link that starts with none of these carries AT command
// lines instead. AT side: the search probe and AT commands also as datagrams on a UDP port (udpPort(), setting
// "collector.udp.port"). It keeps the station settings it receives (the web pages' too), checks the device password
// (AT+YZLOGIN), reports its inverter's type (AT+GETGTWT: sensor) and, restarted (AT+Z or the web page), joins the
// router in range when the settings match it: its station link and address then report that network, and onJoined
// runs (the collector reports itself there).
// useAsCollector() points the settings collector.host, collector.udp.port, collector.tcp.port and collector.web at it.
package standin;

import android.util.Base64;
import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectorAccessPoint {
    private static final String TAG = "CollectorAP";
    private final Map<String, String> stationSettings = new LinkedHashMap<>();
    private final String authorization = "Basic " + Base64.encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    private HttpServer http;
    private ServerSocket tcp;
    private final long startTime = System.currentTimeMillis();
    /** The inverter's registers, read and written through the logger frames. */
    public final ModbusRegisters registers = new ModbusRegisters();
    private volatile String dropLinkAt;
    private volatile boolean restarted;
    private DatagramSocket udp;
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private String devicePassword;
    /** The type of the inverter behind the collector, as AT+GETGTWT reports it. */
    public volatile String sensor = "";
    private String routerSsid, routerPassword;
    private volatile boolean joined;
    private volatile boolean silent;
    private Runnable onJoined;
    public final String mac = "F0FE6B1A2B3C";

    /** Starts the web pages on 127.0.0.1:port (0: any free port). */
    public CollectorAccessPoint start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        tcp = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
        thread("collector-tcp-accept", () -> {
            while (!tcp.isClosed()) {
                try {
                    Socket socket = tcp.accept();
                    thread("collector-tcp", () -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
        udp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        thread("collector-udp", this::serveUdp);
        return this;
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public int udpPort() {
        return udp.getLocalPort();
    }

    /** Points the app's collector settings (address, ports, web pages) at this stand-in. */
    public CollectorAccessPoint useAsCollector() {
        System.setProperty("collector.host", "127.0.0.1");
        System.setProperty("collector.udp.port", String.valueOf(udpPort()));
        System.setProperty("collector.tcp.port", String.valueOf(tcpPort()));
        System.setProperty("collector.web", url());
        return this;
    }

    /** The device password AT+YZLOGIN checks (null: any). */
    public CollectorAccessPoint devicePassword(String password) {
        devicePassword = password;
        return this;
    }

    /** The router in range, which the collector joins after a restart when its station settings match. */
    public CollectorAccessPoint router(String ssid, String password) {
        routerSsid = ssid;
        routerPassword = password;
        return this;
    }

    /** Runs (on a stand-in thread) when the collector has joined the router after a restart. */
    public CollectorAccessPoint onJoined(Runnable onJoined) {
        this.onJoined = onJoined;
        return this;
    }

    /** A silent collector takes connections and datagrams and answers nothing. */
    public void silent(boolean silent) {
        this.silent = silent;
    }

    public boolean isJoined() {
        return joined;
    }

    /** The AT commands received, in order. */
    public List<String> getCommands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (udp != null) udp.close();
        try {
            if (tcp != null) tcp.close();
        } catch (IOException ignored) {
        }
    }

    /** One TCP link: each logger frame gets its reply; a frame failing its checks, or Modbus the inverter ignores, none. */
    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            int start = in.read();
            if (start >= 0 && start != 0xA5 && start != 0x02 && start != 0x59) {
                serveAt(start, in, out);
                return;
            }
            for (int first = start; first >= 0; first = in.read()) {
                if (first == 0x02 || first == 0x59) {
                    byte[] reply = registers.answer(inverterFrame(in, first));
                    if (reply != null) out.write(reply);
                    continue;
                }
                if (first != 0xA5) continue;
                byte[] head = readFully(in, 2);
                int len = (head[0] & 0xFF) | (head[1] & 0xFF) << 8;
                byte[] rest = readFully(in, 8 + len + 2);
                byte[] frame = new byte[3 + rest.length];
                frame[0] = (byte) 0xA5;
                System.arraycopy(head, 0, frame, 1, 2);
                System.arraycopy(rest, 0, frame, 3, rest.length);
                byte[] reply = loggerReply(frame);
                if (reply != null) out.write(reply);
            }
        } catch (IOException e) {
            Log.i(TAG, "TCP link closed: " + e);
        }
    }

    /** The rest of an inverter's frame: up to the end mark 03, or the 1E0B header, the words written and the CRC. */
    private static byte[] inverterFrame(InputStream in, int first) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(first);
        if (first == 0x02) {
            for (int b = 0; b != 0x03; f.write(b)) {
                if ((b = in.read()) < 0) throw new IOException("link closed");
            }
        } else {
            byte[] head = readFully(in, 9);
            f.write(head, 0, 9);
            int words = head[4] == 2 ? (head[7] & 0xFF) | (head[8] & 0xFF) << 8 : 0;
            f.write(readFully(in, 2 * words + 2), 0, 2 * words + 2);
        }
        return f.toByteArray();
    }

    private byte[] loggerReply(byte[] f) {
        int n = f.length;
        if (n < 29 || f[n - 1] != 0x15 || f[n - 2] != checksum(f, 1, n - 2) || f[3] != 0x10 || f[4] != 0x45) return null;
        byte[] modbus = registers.answer(java.util.Arrays.copyOfRange(f, 26, n - 2));
        if (modbus == null) return null;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(27 + modbus.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 0xA5).putShort((short) (14 + modbus.length)).put((byte) 0x10).put((byte) 0x15);
        b.put(f, 5, 6).put((byte) 2).put((byte) 1);
        b.putInt((int) ((System.currentTimeMillis() - startTime) / 1000)).putInt(0).putInt(0).put(modbus);
        byte[] reply = b.array();
        reply[reply.length - 2] = checksum(reply, 1, reply.length - 2);
        reply[reply.length - 1] = 0x15;
        return reply;
    }

    private static byte checksum(byte[] b, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) sum += b[i] & 0xFF;
        return (byte) sum;
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int got = 0, r; got < n; got += r) {
            if ((r = in.read(b, got, n - got)) < 0) throw new IOException("link closed");
        }
        return b;
    }

    public void dropLinkAt(String page) {
        dropLinkAt = page;
    }

    public synchronized Map<String, String> getStationSettings() {
        return new LinkedHashMap<>(stationSettings);
    }

    public boolean isRestarted() {
        return restarted;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = readForm(exchange.getRequestBody());
        if (page.equals(dropLinkAt)) {
            exchange.close();
            return;
        }
        if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"collector\"");
            reply(exchange, 401, "<html><body>401 Unauthorized</body></html>");
            return;
        }
        switch (page) {
            case "wireless.html":
                reply(exchange, 200, "<html><body><form action=\"do_step_neth.html\" method=\"post\">"
                        + "<input name=\"sta_setting_ssid\" value=\"" + getStationSettings().getOrDefault("sta_setting_ssid", "")
                        + "\"></form></body></html>");
                break;
            case "do_step_neth.html":
                synchronized (this) {
                    stationSettings.putAll(form);
                }
                Log.i(TAG, "station settings saved: " + form);
                reply(exchange, 200, "<html><body>Settings saved. <a href=\"up_succ.html\">Restart</a></body></html>");
                break;
            case "up_succ.html":
                if ("RESTART".equals(form.get("HF_PROCESS_CMD"))) restart();
                reply(exchange, 200, "<html><body>Restarting...</body></html>");
                break;
            default:
                reply(exchange, 404, "<html><body>404 Not Found</body></html>");
        }
    }

    private void restart() {
        restarted = true;
        Map<String, String> station = getStationSettings();
        Log.i(TAG, "restarting onto station " + station.get("sta_setting_ssid"));
        joined = routerSsid != null && routerSsid.equals(station.get("sta_setting_ssid"))
                && routerPassword.equals(station.getOrDefault("sta_setting_wpakey", ""));
        if (joined && onJoined != null) onJoined.run();
    }

    /** The reply to one search probe or AT command. */
    synchronized String answer(String text) {
        String cmd = text.trim();
        commands.add(cmd);
        if (cmd.equals("HF-A11ASSISTHREAD") || cmd.equals("WIFIKIT-214028-READ")) return "10.10.100.254," + mac + ",HF-LPB100";
        if (cmd.equals("+ok")) return "+ok";
        int eq = cmd.indexOf('=');
        String key = (eq < 0 ? cmd : cmd.substring(0, eq)).toUpperCase();
        String[] a = eq < 0 ? new String[0] : cmd.substring(eq + 1).split(",", -1);
        switch (key) {
            case "AT+VER":
                return "+ok=HF-LPB100 V1.0.25";
            case "AT+YZLOGIN":
                if (devicePassword == null) return "+ok";
                if (a.length == 0 || a[0].isEmpty()) return "+ERR=-3000";
                return devicePassword.equals(a[0]) ? "+ok" : "+ERR=-3002";
            case "AT+WSSSID":
                if (a.length == 0) return "+ok=" + stationSettings.getOrDefault("sta_setting_ssid", "");
                stationSettings.put("sta_setting_ssid", a[0]);
                return "+ok";
            case "AT+WSKEY":
                if (a.length == 0) {
                    return "+ok=" + stationSettings.getOrDefault("sta_setting_auth", "OPEN") + "," + stationSettings.getOrDefault("sta_setting_encry", "NONE")
                            + (stationSettings.containsKey("sta_setting_wpakey") ? "," + stationSettings.get("sta_setting_wpakey") : "");
                }
                if (a.length < 2) return "+ERR=-4";
                stationSettings.put("sta_setting_auth", a[0]);
                stationSettings.put("sta_setting_encry", a[1]);
                stationSettings.put("sta_setting_wpakey", a.length > 2 ? fromHex(a[2]) : "");
                return "+ok";
            case "AT+IGCPW":
            case "AT+YWFPW":
                if (a.length != 3) return "+ERR=-4";
                stationSettings.put("sta_setting_ssid", fromHex(a[1]));
                stationSettings.put("sta_setting_wpakey", "none".equals(a[2]) ? "" : fromHex(a[2]));
                return "+ok";
            case "AT+WMODE":
                if (a.length == 0) return "+ok=" + stationSettings.getOrDefault("wifi_mode", "AP");
                stationSettings.put("wifi_mode", a[0]);
                return "+ok";
            case "AT+WSLK":
                return "+ok=" + (joined ? routerSsid + "(" + mac + ")" : "Disconnected");
            case "AT+WANN":
                return joined ? "+ok=DHCP,192.168.1.20,255.255.255.0,192.168.1.1,192.168.1.1" : "+ok=DHCP,0.0.0.0,0.0.0.0,0.0.0.0,0.0.0.0";
            case "AT+GETGTWT":
                return "+ok=" + sensor;
            case "AT+FAPSTA":
            case "AT+RSTCOUNT":
            case "AT+YZNETCHECK":
                return "+ok";
            case "AT+Z":
                restart();
                return "+ok";
            default:
                return "+ERR=-2";
        }
    }

    private void serveUdp() {
        byte[] buf = new byte[1024];
        while (!udp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                udp.receive(in);
                String reply = answer(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                if (reply == null || silent) continue;
                byte[] out = (reply + "\r\n").getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                if (!udp.isClosed()) Log.w(TAG, "UDP: " + e);
            }
        }
    }

    /** AT command lines on a TCP link (first: its first byte). */
    private void serveAt(int first, InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = first; b >= 0; b = in.read()) {
            if (b != '\n') {
                line.write(b);
                continue;
            }
            String reply = answer(line.toString("UTF-8"));
            line.reset();
            if (reply != null && !silent) out.write((reply + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String fromHex(String hex) {
        if ("NONE".equalsIgnoreCase(hex)) return "";
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(b, StandardCharsets.UTF_8);
    }

    private static void thread(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        t.start();
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
