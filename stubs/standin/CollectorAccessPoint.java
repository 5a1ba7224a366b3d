// Stand-in for the collector's Wi-Fi access point (the data logger at 10.10.100.254), on ports of this machine.
// Web pages (Basic auth admin:admin): wireless.html shows the station settings, do_step_neth.html keeps the ones it
// receives, up_succ.html with HF_PROCESS_CMD=RESTART restarts the collector onto them. url() is the value for the
// setting "collector.web". dropLinkAt(page) makes the phone's link to the access point drop at that page.
// TCP (tcpPort(), for the setting "collector.tcp.port"): the logger frames "A5 ... 15" that carry Modbus RTU to the
// inverter's registers (registers) and its reply back.
package standin;

import android.util.Base64;
import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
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

    /** Starts the web pages on 127.0.0.1:port (0: any free port). */
    public CollectorAccessPoint start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        tcp = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!tcp.isClosed()) {
                try {
                    Socket socket = tcp.accept();
                    Thread link = new Thread(() -> serve(socket), "collector-tcp");
                    link.setDaemon(true);
                    link.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "collector-tcp-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        try {
            if (tcp != null) tcp.close();
        } catch (IOException ignored) {
        }
    }

    /** One TCP link: each logger frame gets its reply; a frame failing its checks, or Modbus the inverter ignores, none. */
    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            for (int first; (first = in.read()) >= 0; ) {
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
                if ("RESTART".equals(form.get("HF_PROCESS_CMD"))) {
                    restarted = true;
                    Log.i(TAG, "restarting onto station " + getStationSettings().get("sta_setting_ssid"));
                }
                reply(exchange, 200, "<html><body>Restarting...</body></html>");
                break;
            default:
                reply(exchange, 404, "<html><body>404 Not Found</body></html>");
        }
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
