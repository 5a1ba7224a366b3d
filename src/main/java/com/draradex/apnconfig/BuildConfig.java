package com.draradex.apnconfig;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.draradex.apnconfig";
  public static final String BUILD_TYPE = "release";
}
