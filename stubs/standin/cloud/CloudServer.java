// Stand-in for the app's cloud HTTP API, on a port of this machine. It answers the calls the app makes from a data
// file of users, collectors, devices, plants and local-mode protocol files by product (cloud.json beside this file is
// the seed), reads it at start and writes it back after each change. Calls other than login and the log-point upload
// need a user's token in "authorization".
// url() is the value for the setting "cloud.api".
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

public class CloudServer {
    public static final Path SEED = Paths.get("stubs/standin/cloud/cloud.json");
    private static final String DEVICE = "/device-s/device/";
    private static final String STATION = "/station-s/station/";
    private final Path file;
    private JSONObject data;
    private HttpServer http;

    public CloudServer(Path file) {
        this.file = file;
    }

    /** A server on a fresh copy of the seed at file. */
    public static CloudServer seeded(Path file) throws IOException {
        Files.copy(SEED, file, StandardCopyOption.REPLACE_EXISTING);
        return new CloudServer(file);
    }

    /** Reads the data file and answers on 127.0.0.1:port (0: any free port). */
    public CloudServer start(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Feature.OrderedField);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** What the server holds now. */
    public synchronized JSONObject data() {
        return JSON.parseObject(data.toJSONString());
    }

    /** The collector or device sn sends the server a data frame now (from one it does not know, it drops it). */
    public synchronized void frame(String sn) {
        JSONObject found = find(sn);
        if (found == null) return;
        found.put("lastFrameTime", System.currentTimeMillis() / 1000);
        try {
            save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        if (path.equals("/oauth-s/oauth/token")) {
            for (Object u : data.getJSONArray("users")) {
                JSONObject user = (JSONObject) u;
                if (user.getString("username").equals(query.get("username")) && user.getString("password").equals(query.get("password"))) {
                    reply(exchange, 200, new JSONObject().fluentPut("accessToken", user.getString("token")));
                    return;
                }
            }
            reply(exchange, 412, error("USER_PASSWORD_ERROR", "wrong username or password"));
        } else if (path.equals("/backyard-s/log-point/add")) {
            add("logPoints", body, exchange);
        } else if (!hasToken(exchange.getRequestHeaders().getFirst("authorization"))) {
            reply(exchange, 401, error("TOKEN_INVALID", "log in first"));
        } else if (path.equals("/backyard-s/wifi/config/add-log")) {
            add("loggerRecords", body, exchange);
        } else if (path.equals("/deviceConfig-s/local/config")) {
            JSONObject protocol = data.getJSONObject("protocols").getJSONObject(query.getOrDefault("productId", ""));
            reply(exchange, protocol == null ? 404 : 200, protocol == null ? error("NOT_FOUND", "no protocol file") : protocol);
        } else if (path.equals("/device-s/collector/list")) {
            JSONArray collectors = new JSONArray();
            for (Object c : data.getJSONArray("collectors")) {
                collectors.add(new JSONObject(true).fluentPut("sn", ((JSONObject) c).get("sn")).fluentPut("version", ((JSONObject) c).get("version")));
            }
            reply(exchange, 200, new JSONObject().fluentPut("result", collectors.toJSONString()));
        } else if (path.equals(DEVICE + "list")) {
            JSONArray list = new JSONArray();
            for (Object sn : JSON.parseArray(body)) {
                JSONObject found = find(String.valueOf(sn));
                if (found != null) {
                    list.add(new JSONObject().fluentPut("sn", sn).fluentPut("value", found.getString("lastFrameTime"))
                            .fluentPut("lastFrameTime", found.getString("lastFrameTime")));
                }
            }
            reply(exchange, 200, new JSONObject().fluentPut("deviceList", list));
        } else if (path.equals("/station-s/device/detail")) {
            JSONObject ask = JSON.parseObject(body);
            JSONObject device = findBy("devices", "id", ask.getString("deviceId"));
            JSONObject plant = ask.getString("plantId") == null ? null : findBy("plants", "id", ask.getString("plantId"));
            if (device == null || (plant != null && !plant.getJSONArray("deviceIds").contains(device.getString("id")))) {
                reply(exchange, 404, error("DEVICE_NOT_FOUND", "no device " + ask.getString("deviceId")));
            } else {
                reply(exchange, 200, new JSONObject(true).fluentPut("name", device.get("name")).fluentPut("type", device.get("type"))
                        .fluentPut("deviceSn", device.get("sn")).fluentPut("deviceState", device.get("deviceState"))
                        .fluentPut("productId", device.get("productId")).fluentPut("timeZone", device.get("timeZone"))
                        .fluentPut("collectionTime", device.get("lastFrameTime")));
            }
        } else if (path.equals("/station-s/device/system/list")) {
            JSONObject device = findBy("devices", "id", JSON.parseObject(body).getString("deviceId"));
            reply(exchange, 200, new JSONObject().fluentPut("common", device == null ? new JSONArray() : device.getJSONArray("systems")));
        } else if (path.startsWith(STATION)) {
            String[] parts = path.substring(STATION.length()).split("/");
            JSONObject plant = findBy("plants", "id", parts[0]);
            if (plant == null) {
                reply(exchange, 404, error("STATION_NOT_FOUND", "no plant " + parts[0]));
            } else if (path.endsWith("/device/delete")) {
                for (Object id : JSON.parseArray(body)) {
                    plant.getJSONArray("deviceIds").remove(String.valueOf(id));
                }
                save();
                reply(exchange, 200, new JSONObject());
            } else if (parts.length == 3 && parts[1].equals("relation")) {
                String kind = parts[2];
                JSONArray all = plant.getJSONArray(kind.equals("business") ? "businesses" : kind + "s");
                int size = Integer.parseInt(query.getOrDefault("size", "10"));
                int from = Math.min(all.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size);
                JSONArray data = new JSONArray();
                for (Object card : all.subList(from, Math.min(all.size(), from + size))) {
                    data.add(kind.equals("business") ? new JSONObject().fluentPut("orgDto", new JSONObject().fluentPut("org", card))
                            : new JSONObject().fluentPut(kind.equals("user") ? "userInfoDto" : "orgUserDto", new JSONObject().fluentPut("userInfo", card)));
                }
                reply(exchange, 200, new JSONObject().fluentPut("data", data));
            } else {
                reply(exchange, 404, error("NOT_FOUND", path));
            }
        } else if (path.startsWith(DEVICE)) {
            String[] parts = path.substring(DEVICE.length()).split("/");
            JSONObject found = find(parts[0]);
            boolean collector = found != null && data.getJSONArray("collectors").contains(found);
            if (found == null || (parts.length > 1 && !collector)) {
                reply(exchange, 404, error("DEVICE_NOT_FOUND", "no device " + parts[0]));
            } else if (parts.length == 1) {
                reply(exchange, 200, found);
            } else if (parts[1].equals("data-point")) {
                JSONArray points = found.getJSONArray("dataPoints");
                int page = Integer.parseInt(query.getOrDefault("page", "0"));
                reply(exchange, 200, page < points.size() ? points.getJSONObject(page) : new JSONObject());
            } else if (parts[1].equals("history")) {
                reply(exchange, 200, new JSONObject().fluentPut("key", "localCommMode").fluentPut("value", found.getString("localCommMode"))
                        .fluentPut("localCommMode", found.getString("localCommMode")).fluentPut("loggerData", found.toJSONString()));
            } else {
                reply(exchange, 404, error("NOT_FOUND", path));
            }
        } else {
            reply(exchange, 404, error("NOT_FOUND", path));
        }
    }

    private boolean hasToken(String token) {
        for (Object u : data.getJSONArray("users")) {
            if (((JSONObject) u).getString("token").equals(token)) return true;
        }
        return false;
    }

    private JSONObject findBy(String list, String key, String value) {
        for (Object o : data.getJSONArray(list)) {
            if (((JSONObject) o).getString(key) != null && ((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        }
        return null;
    }

    private JSONObject find(String sn) {
        JSONObject collector = findBy("collectors", "sn", sn);
        return collector != null ? collector : findBy("devices", "sn", sn);
    }

    private void add(String list, String body, HttpExchange exchange) throws IOException {
        data.getJSONArray(list).addAll(JSON.parseArray(body));
        save();
        reply(exchange, 200, new JSONObject());
    }

    private void save() throws IOException {
        Files.write(file, JSON.toJSONString(data, SerializerFeature.PrettyFormat).getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject error(String code, String message) {
        return new JSONObject().fluentPut("errorCode", code).fluentPut("errorMsg", message);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        return body.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int status, JSONObject json) throws IOException {
        byte[] bytes = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
