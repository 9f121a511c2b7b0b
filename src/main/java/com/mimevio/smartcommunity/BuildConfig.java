package com.mimevio.smartcommunity;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.mimevio.smartcommunity";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "huawei";

  public static final int VERSION_CODE = 8;

  public static final String VERSION_NAME = "1.0.8";

  public static final Boolean IS_DEV = false;

  public static final String HTML_HOST = " http://203.0.113.1:7002/rest/";
}
