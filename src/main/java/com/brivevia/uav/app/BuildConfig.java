package com.brivevia.uav.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.brivevia.uav.app";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "productionApk";

  public static final int VERSION_CODE = 555;

  public static final String VERSION_NAME = "2.3.0.23";

  // Field from product flavor: apk
  public static final String FLAVOR_distribution = "apk";

  // Field from product flavor: production
  public static final String FLAVOR_server = "production";

  public static final String APP_VERSION_NAME = "2.3.0.23";

  public static final Integer APP_VERSION_CODE = 555;

}
