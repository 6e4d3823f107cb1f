package com.torviria.widget.popup;

public final class BuildConfig {
  public static final int VMODEL0_1 = 1;
  public static final int VMODEL1 = 10;
  public static final int VMODEL2 = 20;
  public static final int VMODEL3 = 30;
  public static final int VMODEL4 = 40;
  public static final int VMODEL5 = 50;
  public static final int MODEL1 = 1;
  public static final int MODEL2 = 2;
  public static final int MODEL3 = 3;
  public static final int MODEL4 = 4;
  public static final int MODEL5 = 5;

  public static final boolean DEBUG = true;
  public static final int CUR_VMODEL = 100;
  public static final int CUR_MODEL = 100;
  public static final String AAR_NAME = "vlistpopupwindow";
  public static final String BUILD_TIME = "\u5468\u4e8c \u4e0b\u5348 2024-10-29 14:49:21.387 CST +0800";
  public static final String FLAVOR = "demesticAndroid_35";
  public static final String FLAVOR_platform = "android_35";
  public static final String FLAVOR_area = "demestic";
  public static final String BUILD_TYPE = "debug";
  public static final String TAG_FLAVORS = "Demestic";
  public static final String AAR_VERSION = "5.0.2.2";
  public static final String LIBRARY_PACKAGE_NAME = "com.torviria.widget.popup";
  public static final String LOG_TAG = "vlistpopupwindow_5.0.2.2";
}
