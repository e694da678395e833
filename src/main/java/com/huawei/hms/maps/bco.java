/*
 * Guards a possibly null bfh delegate and forwards each synchronized call only while it is set;
 * a() calls the delegate's a() and drops it, after which every call does nothing.
 */
package com.huawei.hms.maps;

public class bco {
    private bfh a;

    public bco(bfh customPoi) {
        this.a = customPoi;
    }

    public bco() {
        this.a = null;
    }

    public synchronized void a(int index, bbi poiCallback) {
        // Out-of-range indexes are ignored: with 3 entries, only 0 to 2 reach the delegate.
        if (this.a != null && this.a.c() != null && index < this.a.c().a().size() && index >= 0) {
            this.a.a(index, poiCallback);
        }
    }

    public void a(int index) {
        this.a(index, null);
    }

    public synchronized void a(float alpha, int iconType) {
        if (this.a != null) {
            this.a.a(alpha, iconType);
        }
    }

    public synchronized void a() {
        if (this.a != null) {
            this.a.a();
            this.a = null;
        }
    }

    public synchronized void a(boolean enabled) {
        if (this.a != null) {
            this.a.a(enabled);
        }
    }
}
