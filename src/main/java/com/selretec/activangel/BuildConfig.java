package com.selretec.activangel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selretec.activangel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rc";
  public static final int VERSION_CODE = 10001;
  public static final String VERSION_NAME = "1.0.1";
  public static final String SERVER_URL = "https://backend.example/api/";
}
