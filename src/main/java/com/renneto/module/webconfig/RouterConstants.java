package com.renneto.module.webconfig;

/**
 * Constants for router configuration endpoints
 */
public class RouterConstants {
  /**
   * ROUTER_HOST must keep the same host, since it is sent as the Host header for this URL.
   */
  public static final String BASE_URL = "http://10.10.100.254/";
  public static final String ACCEPT_HEADER = "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7";
  public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/114.0";

  // API Endpoints
  public static final String WIRELESS_PAGE_URL = BASE_URL + "wireless.html";
  /**
   * The save request posts to this URL, with WIRELESS_URL as the referer.
   */
  public static final String DO_STEP_NETH_URL = BASE_URL + "do_step_neth.html";
  /**
   * The restart request posts to this URL. Its referer is a literal in RouterApi that does not
   * follow BASE_URL.
   */
  public static final String UP_SUCC_URL = BASE_URL + "up_succ.html";
  public static final String SUCCESS_URL = BASE_URL + "success.html";

  public static final String ROUTER_HOST = "10.10.100.254";
  public static final String HOME_URL = BASE_URL;
  public static final String WIRELESS_URL = BASE_URL + "wireless.html";
  public static final String AUTO_RESTART_URL = BASE_URL + "autorestart.html";
  public static final String UPDATE_URL = BASE_URL + "update.html";

  // Authentication (default credentials)
  public static final String DEFAULT_USERNAME = "admin";
  /**
   * Used only when the caller gives no Authorization.
   */
  public static final String DEFAULT_PASSWORD = "admin";

  /**
   * The address of a page under BASE_URL at the collector's web address: the setting "collector.web" (system
   * property), BASE_URL by default.
   */
  public static String atCollector(String url) {
    return System.getProperty("collector.web", BASE_URL) + url.substring(BASE_URL.length());
  }

  // HTTP timeout (milliseconds)
  public static final int TIMEOUT_MS = 10000;
}
