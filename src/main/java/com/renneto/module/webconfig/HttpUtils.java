/*
 * Performs blocking HTTP GET and POST requests with HttpURLConnection and reports the outcome
 * through a ResponseCallback. Both request methods set the shared timeout and JSON content
 * headers, then add the caller's headers, and then send the request. They read the whole response
 * when the status is 200 and disconnect in a finally block. The callback gets onResult(true, body)
 * on 200, onResult(false, "") on any other status, and onError when something throws. The
 * remaining helpers percent-encode text and build Basic Authorization header values.
 */
package com.renneto.module.webconfig;

import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Utility class for HTTP operations
 */
public class HttpUtils {

  /**
   * Send GET request without cookies
   */
  public static final void sendGetRequest(String url, HashMap<String, String> headers, ResponseCallback callback) {
    // A null or empty URL returns without calling the callback, so a caller waiting on it never
    // hears back.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    HttpURLConnection conn = null;
    try {
      // A non-HTTP URL makes this cast throw, and the catch below turns that into onError.
      conn = (HttpURLConnection) new URL(url).openConnection();
      if (conn == null) {
        if (callback != null) {
          callback.onError(new Exception("conn is null"));
        }
        return;
      }

      conn.setRequestMethod("GET");
      conn.setConnectTimeout(RouterConstants.TIMEOUT_MS);
      conn.setReadTimeout(RouterConstants.TIMEOUT_MS);
      conn.setDoInput(true);
      conn.setDoOutput(false);
      conn.setRequestProperty("Connection", "keep-alive");
      conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
      conn.setRequestProperty("Accept", "application/json;charset=utf-8");

      // addRequestProperty appends rather than replaces, so a caller header such as Accept is sent
      // next to the default value set above.
      if (headers != null && !headers.isEmpty()) {
        for (String key : headers.keySet()) {
          conn.addRequestProperty(key, headers.get(key));
        }
      }

      conn.connect();

      // Only exactly 200 counts as success; any other status, for example 302 or 401, gives
      // onResult(false, "").
      if (200 == conn.getResponseCode()) {
        InputStream is = conn.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine strips line breaks, so a multi-line body reaches the callback joined into a
        // single line.
        while ((line = reader.readLine()) != null) {
          sb.append(line);
        }
        if (callback != null) {
          callback.onResult(true, sb.toString());
        }
      } else {
        if (callback != null) {
          callback.onResult(false, "");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Timeouts, connection failures and exceptions raised while building the body all end here.
      if (callback != null) {
        callback.onError(e);
      }
    } finally {
      // conn is still null when new URL or openConnection threw, so there is nothing to
      // disconnect.
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  /**
   * Send POST request; the JSON body is sent as JSON text when sendJson is set, else as form fields
   */
  public static final void sendPostRequest(String url, HashMap<String, String> headers, HashMap<String, String> formParams, JSONObject body, boolean sendJson, ResponseCallback callback) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    HttpURLConnection conn = null;
    try {
      conn = (HttpURLConnection) new URL(url).openConnection();
      if (conn == null) {
        if (callback != null) {
          callback.onError(new Exception("conn is null"));
        }
        return;
      }

      conn.setRequestMethod("POST");
      conn.setConnectTimeout(RouterConstants.TIMEOUT_MS);
      conn.setReadTimeout(RouterConstants.TIMEOUT_MS);
      conn.setDoInput(true);
      // Output must be enabled before getOutputStream is called below, or writing the body throws.
      conn.setDoOutput(true);
      conn.setRequestProperty("Connection", "keep-alive");
      conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
      conn.setRequestProperty("Accept", "application/json;charset=utf-8");

      if (headers != null && !headers.isEmpty()) {
        for (String key : headers.keySet()) {
          conn.addRequestProperty(key, headers.get(key));
        }
      }

      // Fields are joined as &key=value without any encoding, and substring(1) drops the leading
      // ampersand, so {a=1, b=2} gives a=1&b=2 in HashMap iteration order.
      if (formParams != null && !formParams.isEmpty()) {
        StringBuilder sb = new StringBuilder();
        for (String key : formParams.keySet()) {
          sb.append("&");
          sb.append(key);
          sb.append("=");
          sb.append(formParams.get(key));
        }
        conn.getOutputStream().write(sb.substring(1).getBytes(StandardCharsets.UTF_8));
      }

      // With sendJson false, each JSON entry is written as key=value in the same way as the form
      // fields, using the text that getString returns.
      if (body != null) {
        if (sendJson) {
          conn.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        } else {
          StringBuilder sb = new StringBuilder();
          Iterator<String> keys = body.keys();
          while (keys.hasNext()) {
            String key = keys.next();
            sb.append("&");
            sb.append(key);
            sb.append("=");
            sb.append(body.getString(key));
          }
          // An empty body object leaves sb empty, so substring(1) throws and the request ends in
          // onError.
          conn.getOutputStream().write(sb.substring(1).getBytes(StandardCharsets.UTF_8));
        }
      }

      conn.getOutputStream().flush();
      // The output stream is already open at this point, so connect is ignored as a repeat call
      // and the response is requested by getResponseCode.
      conn.connect();

      if (200 == conn.getResponseCode()) {
        InputStream is = conn.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          sb.append(line);
        }
        if (callback != null) {
          callback.onResult(true, sb.toString());
        }
      } else {
        if (callback != null) {
          callback.onResult(false, "");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onError(e);
      }
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  /**
   * URL encode a string
   */
  public static String urlEncode(String text) {
    // Null or empty text comes back unchanged; other text becomes UTF-8 percent-encoding with
    // spaces as '+', so "my wifi" gives "my+wifi".
    if (TextUtils.isEmpty(text)) {
      return text;
    }
    try {
      return URLEncoder.encode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return text;
    }
  }

  /**
   * Build default Basic Authentication header
   */
  public static String defaultAuthorization() {
    return buildBasicAuth(RouterConstants.DEFAULT_USERNAME, RouterConstants.DEFAULT_PASSWORD);
  }

  /**
   * Build Basic Authentication header
   */
  public static String buildBasicAuth(String username, String password) {
    String credentials = username + ":" + password;
    String authHeader = "Basic " + Base64.encodeToString(
        credentials.getBytes(StandardCharsets.UTF_8),
        Base64.NO_WRAP
    );
    // NO_WRAP already keeps the Base64 output on one line; the replace also strips any CRLF that
    // would otherwise break the header value.
    return authHeader.replace("\r\n", "");
  }
}
