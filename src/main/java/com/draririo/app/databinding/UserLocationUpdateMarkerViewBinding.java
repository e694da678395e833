/*
 * Declares the binding type for the location-update marker layout and exposes its container frame,
 * update icon and update-time text as final fields set once by the constructor. Every static
 * inflate and bind overload resolves to the data binding library with the
 * user_location_update_marker_view layout id, using the default component unless one is given. The
 * user is held in a bindable field and supplied through the abstract setUser.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.view.TypefaceTextView;

public abstract class UserLocationUpdateMarkerViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView updateIcon;

  @NonNull
  public final TypefaceTextView updateTime;

  /**
   * Null until setUser stores a user; getUser returns it unchanged.
   */
  @Bindable
  protected MapUserEntity mUser;

  protected UserLocationUpdateMarkerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, ImageView updateIcon,
      TypefaceTextView updateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.updateIcon = updateIcon;
    this.updateTime = updateTime;
  }

  /**
   * No parent is given, so the inflated root is not attached to anything.
   */
  @NonNull
  public static UserLocationUpdateMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserLocationUpdateMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is true, the inflated root is added to parent.
   */
  @Deprecated
  @NonNull
  public static UserLocationUpdateMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<UserLocationUpdateMarkerViewBinding>inflateInternal(inflater, R.layout.user_location_update_marker_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static UserLocationUpdateMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserLocationUpdateMarkerViewBinding>inflateInternal(inflater, R.layout.user_location_update_marker_view, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component; the result is cast to this
   * type.
   */
  public static UserLocationUpdateMarkerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserLocationUpdateMarkerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UserLocationUpdateMarkerViewBinding)bind(component, view, R.layout.user_location_update_marker_view);
  }

  @Nullable
  public MapUserEntity getUser() {
    return mUser;
  }

  public abstract void setUser(@Nullable MapUserEntity user);
}
