package com.vivo.xuanyuan;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.vivo.xuanyuan";
    public static final boolean DEBUG = true;
    public static final String BUILD_TYPE = "debug";
}
