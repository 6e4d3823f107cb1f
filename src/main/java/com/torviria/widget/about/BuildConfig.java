package com.torviria.widget.about;

/**
 * BuildConfig
 * 编译信息类
 */
public final class BuildConfig {
	public BuildConfig() {
	}

	public static final String LIBRARY_PACKAGE_NAME = "com.torviria.widget.about";
	public static final boolean DEBUG = true;
	public static final String AAR_NAME = "vabout";
	public static final String FLAVOR = "demesticAndroid_33";
	public static final String FLAVOR_area = "demestic";
	public static final String FLAVOR_platform = "android_33";
	public static final String BUILD_TYPE = "debug";
	public static final String AAR_VERSION = "5.0.0.1";
	public static final String TAG_FLAVORS = "IN";
	public static final String BUILD_TIME = "周四 下午 2024-05-09 19:44:54.673 CST +0800";
	public static final String LOG_TAG = AAR_NAME + '_' + AAR_VERSION;
	
	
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
	public static final int CUR_MODEL = 100;
	public static final int CUR_VMODEL = 100;
}
