package com.draradex.solarmanbusiness;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.draradex.solarmanbusiness";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencentHome";
  public static final String FLAVOR_CHANNEL = "tencent";
  public static final String FLAVOR_APP = "home";
  public static final int VERSION_CODE = 250;
  public static final String VERSION_NAME = "1.14.4";
  public static final String CHANNEL = "tencent";
  public static final boolean ENABLE_LOG = true;
  public static final boolean ENABLE_MOCK = false;
  public static final String EXTRA_TAG = "";
  public static final String API_BASE_URL = "https://api.vendor-cloud.example";
}
