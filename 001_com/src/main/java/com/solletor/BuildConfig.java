package com.solletor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fp.cheapoair";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cheapoairLive";
  public static final int VERSION_CODE = 1320;
  public static final String VERSION_NAME = "4.281.0";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
