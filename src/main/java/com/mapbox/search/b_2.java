package com.mapbox.search;

/**
 * Compile-time constants: callers inline these values and must be recompiled after a change.
 */
public final class b_2 {

  public static final boolean a = false;
  public static final String b = "com.mapbox.search";
  public static final String c = "release";
}
