package com.mapbox.search.common;

/**
 * Compile-time constants: callers inline these values and must be recompiled after a change.
 */
public final class BuildConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.mapbox.search.common";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.0-beta.44";
}
