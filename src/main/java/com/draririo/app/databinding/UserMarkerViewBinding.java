/*
 * Gives typed access to the user_marker_view layout: fourteen of its views are public fields, and
 * a nullable user is held for a concrete subclass to bind. Containers, icons and text views are
 * exposed, so callers can show, hide or fill parts of the marker directly. The inflate overloads
 * end in ViewDataBinding.inflateInternal with this layout's id, and the bind overloads wrap a view
 * that is already inflated. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.view.RoundImageView;
import com.draririo.app.view.TypefaceTextView;

public abstract class UserMarkerViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout batteryContainer;

  @NonNull
  public final FrameLayout bigContainer;

  /**
   * Avatar image; the subclass's bindings also load it from the user.
   */
  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final FrameLayout locationUpdateContainer;

  @NonNull
  public final ImageView lowPrecisionIcon;

  @NonNull
  public final ImageView noNotificationIcon;

  @NonNull
  public final ImageView updateIcon;

  /**
   * Filled only by callers; the shown subclass binds no expression into it.
   */
  @NonNull
  public final TypefaceTextView speedText;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final TypefaceTextView stopTimeText;

  @NonNull
  public final LinearLayout stopTimeLayout;

  @NonNull
  public final FrameLayout smallContainer;

  @NonNull
  public final TypefaceTextView unreadCountText;

  @NonNull
  public final TypefaceTextView updateTimeText;

  /**
   * Written by the subclass's setUser. In the shown subclass, a change here triggers the battery
   * and avatar refresh.
   */
  @Bindable
  protected MapUserEntity mUser;

  /**
   * Parameter order differs from field order: smallContainer comes right after noNotificationIcon,
   * and updateIcon follows unreadCountText. Callers pass views by position in this order. Swapping
   * two views of the same type still compiles but wires the wrong view to a field.
   */
  protected UserMarkerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout batteryContainer, FrameLayout bigContainer, RoundImageView avatar,
      FrameLayout locationUpdateContainer, ImageView lowPrecisionIcon,
      ImageView noNotificationIcon, FrameLayout smallContainer, TypefaceTextView speedText,
      LinearLayout speedLayout, TypefaceTextView stopTimeText, LinearLayout stopTimeLayout,
      TypefaceTextView unreadCountText, ImageView updateIcon, TypefaceTextView updateTimeText) {
    // _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryContainer = batteryContainer;
    this.bigContainer = bigContainer;
    this.avatar = avatar;
    this.locationUpdateContainer = locationUpdateContainer;
    this.lowPrecisionIcon = lowPrecisionIcon;
    this.noNotificationIcon = noNotificationIcon;
    this.smallContainer = smallContainer;
    this.speedText = speedText;
    this.speedLayout = speedLayout;
    this.stopTimeText = stopTimeText;
    this.stopTimeLayout = stopTimeLayout;
    this.unreadCountText = unreadCountText;
    this.updateIcon = updateIcon;
    this.updateTimeText = updateTimeText;
  }

  /**
   * Implementations decide how storing a user marks the binding dirty.
   */
  public abstract void setUser(@Nullable MapUserEntity user);

  @Nullable
  public MapUserEntity getUser() {
    return mUser;
  }

  @NonNull
  public static UserMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload with the default component, inflating detached from any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated root is not added to root; root only supplies layout
    // parameters.
    return ViewDataBinding.<UserMarkerViewBinding>inflateInternal(inflater, R.layout.user_marker_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the root wherever it is needed.
    return ViewDataBinding.<UserMarkerViewBinding>inflateInternal(inflater, R.layout.user_marker_view, null, false, component);
  }

  public static UserMarkerViewBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMarkerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which concrete binding class is built for the view.
    return (UserMarkerViewBinding)bind(component, view, R.layout.user_marker_view);
  }
}
