package com.obvono.www;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvono.www";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String baseUrl = "http://api.example:886/lsm/";
  public static final String baseUrl_Third = "http://partner.example:8085/";
  public static final String UPDATE_URL = "http://api.example:886/lsm/appVersion?appName=driver";
  public static final String SHARE_URL = "https://www.share.example/downloadDriverApp.html";
}
