/*
 * Declares the typed binding for the activity_new_track_mapbox layout, exposing nine views
 * (including a Mapbox MapView) plus a bindable NewTrackMapboxViewModel slot. The inflate and bind
 * factories all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_new_track_mapbox and cast the returned binding. The concrete subclass
 * generated for that layout supplies setViewModel and the binding logic.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.maps.MapView;
import com.draririo.app.R;
import com.draririo.app.viewmodel.new_track.NewTrackMapboxViewModel;

public abstract class ActivityNewTrackMapboxBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setViewModel; null until then.
   */
  @Bindable
  protected NewTrackMapboxViewModel mViewModel;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout noUpdateTip;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvTrackTime;

  @NonNull
  public final LinearLayout vSeekbar;

  /**
   * This parameter order differs from the field order and is what subclasses rely on when passing
   * views by position. Swapping two same-typed parameters would silently cross the views, for
   * example noUpdateTip and rootFrame.
   */
  protected ActivityNewTrackMapboxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backText, MapView mapView, FrameLayout noUpdateTip,
      ImageView imageFourth, SeekBar seekBar, RelativeLayout top, TextView tvTrackTime,
      FrameLayout rootFrame, LinearLayout vSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backText = backText;
    this.mapView = mapView;
    this.noUpdateTip = noUpdateTip;
    this.imageFourth = imageFourth;
    this.seekBar = seekBar;
    this.top = top;
    this.tvTrackTime = tvTrackTime;
    this.rootFrame = rootFrame;
    this.vSeekbar = vSeekbar;
  }

  public abstract void setViewModel(@Nullable NewTrackMapboxViewModel viewModel);

  @Nullable
  public NewTrackMapboxViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewTrackMapboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewTrackMapboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewTrackMapboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because the binding made for this layout id extends this type.
    return (ActivityNewTrackMapboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_track_mapbox, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewTrackMapboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNewTrackMapboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_track_mapbox, null, false, component);
  }

  public static ActivityNewTrackMapboxBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_new_track_mapbox layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewTrackMapboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewTrackMapboxBinding)ViewDataBinding.bind(component, view, R.layout.activity_new_track_mapbox);
  }
}
