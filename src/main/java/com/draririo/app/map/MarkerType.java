/*
 * Type codes for MapMarker.setType, matched by MarkerManager's lookups.
 */
package com.draririo.app.map;

public class MarkerType {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HIGHLIGHT = 1;
    public static final int TYPE_LABEL = 2;
}
