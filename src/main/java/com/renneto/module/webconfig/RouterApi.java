/*
 * Builds the three requests of the device's web setup flow: a GET of the wireless page, a form
 * POST of the station WiFi settings and a form POST that restarts the device. Each request sends a
 * Basic Authorization header plus browser-like Accept, Host and Referer headers. Each URL is
 * resolved through RouterConstants.atCollector, so a system property can change where it points.
 * Results and errors go straight to the given callback.
 */
package com.renneto.module.webconfig;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Router API for device configuration
 */
public class RouterApi {

  /**
   * Load wireless configuration page
   */
  public static void loadWirelessPage(String Authorization, ResponseCallback callback) {
    HashMap<String, String> headers = new HashMap<>();
    headers.put("Authorization", Authorization);
    headers.put("Accept", RouterConstants.ACCEPT_HEADER);
    headers.put("Host", RouterConstants.ROUTER_HOST);
    headers.put("Referer", RouterConstants.BASE_URL);

    HttpUtils.sendGetRequest(RouterConstants.atCollector(RouterConstants.WIRELESS_PAGE_URL), headers, callback);
  }

  /**
   * Restart the device
   */
  public static void restartDevice(String Authorization, ResponseCallback callback) {
    HashMap<String, String> headers = new HashMap<>();
    headers.put("Authorization", Authorization);
    headers.put("Accept", RouterConstants.ACCEPT_HEADER);
    headers.put("Host", RouterConstants.ROUTER_HOST);
    headers.put("Referer", "http://10.10.100.254/autorestart.html");


    // Because sendJson is false below, this command is sent as the form body
    // HF_PROCESS_CMD=RESTART.
    JSONObject body = new JSONObject();
    try {
      body.put("HF_PROCESS_CMD", "RESTART");
    } catch (JSONException e) {
      if (callback != null) {
        callback.onError(e);
      }
      return;
    }

    HttpUtils.sendPostRequest(RouterConstants.atCollector(RouterConstants.UP_SUCC_URL), headers, null, body, false, callback);
  }

  /**
   * Save WiFi settings
   */
  public static void saveWifiSettings(String ssid, String password, String Authorization, ResponseCallback callback) {
    // A null or empty password selects an open network, with auth OPEN, encryption NONE and an
    // empty WPA key; any other password selects WPA2PSK with AES.
    boolean isOpenNetwork = TextUtils.isEmpty(password);

    HashMap<String, String> headers = new HashMap<>();
    headers.put("Authorization", Authorization);
    headers.put("Accept", RouterConstants.ACCEPT_HEADER);
    headers.put("Host", RouterConstants.ROUTER_HOST);
    headers.put("Referer", RouterConstants.WIRELESS_URL);

    JSONObject body = new JSONObject();
    try {
      body.put("sta_setting_encry", isOpenNetwork ? "NONE" : "AES");
      body.put("sta_setting_auth", isOpenNetwork ? "OPEN" : "WPA2PSK");
      body.put("wifi_mode", "APSTA");
      // The SSID and key are percent-encoded here because sendPostRequest joins form fields
      // without encoding; otherwise an SSID containing & would split the body.
      body.put("sta_setting_ssid", HttpUtils.urlEncode(ssid));
      body.put("sta_setting_auth_sel", isOpenNetwork ? "OPENNONE" : "WPA2PSK");
      body.put("sta_setting_encry_sel", "AES");
      body.put("sta_setting_wepkey", "");
      body.put("sta_setting_wpakey", isOpenNetwork ? "" : HttpUtils.urlEncode(password));
      body.put("wan_setting_dhcp", "DHCP");
    } catch (JSONException e) {
      if (callback != null) {
        callback.onError(e);
      }
      return;
    }

    HttpUtils.sendPostRequest(RouterConstants.atCollector(RouterConstants.DO_STEP_NETH_URL), headers, null, body, false, callback);
  }
}
