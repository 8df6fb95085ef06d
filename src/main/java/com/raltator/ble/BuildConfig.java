package com.raltator.ble;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.raltator.ble";

  public static final String BUILD_TYPE = "release";

  public static final boolean ENABLE_LOCAL_FLAG = false;
}
