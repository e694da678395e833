/*
 * Declares the typed binding for the track_marker_view layout, with six child views exposed as
 * final fields and three bindable values: a TrackPointEntity, a Boolean and a MapUserEntity.
 * Static inflate and bind overloads resolve the default component and reach ViewDataBinding with
 * this layout's resource id. A subclass passes the views into the constructor and implements the
 * three abstract setters, while the getters here return the stored fields as they are.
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
import com.draririo.app.entity.app.TrackPointEntity;
import com.draririo.app.view.RoundImageView;
import com.draririo.app.view.TypefaceTextView;

public abstract class TrackMarkerViewBinding extends ViewDataBinding {
  @NonNull
  public static TrackMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, inflating with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (TrackMarkerViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.track_marker_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static TrackMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TrackMarkerViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.track_marker_view, null, false, component);
  }

  public static TrackMarkerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackMarkerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from track_marker_view instead of inflating a new tree.
    return (TrackMarkerViewBinding) ViewDataBinding.bind(component, view, R.layout.track_marker_view);
  }

  @Nullable
  public TrackPointEntity getTrackPoint() {
    return trackPoint;
  }

  @Nullable
  public Boolean getLocked() {
    return locked;
  }

  @Nullable
  public MapUserEntity getMapUser() {
    return mapUser;
  }

  public abstract void setTrackPoint(@Nullable TrackPointEntity trackPoint);

  public abstract void setSelected(@Nullable Boolean locked);

  public abstract void setMapUser(@Nullable MapUserEntity mapUser);

  /**
   * The six view fields are non-null references supplied by the subclass from the inflated layout.
   */
  @NonNull
  public final FrameLayout lockContainer;

  @NonNull
  public final FrameLayout batteryContainer;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final ImageView chargingIcon;

  @NonNull
  public final FrameLayout personalContainer;

  @NonNull
  public final TypefaceTextView timeText;

  /**
   * Arguments arrive in the order the subclass lists them. Each view is stored once, and its final
   * field cannot be replaced afterward.
   */
  public TrackMarkerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout lockContainer, FrameLayout batteryContainer, RoundImageView avatarImage,
      ImageView chargingIcon, FrameLayout personalContainer, TypefaceTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockContainer = lockContainer;
    this.batteryContainer = batteryContainer;
    this.avatarImage = avatarImage;
    this.chargingIcon = chargingIcon;
    this.personalContainer = personalContainer;
    this.timeText = timeText;
  }

  /**
   * Each bindable field stays null until its setter runs.
   */
  @Bindable
  public TrackPointEntity trackPoint;

  /**
   * Boxed, so it has three states, null, true and false, and getLocked returns it unchanged, so
   * callers must handle null.
   */
  @Bindable
  public Boolean locked;

  @Bindable
  public MapUserEntity mapUser;
}
