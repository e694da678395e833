/*
 * Gives typed access to the user_no_location_permission_marker_view layout: its one image view is
 * exposed as markerIcon, and a nullable user value is held for a concrete subclass. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's resource id. The bind
 * overloads wrap a view that has already been inflated. Overloads without a component argument
 * supply DataBindingUtil's default component.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.entity.app.MapUserEntity;

public abstract class UserNoLocationPermissionMarkerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView markerIcon;

  /**
   * Only the subclass's setUser writes this. getUser returns the last stored value, null included.
   */
  @Bindable
  protected MapUserEntity mUser;

  protected UserNoLocationPermissionMarkerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView markerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    // The concrete subclass fills this from view slot 1.
    this.markerIcon = markerIcon;
  }

  /**
   * The implementation decides whether storing a user also requests a rebind.
   */
  public abstract void setUser(@Nullable MapUserEntity user);

  @Nullable
  public MapUserEntity getUser() {
    return mUser;
  }

  @NonNull
  public static UserNoLocationPermissionMarkerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserNoLocationPermissionMarkerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserNoLocationPermissionMarkerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the root is not added to root; root only supplies layout
    // parameters.
    return ViewDataBinding.<UserNoLocationPermissionMarkerViewBinding>inflateInternal(inflater, R.layout.user_no_location_permission_marker_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserNoLocationPermissionMarkerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller attaches the returned root itself.
    return ViewDataBinding.<UserNoLocationPermissionMarkerViewBinding>inflateInternal(inflater, R.layout.user_no_location_permission_marker_view, null, false, component);
  }

  public static UserNoLocationPermissionMarkerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserNoLocationPermissionMarkerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which concrete class to create for this view.
    return (UserNoLocationPermissionMarkerViewBinding)bind(component, view, R.layout.user_no_location_permission_marker_view);
  }
}
