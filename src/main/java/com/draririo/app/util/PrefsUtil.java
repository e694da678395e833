package com.draririo.app.util;

/**
 * The name most screens use for {@link PrefUtil}: one preference store.
 */
public class PrefsUtil extends PrefUtil {
}
