/*
 * Forwards settings and queries to a bfi delegate that may be null. Without a delegate, setters do
 * nothing and getters return fallbacks: a new bdg at 0,0, 0 or 0.0f, false, an empty string or a
 * new Object. The three list-taking setters reject inputs above 100000 entries by passing a
 * message to bio.d and forwarding nothing. The grouped form copies the outer list and checks every
 * group before it hands the copy over.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.animation.Animation;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class bcp {
    private bfi a;

    public bcp() {
        this((bfi) null);
    }

    public bcp(bfi delegate) {
        this.a = delegate;
    }

    public void a(bbu... bitmapDescriptor) {
        // Exactly 100000 icons pass; a null array skips the check and is forwarded as null.
        if (bitmapDescriptor != null && bitmapDescriptor.length > 100000) {
            bio.d("CustomPoi", "setBubbleIcons fail : bubbleIcons size must less than LIST_SIZE_MAX 100000!");
        } else {
            if (this.a != null) {
                this.a.a(bitmapDescriptor);
            }

        }
    }

    public void a(bdg... latLng) {
        if (latLng != null && latLng.length > 100000) {
            bio.d("CustomPoi", "setBubblePositions fail : positions size must less than LIST_SIZE_MAX 100000");
        } else {
            if (this.a != null) {
                this.a.a(latLng);
            }

        }
    }

    public void a(List<List<bdg>> bubblePositionsList) {
        final String error_msg = "setBubblePositions fail : group size must less than LIST_SIZE_MAX 100000!";
        List<List<bdg>> latLngList;
        // An outer list of 100001 groups is rejected before any copy is made.
        if (bubblePositionsList != null && bubblePositionsList.size() > 100000) {
            bio.d("CustomPoi", error_msg);
            return;
        }

        // The cast picks bfi's List overload of a for the null argument.
        if (bubblePositionsList == null) {
            if (this.a != null) {
                this.a.a((List<List<bdg>>) null);
            }
            return;
        }

        // The delegate receives this copy rather than the caller's list, so later changes the
        // caller makes to its outer list are not seen here.
        latLngList = Collections.synchronizedList(new LinkedList<>(bubblePositionsList));
        bio.a("CustomPoi", "setBubblePositions group size = " + latLngList.size());

        // Every group is checked against the size limit before anything is handed over.
        int total = 0;
        // One oversized group aborts the whole call and nothing is forwarded; groups of 3, null
        // and 5 pass and give a total of 8.
        for (List<bdg> subList : latLngList) {
            if (subList != null && subList.size() > 100000) {
                bio.d("CustomPoi", "setBubblePositions fail : positions size must less than LIST_SIZE_MAX 100000!");
                return;
            }
            total += subList != null ? subList.size() : 0;
        }

        bio.a("CustomPoi", "setBubblePositions positions total size = " + total);
        if (this.a != null) {
            this.a.a(latLngList);
        }
    }

    public bdg e() {
        // Without a delegate a new bdg is built on each call, so no two calls share one instance.
        return this.a != null ? this.a.d() : new bdg(0.0D, 0.0D);
    }

    public void c(float scale) {
        if (this.a != null) {
            this.a.c(scale);
        }

    }

    public float g() {
        return this.a != null ? this.a.f() : 0.0F;
    }

    public void c(int repeatCount) {
        if (this.a != null) {
            this.a.c(repeatCount);
        }

    }

    public void b(int durationMillis) {
        if (this.a != null) {
            this.a.b(durationMillis);
        }

    }

    public void f(int offsetMillis) {
        if (this.a != null) {
            this.a.f(offsetMillis);
        }

    }

    public float h() {
        return this.a != null ? this.a.g() : 0.0F;
    }

    public void b(Animation animation) {
        if (this.a != null) {
            this.a.b(animation);
        }

    }

    public void d(int fillMode) {
        if (this.a != null) {
            this.a.d(fillMode);
        }

    }

    public void b(float speed) {
        if (this.a != null) {
            this.a.b(speed);
        }

    }

    public void e(int priority) {
        if (this.a != null) {
            this.a.e(priority);
        }

    }

    public void a(float anchorU, float anchorV) {
        if (this.a != null) {
            this.a.a(anchorU, anchorV);
        }

    }

    public void a(Animation animation) {
        if (this.a != null) {
            this.a.a(animation);
        }

    }

    public void a(Object tag) {
        if (this.a != null) {
            this.a.a(tag);
        }
    }

    public Object i() {
        // Without a delegate each call returns a distinct Object, so two results never compare
        // equal.
        return this.a != null ? this.a.c_() : new Object();
    }

    /**
     * An int argument binds to a(int) rather than to this elevation setter, so pass a float such
     * as 2f.
     */
    public void a(float elevation) {
        if (this.a != null) {
            this.a.a(elevation);
        }
    }

    /**
     * A single bbu argument binds here rather than to the varargs a(bbu...), because Java prefers
     * fixed-arity overloads.
     */
    public void a(bbu bitmapDescriptor) {
        if (this.a != null) {
            this.a.a(bitmapDescriptor);
        }
    }

    public int f() {
        return this.a != null ? this.a.e() : 0;
    }

    /**
     * Forwards to the delegate's a_(), not to its a().
     */
    public void c() {
        if (this.a != null) {
            this.a.a_();
        }

    }

    public void a(int index) {
        if (this.a != null) {
            this.a.a(index);
        }
    }

    public void a(boolean show) {
        if (this.a != null) {
            this.a.a(show);
        }

    }

    public boolean a() {
        return this.a != null && this.a.a();
    }

    public boolean b() {
        return this.a != null && this.a.b();
    }

    public String d() {
        return this.a != null ? this.a.b_() : "";
    }
}
