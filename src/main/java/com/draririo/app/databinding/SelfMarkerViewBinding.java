/*
 * Declares the typed binding for the self_marker_view layout. It exposes the bigContainer and
 * smallContainer FrameLayouts and the avatarImage RoundImageView as final fields, plus a bindable
 * UserEntity. Static inflate and bind overloads fill in the default component and reach
 * ViewDataBinding with this layout's id. A subclass supplies the views to the constructor and
 * implements setUser.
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
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.view.RoundImageView;

public abstract class SelfMarkerViewBinding extends ViewDataBinding {
  @NonNull
  public static SelfMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelfMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelfMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (SelfMarkerViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.self_marker_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SelfMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SelfMarkerViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.self_marker_view, null, false, component);
  }

  public static SelfMarkerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelfMarkerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from self_marker_view rather than inflating a new one.
    return (SelfMarkerViewBinding) ViewDataBinding.bind(component, view, R.layout.self_marker_view);
  }

  @Nullable
  public UserEntity getUser() {
    return user;
  }

  public abstract void setUser(@Nullable UserEntity user);

  @NonNull
  public final FrameLayout bigContainer;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final FrameLayout smallContainer;

  /**
   * The subclass passes the views it found in its mapped bindings array. Each view is stored once,
   * and the final field cannot be reassigned.
   */
  public SelfMarkerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bigContainer, RoundImageView avatarImage, FrameLayout smallContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigContainer = bigContainer;
    this.avatarImage = avatarImage;
    this.smallContainer = smallContainer;
  }

  /**
   * Read by getUser and by the subclass when it rebinds. It may be null.
   */
  @Bindable
  public UserEntity user;
}
