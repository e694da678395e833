/*
 * Holds map display options that can cross process boundaries in an Android Parcel: a bdg value, a
 * double, two floats defaulting to 0.5, more floats and ints, five bbu icons and six boolean
 * flags. Setters return the same instance so calls can be chained, and each icon has its own
 * getter and setter. The Parcel constructor and writeToParcel must handle the fields in exactly
 * the same order, with the six flags packed into one boolean array.
 */
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class bci implements Parcelable {
    /**
     * Android rebuilds Parcelable objects through a public static field that must be named
     * CREATOR.
     */
    public static final bcj CREATOR = new bcj();
    private bdg a;
    private double b = 0.0D;
    private boolean c = false;
    private float d = 0.5F;
    private float e = 0.5F;
    private float f;
    private boolean g = true;
    private boolean h = true;
    private boolean i = false;
    private boolean j = false;
    private boolean k = false;
    private float l = 1.0F;
    private float m = 0.0F;
    private int n = 0;
    private int o = 0;
    private bbu p;
    private bbu q;
    private bbu r;
    private bbu s;
    private bbu t;

    /**
     * Passing null skips every parcel read, so all fields keep their initializers: b 0, d and e
     * 0.5, l 1, g and h true, the other flags false, f and m 0, ints 0 and references null.
     */
    public bci() {
        this(null);
    }

    /**
     * Fields are read in the same sequence writeToParcel writes them; moving one read without
     * moving the matching write shifts every later value into the wrong field.
     */
    public bci(Parcel parcel) {
        if (parcel != null) {
            this.a = parcel.readParcelable(bdg.class.getClassLoader());
            this.b = parcel.readDouble();
            this.d = parcel.readFloat();
            this.e = parcel.readFloat();
            this.f = parcel.readFloat();
            this.l = parcel.readFloat();
            this.m = parcel.readFloat();
            this.n = parcel.readInt();
            this.o = parcel.readInt();
            this.p = parcel.readParcelable(bbu.class.getClassLoader());
            this.q = parcel.readParcelable(bbu.class.getClassLoader());
            this.r = parcel.readParcelable(bbu.class.getClassLoader());
            this.s = parcel.readParcelable(bbu.class.getClassLoader());
            this.t = parcel.readParcelable(bbu.class.getClassLoader());
            // The six flags are stored together as one boolean array.
            boolean[] enables = parcel.createBooleanArray();
            // A missing array, or one of any other length, leaves all six flags at their defaults;
            // the index-to-field mapping must mirror the array built in writeToParcel.
            if (enables != null && enables.length == 6) {
                this.g = enables[0];
                this.i = enables[1];
                this.h = enables[2];
                this.j = enables[3];
                this.k = enables[4];
                this.c = enables[5];
            }

        }
    }

    public bci b(boolean visible) {
        this.g = visible;
        return this;
    }

    public bci a(boolean expanded) {
        this.i = expanded;
        return this;
    }

    /**
     * Sets f, which m() returns; without this call f stays 0. An int argument such as a(1) widens
     * to float and lands here.
     */
    public bci a(float alpha) {
        this.f = alpha;
        return this;
    }

    /**
     * Stored as ints and returned as floats by c() and d(), so a(3, 4) gives c() == 3.0f and d()
     * == 4.0f.
     */
    public bci a(int x, int y) {
        this.n = x;
        this.o = y;
        return this;
    }

    public bbu e() {
        return this.p;
    }

    public bci a(bbu icon) {
        this.p = icon;
        return this;
    }

    public bbu f() {
        return this.q;
    }

    public bci b(bbu icon) {
        this.q = icon;
        return this;
    }

    public bbu g() {
        return this.r;
    }

    public bci c(bbu icon) {
        this.r = icon;
        return this;
    }

    public bbu h() {
        return this.s;
    }

    public bci d(bbu icon) {
        this.s = icon;
        return this;
    }

    public bbu i() {
        return this.t;
    }

    public bci e(bbu icon) {
        this.t = icon;
        return this;
    }

    /**
     * Field a is assigned only by the Parcel constructor, so after the no-arg constructor this
     * returns null.
     */
    public bdg a() {
        return this.a;
    }

    public float c() {
        return (float) this.n;
    }

    public float d() {
        return (float) this.o;
    }

    public double b() {
        return this.b;
    }

    public boolean j() {
        return this.g;
    }

    public boolean k() {
        return this.i;
    }

    public float m() {
        return this.f;
    }

    public boolean l() {
        return this.k;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int stat) {
        if (parcel != null) {
            parcel.writeParcelable(this.a, stat);
            parcel.writeDouble(this.b);
            parcel.writeFloat(this.d);
            parcel.writeFloat(this.e);
            parcel.writeFloat(this.f);
            parcel.writeFloat(this.l);
            parcel.writeFloat(this.m);
            parcel.writeInt(this.n);
            parcel.writeInt(this.o);
            parcel.writeParcelable(this.p, stat);
            parcel.writeParcelable(this.q, stat);
            parcel.writeParcelable(this.r, stat);
            parcel.writeParcelable(this.s, stat);
            parcel.writeParcelable(this.t, stat);
            boolean[] enables = new boolean[]{this.g, this.i, this.h, this.j, this.k, this.c};
            parcel.writeBooleanArray(enables);
        }
    }
}
