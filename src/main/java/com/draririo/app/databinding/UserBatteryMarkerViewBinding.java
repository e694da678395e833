/*
 * Declares the battery-marker binding type: callers inflate or bind the user_battery_marker_view
 * layout through the static methods, each of which ends in the data binding library's
 * inflateInternal or bind with this layout id, and then supply a user through setUser, which a
 * subclass implements.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.entity.app.MapUserEntity;

public abstract class UserBatteryMarkerViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout batteryContainer;

  /**
   * Null until setUser stores a user; getUser returns it as it is.
   */
  @Bindable
  protected MapUserEntity mUser;

  protected UserBatteryMarkerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout batteryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryContainer = batteryContainer;
  }

  /**
   * Uses the default binding component and no parent, so the root is left unattached.
   */
  @NonNull
  public static UserBatteryMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserBatteryMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate overload ends here or in the next one; when attachToParent is true, the inflated
   * root is added to parent.
   */
  @Deprecated
  @NonNull
  public static UserBatteryMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<UserBatteryMarkerViewBinding>inflateInternal(inflater, R.layout.user_battery_marker_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static UserBatteryMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserBatteryMarkerViewBinding>inflateInternal(inflater, R.layout.user_battery_marker_view, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static UserBatteryMarkerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserBatteryMarkerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type.
    return (UserBatteryMarkerViewBinding)bind(component, view, R.layout.user_battery_marker_view);
  }

  @Nullable
  public MapUserEntity getUser() {
    return mUser;
  }

  public abstract void setUser(@Nullable MapUserEntity user);
}
