package com.renneto.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeepLinkSchema implements Serializable {

    private String schema;
    private String host;
    private String path;
    private int port;
    /**
     * Filled only by parse, and a repeated key keeps the last value. getQueryParams hands out this
     * same map, so changes made through it show up in toRNParamString.
     */
    private final Map<String, String> queryParams = new HashMap<>();

    private DeepLinkSchema() {}

    public static DeepLinkSchema parse(String schemaStr) {
        if (TextUtils.isEmpty(schemaStr)) {
            throw new IllegalArgumentException("params schemaStr can't be NULL or empty!");
        }

        DeepLinkSchema schema = new DeepLinkSchema();

        if (!schemaStr.contains("://")) {
            throw new IllegalArgumentException("illegal format for schema");
        }
        String[] split = schemaStr.split("://");
        schema.schema = split[0];
        if (TextUtils.isEmpty(split[1])) {
            throw new IllegalArgumentException("illegal format for schema");
        }
        // Parse the content behind the scheme
        if (split[1].contains("/")) {
            // split order: host,path,params
            int i = split[1].indexOf("/");
            schema.host = split[1].substring(0, i);
            if (schema.host.contains(":")) {
                String[] hostPort = schema.host.split(":");
                schema.host = hostPort[0];
                try {
                    schema.port = Integer.parseInt(hostPort[1]);
                } catch (Exception ex) {
                    throw new IllegalArgumentException("illegal port value");
                }
            }
            // The path keeps its leading '/', and port stays 0 when no ':' follows the host.
            // Without any '/', the else branch keeps the whole remainder, ':port' included, as the
            // host and leaves path null.
            schema.path = split[1].substring(i);
            if (schema.path.contains("?")) {
                String[] sp = schema.path.split("\\?", -1);
                schema.path = sp[0];
                if (!TextUtils.isEmpty(sp[1])) {
                    List<String> params = new ArrayList<>();
                    if (sp[1].contains("&")) {
                        // the url contains multiple params, parse one by one
                        params.addAll(Arrays.asList(sp[1].split("&")));
                    } else {
                        params.add(sp[1]);
                    }
                    for (String item : params) {
                        if (item != null && item.contains("=")) {
                            // The -1 limit keeps an empty value, so "flag=" maps flag to "". In
                            // "a=b=c", only "b" is stored for a.
                            String[] pi = item.trim().split("=", -1);
                            if (!TextUtils.isEmpty(pi[0])) {
                                schema.queryParams.put(pi[0], pi[1]);
                            } else {
                                throw new IllegalArgumentException(
                                        "illegal params value, key can't be NULL or empty");
                            }
                        } else {
                            throw new IllegalArgumentException("illegal params value");
                        }
                    }
                }
            }
        } else {
            schema.host = split[1];
        }
        return schema;
    }

    public String getSchema() {
        return schema;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public int getPort() {
        return port;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public String queryStringParams(String queryKey, String defaultVal) {
        // Uses containsKey rather than a null check, so a key present with an empty value returns
        // "", not defaultVal.
        return queryParams.containsKey(queryKey) ? queryParams.get(queryKey) : defaultVal;
    }

    /**
     * translate the schema content into json string format
     * like : {"targetPage":"/index","params":{"content":"valuename","index":"1"}}
     */
    public String toRNParamString() {
        // A null path makes org.json drop targetPage, and the params object appears only when the
        // map is non-empty. Any JSON failure is logged and yields "".
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("targetPage", this.path);
            if (!queryParams.isEmpty()) {
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                paramJson.put("params", jsonObject);
            }
            return paramJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERROR", "toRNParamString: " + e.toString());
        }
        return "";
    }

}
