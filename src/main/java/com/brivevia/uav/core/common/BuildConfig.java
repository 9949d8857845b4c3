package com.brivevia.uav.core.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.brivevia.uav.core.common";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_distribution = "apk";

  public static final String FLAVOR_server = "production";

  public static final String FLAVOR = "productionApk";

  public static final Integer APP_VERSION_CODE = 555;

  public static final String APP_VERSION_NAME = "2.3.0.23";
}
