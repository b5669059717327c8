package com.ixlarix.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  // Fields from build type: release
  /**
   * Whether the build type is debuggable, and thus should contain debugging
   * instrumentation code (for example, more logging calling `Log.v()`), or does
   * not need debug info (e.g. ProGuard obfuscation should happen).
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.vodu.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 719;
  public static final String VERSION_NAME = "7.1.7";
}
