/*
 * Fills the battery marker from one user: the progress bar shows the power, its background and the
 * icon change with the level and charging state, and a text shows the power followed by the per
 * string. setUser marks bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the
 * bits under the lock and, when either bit is set, recomputes and writes all three views. Bits
 * from 0x4 upward only record branches taken within one pass.
 */
package com.draririo.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draririo.app.R;

public class UserBatteryMarkerViewBindingImpl extends UserBatteryMarkerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView3;

    /**
     * Maps four views; with no id map and no includes, they are found through their binding tags,
     * with the container at index 0.
     */
    public UserBatteryMarkerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserBatteryMarkerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.batteryContainer.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 makes the next pass rewrite all three views even if no user was ever set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only binding id 2 is accepted, cast to MapUserEntity; other ids store nothing and return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setUser((com.draririo.app.entity.app.MapUserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the user and marks bit 0x1 under the lock, then notifies property id 2 and schedules
     * a rebind.
     */
    @Override
    public void setUser(@Nullable com.draririo.app.entity.app.MapUserEntity User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observed fields were registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the pending bits atomically, so a setUser during the pass queues another
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userIsCharging = 0;
        int userPower = 0;
        boolean userCharging = false;
        boolean userPowerFull = false;
        com.draririo.app.entity.app.MapUserEntity user = mUser;
        java.lang.String userPowerPer = null;
        Drawable progressDrawable = null;
        Drawable powerIconDrawable = null;
        Drawable batteryIconDrawable = null;

        // A null user leaves power and charging at zero, which gives progress 0, the low
        // background and the low icon; for example, power 20 uses the low background and 21 the
        // normal one.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.isCharging
                    userIsCharging = user.getIsCharging();
                    // read user.power
                    userPower = user.getPower();
            }
            // read user.isCharging > 0
            userCharging = (userIsCharging) > (0);
            // read user.power + mboundView3.getResources().getString(R.string.per)
            userPowerPer = userPower + mboundView3.getResources().getString(R.string.per);
            // 0x80 records charging and 0x40 not charging; only the latter goes on to look at the
            // level.
            if ((dirtyFlags & 0x3L) != 0) {
                if (userCharging) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (userPower < 21) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userPower < 21) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read user.power < 21 ? low battery background : battery background
            progressDrawable = AppCompatResources.getDrawable(mboundView1.getContext(), userPower < 21 ? R.drawable.user_marker_battery_bp_low_battery_bg : R.drawable.user_marker_battery_bp_bg);
        }
        // Not charging: power is read again, and above 80 counts as full and sets 0x200, while 80
        // or less sets 0x100.
        if ((dirtyFlags & 0x40L) != 0) {
            if (user != null) {
                // read user.power
                userPower = user.getPower();
            }
            // read user.power > 80
            userPowerFull = (userPower) > (80);
            if (userPowerFull) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // Not charging and at most 80: below 21 picks the low icon and otherwise the middle one,
        // so 10 gives low and 60 gives middle.
        if ((dirtyFlags & 0x100L) != 0) {
            if (userPower < 21) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (userPower < 21) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read user.power < 21 ? R.drawable.icon_diliangdian : R.drawable.icon_zhongdianliang
            powerIconDrawable = AppCompatResources.getDrawable(mboundView2.getContext(), userPower < 21 ? R.drawable.icon_diliangdian : R.drawable.icon_zhongdianliang);
        }
        // Not charging and full, e.g. power 95, takes the full icon; a charging user leaves the
        // level icon null.
        if ((dirtyFlags & 0x40L) != 0) {
            if (userPowerFull) {
                powerIconDrawable = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_mangdian);
            }
        }
        else {
            powerIconDrawable = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // a charging user always shows the charging icon
            batteryIconDrawable = userCharging ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_chongdian_gerensuoding) : powerIconDrawable;
        }
        // All three views are written together whenever the user changed or a full refresh was
        // requested.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setProgress(userPower);
            mboundView1.setProgressDrawable(progressDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, batteryIconDrawable);
            TextViewBindingAdapter.setText(this.mboundView3, userPowerPer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
