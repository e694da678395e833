/*
 * Binds the activity_battery_opt layout to a BatteryOptViewModel held in the viewModel field. It
 * exposes six views: an icon, a container, three TypefaceTextView fields for title, description
 * and the optimize text, and an ExoPlayer PlayerView. The subclass stores the view model and wires
 * the clicks; this class only holds the views. Every inflate and bind overload goes to
 * ViewDataBinding with R.layout.activity_battery_opt, filling in the default component when none
 * is given.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.BatteryOptViewModel;

public abstract class ActivityBatteryOptBinding extends ViewDataBinding {
  @Bindable
  protected BatteryOptViewModel viewModel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TypefaceTextView desc;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final TypefaceTextView optimizeText;

  @NonNull
  public final TypefaceTextView title;

  /**
   * Receives views the subclass has already cast from fixed slots of the mapped array, so the
   * parameter order must match those casts.
   */
  protected ActivityBatteryOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FrameLayout container, TypefaceTextView desc, PlayerView player,
      TypefaceTextView optimizeText, TypefaceTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.desc = desc;
    this.player = player;
    this.optimizeText = optimizeText;
    this.title = title;
  }

  /**
   * Null until a view model is set.
   */
  @Nullable
  public BatteryOptViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable BatteryOptViewModel viewModel);

  @NonNull
  public static ActivityBatteryOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBatteryOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the tree is returned detached.
    return (ActivityBatteryOptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_battery_opt, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityBatteryOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBatteryOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityBatteryOptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_battery_opt, root, attachToRoot, bindingComponent);
  }

  public static ActivityBatteryOptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBatteryOptBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of an activity_battery_opt layout.
    return (ActivityBatteryOptBinding)bind(bindingComponent, view, R.layout.activity_battery_opt);
  }
}
