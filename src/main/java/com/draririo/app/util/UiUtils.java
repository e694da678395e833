package com.draririo.app.util;

/**
 * The name most screens use for {@link AppContext}: one set of helpers, initialised by ZaiApp.
 */
public class UiUtils extends AppContext {
}
