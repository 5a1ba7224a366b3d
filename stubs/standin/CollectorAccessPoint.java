// Stand-in for the collector's Wi-Fi access point (the data logger at 10.10.100.254), on ports of this machine.
// Web pages (Basic auth admin:admin): wireless.html shows the station settings, do_step_neth.html keeps the ones it
// receives, up_succ.html with HF_PROCESS_CMD=RESTART restarts the collector onto them. url() is the value for the
// setting "collector.web". dropLinkAt(page) makes the phone's link to the access point drop at that page.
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class CollectorAccessPoint {
    private static final String TAG = "CollectorAP";
    private final Map<String, String> stationSettings = new LinkedHashMap<>();
    private final String authorization = "Basic " + Base64.encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    private HttpServer http;
    private volatile String dropLinkAt;
    private volatile boolean restarted;

    /** Starts the web pages on 127.0.0.1:port (0: any free port). */
    public CollectorAccessPoint start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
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
