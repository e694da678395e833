/*
 * Describes a bca subtype that carries a bbu and a reference width, which defaults to 10. Null or
 * non-positive arguments are checked inside the super call, and equality and hashing are left
 * entirely to bca.
 */
package com.huawei.hms.maps;

import androidx.annotation.NonNull;

import unnamed.ErrorReporter;

public final class bcn extends bca {

    public final bbu a;

    public final float b;

    /**
     * A non-null descriptor is returned as is; otherwise ErrorReporter.report runs and, if it
     * returns, null is passed on.
     */
    private static bbu a(bbu descriptor, String message) {
        if (descriptor != null) {
            return descriptor;
        }
        ErrorReporter.report(message);
        return null;
    }

    public bcn(@NonNull bbu bitmapDescriptor) {
        this(bitmapDescriptor, 10.0f);
    }

    public bcn() {
        super(3);
        a = null;
        b = 0;
    }

    public bcn(@NonNull bbu bitmapDescriptor, float refWidth) {
        super(a(bitmapDescriptor, "bitmapDescriptor must not be null"),
                a(refWidth, "refWidth must be positive"));
        this.a = bitmapDescriptor;
        this.b = refWidth;
    }

    /**
     * Catches zero and negatives, so -1 gives 0; NaN fails the comparison and passes through
     * unchanged.
     */
    private static float a(float value, String message) {
        if (value <= 0.0f) {
            ErrorReporter.report(message);
            return 0;
        }
        return value;
    }

    public bbu b() {
        return a;
    }

    public float c() {
        return b;
    }

    @Override
    public String toString() {
        return "custom";
    }

    @Override
    public boolean equals(Object object) {
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
