package com.tortevio.waterbalance;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tortevio.waterbalance.premium";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "premium";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.6";
}
