package com.brivevia.uav.core.webrtc;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.brivevia.uav.core.webrtc";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "productionApk";

  public static final String FLAVOR_distribution = "apk";

  public static final String FLAVOR_server = "production";

  public static final String WEBRTC_HOST = "stream01.media.example:80";

  public static final boolean WEBRTC_PLAY_ENABLED = false;

  public static final boolean WEBRTC_FORCE_SW_ENCODER = false;
}
