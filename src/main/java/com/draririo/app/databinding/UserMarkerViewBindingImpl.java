/*
 * Binds the full user map marker. From the stored user it loads the avatar, sets a battery
 * progress bar and its drawable, picks a battery icon, and writes the power as text. setUser
 * stores the user, sets dirty bit 0x1, notifies property id 2 and requests a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears those bits under a lock. It then derives
 * extra branch bits in a local copy to choose drawables, and updates all five bound views only
 * when bit 0x1 or 0x2 was set.
 */
package com.draririo.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

import image.ImageBindingAdapter;

public class UserMarkerViewBindingImpl extends UserMarkerViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 5–17 hold views reached only through the base class's public fields. Slots 1–4
    // (avatar, progress bar, battery image, battery text) are located by mapBindings from their
    // binding tags, and slot 0 is the root.
    sViewsWithIds.put(R.id.low_precision, 5);
    sViewsWithIds.put(R.id.location_update, 6);
    sViewsWithIds.put(R.id.update_icon, 7);
    sViewsWithIds.put(R.id.update_time, 8);
    sViewsWithIds.put(R.id.big, 9);
    sViewsWithIds.put(R.id.unread_zaimoji_count, 10);
    sViewsWithIds.put(R.id.speed_layout, 11);
    sViewsWithIds.put(R.id.speed, 12);
    sViewsWithIds.put(R.id.stop_time_layout, 13);
    sViewsWithIds.put(R.id.stop_time, 14);
    sViewsWithIds.put(R.id.small, 15);
    sViewsWithIds.put(R.id.battery_container, 16);
    sViewsWithIds.put(R.id.no_notification, 17);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ProgressBar mboundView2;
  @NonNull
  private final ImageView mboundView3;
  @NonNull
  private final TypefaceTextView mboundView4;

  public UserMarkerViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots, numbered 0 to 17; each index used in the private constructor must stay below this
    // count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private UserMarkerViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are passed in the base constructor's order, not by slot number. For example, slot 15,
    // under R.id.small, goes seventh as smallContainer.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.FrameLayout) bindings[9]
        , (com.draririo.app.view.RoundImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.FrameLayout) bindings[15]
        , (com.draririo.app.view.TypefaceTextView) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (com.draririo.app.view.TypefaceTextView) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (com.draririo.app.view.TypefaceTextView) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (com.draririo.app.view.TypefaceTextView) bindings[8]
        );
    // Clears the tags that were used to find the bound views, once each has its slot.
    this.avatar.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (com.draririo.app.view.TypefaceTextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first pass meets the 0x3 mask and draws the marker for a null user.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means refresh everything, and bit 0x1 means the user changed; executeBindings
        // treats either one the same through the mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 2 is the id of the user variable
      if (2 == variableId) {
        // A non-MapUserEntity value throws ClassCastException here instead of returning false.
        setUser((com.draririo.app.entity.app.MapUserEntity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable com.draririo.app.entity.app.MapUserEntity User) {
    this.mUser = User;
    synchronized(this) {
      // Sets bit 0x1 under the lock, so a pass running now keeps this change for the next pass.
      mDirtyFlags |= 0x1L;
    }
    // 2 matches the user id checked in setVariable, so observers of that property are told about
    // the new value.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears the flags together. Later bits are added only to the local
      // copy and never reach mDirtyFlags.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.draririo.app.entity.app.MapUserEntity user = mUser;
    boolean userIsCharging = false;
    int userGetPower = 0;
    java.lang.String powerPerString = null;
    boolean powerInt21 = false;
    Drawable batteryProgressDrawable = null;
    boolean chargingLevelInt80 = false;
    Drawable powerLevelDrawable = null;
    Drawable batteryIconDrawable = null;

    if ((dirtyFlags & 0x3L) != 0) {
      int userChargingState = 0;
      // A null user leaves charging state 0 and power 0. It then shows as not charging and low,
      // with progress 0 and text "0" followed by the per string.
      if (user != null) {
        userChargingState = user.getIsCharging();
        userGetPower = user.getPower();
      }
      // Any positive charging value counts as charging.
      userIsCharging = userChargingState > 0;
      powerPerString = (userGetPower) + (mboundView4.getResources().getString(R.string.per));
      // 20 counts as low and 21 does not. This test picks both the progress drawable and, further
      // down, the low or medium icon.
      powerInt21 = (userGetPower) < (21);
      if((dirtyFlags & 0x3L) != 0) {
        // 0x80 marks charging and 0x40 not charging; only 0x40 leads into the level-icon blocks
        // below.
        if(userIsCharging) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(powerInt21) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x10L) != 0) {
        if(powerInt21) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
      }
      // The progress drawable depends only on the under-21 test. It is applied even while
      // charging.
      batteryProgressDrawable = AppCompatResources.getDrawable(mboundView2.getContext(),
          powerInt21 ? R.drawable.user_marker_battery_bp_low_battery_bg : R.drawable.user_marker_battery_bp_bg);
    }
    // not charging: check for a full battery
    if ((dirtyFlags & 0x40L) != 0) {
      if (user != null) {
        userGetPower = user.getPower();
      }
      // 81 counts as full and 80 does not. Full sets 0x20, which skips the low/medium block;
      // otherwise 0x10 enters it.
      chargingLevelInt80 = (userGetPower) > (80);
      if((dirtyFlags & 0x40L) != 0) {
        if(chargingLevelInt80) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
    }
    // not full: low or medium battery icon
    if ((dirtyFlags & 0x10L) != 0) {
      // This is the same under-21 test, recomputed for the icon. For example, power 15 gives
      // icon_diliangdian, and power 50 gives icon_zhongdianliang.
      boolean lowPower = (userGetPower) < (21);
      if((dirtyFlags & 0x3L) != 0) {
        if(lowPower) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x10L) != 0) {
        if(lowPower) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
      }
      powerLevelDrawable = AppCompatResources.getDrawable(mboundView3.getContext(),
          lowPower ? R.drawable.icon_diliangdian : R.drawable.icon_zhongdianliang);
    }
    // When 0x40 is clear (charging, or no change), the level icon is dropped. When it is set and
    // the battery is not full, the icon from the block above is kept. Power 90 while not charging
    // gives icon_mangdian.
    if ((dirtyFlags & 0x40L) != 0) {
      if (chargingLevelInt80) {
        powerLevelDrawable = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.icon_mangdian);
      }
    }
    else {
      powerLevelDrawable = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Charging takes priority: its icon replaces any level icon, while the progress bar and text
      // still show the raw power.
      batteryIconDrawable = userIsCharging
          ? AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.icon_chongdian_gerensuoding)
          : powerLevelDrawable;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // All five views are updated together and only when bit 0x1 or 0x2 was set; the other bits
      // only choose drawables.
      ImageBindingAdapter.loadUserAvatar(this.avatar, user, 0);
      this.mboundView2.setProgress(userGetPower);
      this.mboundView2.setProgressDrawable(batteryProgressDrawable);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, batteryIconDrawable);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, powerPerString);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so change notifications are never handled here.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
