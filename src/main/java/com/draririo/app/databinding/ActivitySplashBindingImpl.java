/*
 * Locates the activity_splash views for ActivitySplashBinding and keeps the dirty-flag handling of
 * a binding with nothing to bind. invalidateAll sets a single bit and executeBindings only clears
 * it. No variable or observable field is tracked, so a pass never changes a view.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draririo.app.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIntArray = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * -1 marks work pending until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        // Each named view is found by id, taking slots 1 to 5; slot 0 holds the root.
        sparseIntArray.put(R.id.splash_container, 1);
        sparseIntArray.put(R.id.v_ad_tip, 2);
        sparseIntArray.put(R.id.tv_free_ad, 3);
        sparseIntArray.put(R.id.v_skip, 4);
        sparseIntArray.put(R.id.tv_countdown, 5);
    }

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 6 slots: the root plus the five ids in the map.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, sparseIntArray));
    }

    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Array indices used here: container 1, freeAdText 3, countdownText 5, adTipLayout 2,
        // skipLayout 4.
        super(bindingComponent, view, 0, (FrameLayout) objects[1], (TextView) objects[3], (TextView) objects[5], (LinearLayout) objects[2], (LinearLayout) objects[4]);
        this.rootLayout = (RelativeLayout) objects[0];
        // Clears the tag mapBindings used to find the root, leaving it free for other use.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, as the class declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable is registered, so no field change is reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the bit makes hasPendingBindings return false; no view is updated in the
            // pass.
            this.dirtyFlags = 0L;
        }
    }
}
