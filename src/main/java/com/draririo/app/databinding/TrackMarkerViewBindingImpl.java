/*
 * Binds a track point, a map user and a selected flag onto an eleven-view marker layout. Each
 * setter stores its value, sets its own dirty bit under the object lock and asks for a rebind.
 * executeBindings later takes and clears all bits, derives visibilities, drawables and text from
 * the stored values, and writes only the views whose inputs changed. Bit 0x1 is the track point,
 * 0x2 the map user, 0x4 the selected flag and 0x8 a full refresh, so a mask such as 0x9 means
 * "track point or full refresh"; bits from 0x10 upward only record which branch of a condition was
 * taken during one pass.
 */
package com.draririo.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import image.ImageBindingAdapter;

public class TrackMarkerViewBindingImpl extends TrackMarkerViewBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * Maps the 11 views of the inflated layout into an array indexed 0 to 10; with no included
     * layouts and no id map, mapBindings finds them through their binding tags.
     */
    public TrackMarkerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TrackMarkerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands six views to the superclass by array index and declares zero observed fields. It
        // keeps the other five privately and clears each mapped view's tag. It then tags the root
        // with this binding and schedules the first full bind.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (com.draririo.app.view.RoundImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.lockContainer.setTag(null);
        this.batteryContainer.setTag(null);
        this.avatarImage.setTag(null);
        this.chargingIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.draririo.app.view.TypefaceTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.personalContainer.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8 so that the next executeBindings recomputes every
     * expression, whatever changed before.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll call until executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes by binding id: 2 to setTrackPoint, 5 to setMapUser and 4 to setSelected, each cast to
     * that setter's type, so a value of another type throws ClassCastException; any other id
     * stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setTrackPoint((com.draririo.app.entity.app.TrackPointEntity) variable);
        }
        else if (5 == variableId) {
            setMapUser((com.draririo.app.entity.app.MapUserEntity) variable);
        }
        else if (4 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackPoint(@Nullable com.draririo.app.entity.app.TrackPointEntity TrackPoint) {
        this.trackPoint = TrackPoint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Keeps the value in the field locked, which executeBindings reads as the selected state; bit
     * 0x4 and property id 4 mark the change, and a null value binds as not selected.
     */
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.locked = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x2 and property id 5; only the avatar image depends on this value.
     */
    @Override
    public void setMapUser(@Nullable com.draririo.app.entity.app.MapUserEntity MapUser) {
        this.mapUser = MapUser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Returns false because the constructor registered zero observed fields, so no field change
     * can call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the pending bits in one locked step, so a setter called while views are
     * being written leaves its bit for another pass instead of having it wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the track point is null: power 0, not
        // charging, timestamp 0.
        int trackPointIsCharging = 0;
        int trackPointPower = 0;
        long trackPointTimestamp = 0;
        boolean trackPointCharging = false;
        boolean notSelected = false;
        boolean selectedFlag = false;
        com.draririo.app.entity.app.TrackPointEntity trackPoint = this.trackPoint;
        com.draririo.app.entity.app.MapUserEntity mapUser = this.mapUser;
        java.lang.String trackPointTimestampString = null;
        java.lang.Boolean selected = locked;
        int selectedInt4selectedInt0 = 0;
        java.lang.String mapUserHeadimg = null;
        Drawable progressDrawable = null;
        boolean trackPointAccuracyFloat150f = false;
        Drawable powerDrawablePowerIconDrawable = null;
        Drawable batteryIconDrawable = null;
        int trackPointAccuracyVisibility = 0;
        boolean trackPointPowerFull = false;
        int ivArrowVisibility = 0;
        int selectedInt0Visible = 0;

        // Track point or full refresh: the point's charging count, timestamp and power are read
        // once here, and a count above 0 means charging.
        if ((dirtyFlags & 0x9L) != 0) {


                if (trackPoint != null) {
                    // read trackPoint.isCharging
                    trackPointIsCharging = trackPoint.getIsCharging();
                    // read trackPoint.timestamp
                    trackPointTimestamp = trackPoint.getTimestamp();
                    // read trackPoint.power
                    trackPointPower = trackPoint.getPower();
                }


                // read trackPoint.isCharging > 0
                trackPointCharging = (trackPointIsCharging) > (0);
                // read String.valueOf(trackPoint.timestamp)
                trackPointTimestampString = java.lang.String.valueOf(trackPointTimestamp);

            // Records the charging branch, 0x8000 for charging and 0x4000 otherwise; only the
            // 0x4000 path later tests power above 80 and picks a level icon.
            if ((dirtyFlags & 0x9L) != 0) {
                if (trackPointCharging) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            if ((dirtyFlags & 0x40L) != 0) {
                if (trackPointPower < 21) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // After the flags, the timestamp is formatted with the hh_mm format string, and the
            // progress bar gets the low-battery background below 21; for example, power 20 gives
            // the low background and 21 the normal one.
            if ((dirtyFlags & 0x9L) != 0) {
                if (trackPointPower < 21) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // read DateUtils.formatSeconds(String.valueOf(trackPoint.timestamp), timeText.getResources().getString(R.string.hh_mm_time_format))
            trackPointTimestampString = com.draririo.app.util.DateUtils.formatSeconds(trackPointTimestampString, timeText.getResources().getString(R.string.hh_mm_time_format));
            // read trackPoint.power < 21 ? low battery background : battery background
            progressDrawable = trackPointPower < 21 ? AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.user_marker_battery_bp_low_battery_bg) : AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.user_marker_battery_bp_bg);
        }
        // Map user or full refresh: a null user leaves the head image null, and that null is still
        // passed to the image loader.
        if ((dirtyFlags & 0xaL) != 0) {



                if (mapUser != null) {
                    // read mapUser.headimg
                    mapUserHeadimg = mapUser.getHeadimg();
                }
        }
        // Selected, track point or full refresh: safeUnbox turns a null selected value into false,
        // and both opposite visibilities are derived from it.
        if ((dirtyFlags & 0xdL) != 0) {


                // read safeUnbox(selected)
                selectedFlag = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0xcL) != 0) {
                if (selectedFlag) {
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                }
            }


                // read selected ? View.INVISIBLE : View.VISIBLE
                selectedInt4selectedInt0 = ((selectedFlag) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read selected ? View.VISIBLE : View.INVISIBLE
                selectedInt0Visible = ((selectedFlag) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read !selected
                notSelected = !selectedFlag;
            // 0x40000 marks selected and 0x80000 marks not selected; only the selected case goes
            // on to compute the accuracy visibility.
            if ((dirtyFlags & 0xdL) != 0) {
                if (notSelected) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        if ((dirtyFlags & 0x44000L) != 0) {
            // Selected: accuracy above 150 gives VISIBLE and anything else gives GONE, so 200
            // gives VISIBLE, 150 gives GONE, and a null point counts as 0. Accuracy is read
            // straight from the point, so it is current even when only the selected flag changed.
            if ((dirtyFlags & 0x40000L) != 0) {
                // read ((trackPoint != null) ? trackPoint.accuracy : 0) > 150
                trackPointAccuracyFloat150f = (trackPoint != null ? trackPoint.getAccuracy() : 0f) > 150f;
                if (trackPointAccuracyFloat150f) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                trackPointAccuracyVisibility = ((trackPointAccuracyFloat150f) ? (View.VISIBLE) : (View.GONE));
            }
            // Not charging: power is read again, and above 80 counts as full and sets 0x80, while
            // 80 or less sets 0x40, which leads to a level icon below.
            if ((dirtyFlags & 0x4000L) != 0) {
                if (trackPoint != null) {
                    // read trackPoint.power
                    trackPointPower = trackPoint.getPower();
                }
                // read trackPoint.power > 80
                trackPointPowerFull = (trackPointPower) > (80);
                if (trackPointPowerFull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Not selected hides this view with INVISIBLE whatever the accuracy; selected uses the
        // accuracy result from above.
        if ((dirtyFlags & 0xdL) != 0) {
            // read !selected ? View.INVISIBLE : accuracy visibility
            ivArrowVisibility = ((notSelected) ? (View.INVISIBLE) : (trackPointAccuracyVisibility));
        }
        // Not charging and at most 80: below 21 picks the low icon and 21 to 80 the middle one, so
        // 20 gives low and 50 gives middle.
        if ((dirtyFlags & 0x40L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                if (trackPointPower < 21) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            if ((dirtyFlags & 0x9L) != 0) {
                if (trackPointPower < 21) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read AppCompatResources.getDrawable(mboundView9.getContext(), trackPoint.power < 21 ? R.drawable.icon_diliangdian : R.drawable.icon_zhongdianliang)
                powerDrawablePowerIconDrawable = AppCompatResources.getDrawable(mboundView9.getContext(), trackPointPower < 21 ? R.drawable.icon_diliangdian : R.drawable.icon_zhongdianliang);
        }
        // Not charging and full, e.g. power 90, takes the full icon; when charging, the level icon
        // is cleared so that only the charging icon can appear.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (trackPointPowerFull) {
                powerDrawablePowerIconDrawable = AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.icon_mangdian);
            }
        }
        else {
            powerDrawablePowerIconDrawable = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // a charging point always shows the charging icon
            batteryIconDrawable = trackPointCharging ? AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.icon_chongdian_gerensuoding) : powerDrawablePowerIconDrawable;
        }
        // Selected shows the lock, battery and index-2 frames and sets personalContainer to
        // INVISIBLE; not selected does the reverse, and INVISIBLE keeps the hidden views' space in
        // the layout.
        if ((dirtyFlags & 0xcL) != 0) {
            this.lockContainer.setVisibility(selectedInt0Visible);
            this.batteryContainer.setVisibility(selectedInt0Visible);
            this.mboundView2.setVisibility(selectedInt0Visible);
            this.personalContainer.setVisibility(selectedInt4selectedInt0);
        }
        // Loads the head image into the avatar through the project's image adapter, with 0 as the
        // last argument.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageBindingAdapter.loadImage(this.avatarImage, mapUserHeadimg, 0);
        }
        // chargingIcon takes the selection-and-accuracy visibility computed above, not the
        // charging state.
        if ((dirtyFlags & 0xdL) != 0) {
            this.chargingIcon.setVisibility(ivArrowVisibility);
        }
        // Power is written both as text with the per string appended, e.g. 45 followed by that
        // string, and as the progress value; the background, icon and formatted time are written
        // alongside.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, java.lang.String.valueOf(trackPointPower) + mboundView10.getResources().getString(R.string.per));
            this.mboundView8.setProgress(trackPointPower);
            this.mboundView8.setProgressDrawable(progressDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, batteryIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, trackPointTimestampString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
