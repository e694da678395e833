/*
 * Compile-time constants for a release, non-debug build: a base package name, a deprecated alias
 * holding the same value, an empty flavor and two version identifiers.
 */
package app.buildinfo;

public final class SecureBuildInfo {

  public static final String BASE_PACKAGE = "com.huawei.secure.android.common.base";

  @Deprecated
  public static final String BASE_PACKAGE_DEPRECATED = "com.huawei.secure.android.common.base";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 10200303;

  public static final String VERSION_NAME = "1.2.0.307";
}
