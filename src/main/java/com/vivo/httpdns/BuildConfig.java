package com.vivo.httpdns;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "null";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1802;
  public static final String VERSION_NAME = "1.8.0.2";
  public static final String LIBRARY_PACKAGE_NAME = "com.vivo.httpdns";
  public static final String BUILD_TIME = "2023-08-21_20:46:34";
  public static final String GIT_HASH = "release_1800_c9fd2d1";

}
