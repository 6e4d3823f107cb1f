package com.torviria.widget.listitem;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String LIBRARY_PACKAGE_NAME = "com.torviria.widget.listitem";
    public static final String AAR_NAME = "vlistitem";
    public static final String AAR_VERSION = "5.0.2.1";
    public static final String LOG_TAG = "vlistitem_5.0.2.1";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "demesticAndroid_35";
    public static final String FLAVOR_area = "demestic";
    public static final String FLAVOR_platform = "android_35";

    public static final String TAG_FLAVORS = "Demestic";

    public static final String BUILD_TIME = "周二 下午 2024-10-22 21:08:44.133 CST +0800";

    public final static int CUR_MODEL = 100;
    public final static int VMODEL0_1 = 1;
    public final static int MODEL1 = 1;
    public final static int MODEL2 = 2;
    public final static int MODEL3 = 3;
    public final static int MODEL4 = 4;
    public final static int MODEL5 = 5;
    public final static int CUR_VMODEL = 100;
    public final static int VMODEL1 = 10;
    public final static int VMODEL2 = 20;
    public final static int VMODEL3 = 30;
    public final static int VMODEL4 = 40;
    public final static int VMODEL5 = 50;

}
