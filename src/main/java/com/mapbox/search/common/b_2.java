package com.mapbox.search.common;

/**
 * Compile-time constants: callers inline these values and must be recompiled after a change.
 */
public final class b_2 {

  public static final boolean a = false;
  public static final String b = "com.mapbox.search.common";
  public static final String c = "release";
  public static final String d = "1.0.0-beta.44";
}
