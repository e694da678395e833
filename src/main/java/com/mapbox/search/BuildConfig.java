package com.mapbox.search;

/**
 * Compile-time constants: callers inline these values and must be recompiled after a change.
 */
public final class BuildConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.mapbox.search";
  public static final String BUILD_TYPE = "release";
}
