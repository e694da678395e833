/*
 * Base data-binding type for the activity_ignore_battery_opt layout, exposing an ImageView, an
 * action text and a title text plus the bound IgnoreBatteryOptViewModel. Its static inflate and
 * bind overloads all reach ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_ignore_battery_opt. The concrete subclass created there supplies the views and
 * implements setViewModel.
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
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.IgnoreBatteryOptViewModel;

public abstract class ActivityIgnoreBatteryOptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TypefaceTextView actionText;

  @NonNull
  public final TypefaceTextView titleText;

  @Bindable
  protected IgnoreBatteryOptViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch.
   */
  protected ActivityIgnoreBatteryOptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, TypefaceTextView actionText,
      TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.actionText = actionText;
    this.titleText = titleText;
  }

  /**
   * Abstract; the concrete subclass decides how the model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable IgnoreBatteryOptViewModel viewModel);

  @Nullable
  public IgnoreBatteryOptViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with the default component, no parent and no attaching.
   */
  @NonNull
  public static ActivityIgnoreBatteryOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives layout parameters; attachToRoot decides whether the layout is also added to root.
   */
  @NonNull
  public static ActivityIgnoreBatteryOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIgnoreBatteryOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIgnoreBatteryOptBinding>inflateInternal(inflater, R.layout.activity_ignore_battery_opt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIgnoreBatteryOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIgnoreBatteryOptBinding>inflateInternal(inflater, R.layout.activity_ignore_battery_opt, null, false, component);
  }

  /**
   * Binds an existing view from activity_ignore_battery_opt; the two-argument form casts the
   * result to this type.
   */
  public static ActivityIgnoreBatteryOptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIgnoreBatteryOptBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityIgnoreBatteryOptBinding)bind(component, view, R.layout.activity_ignore_battery_opt);
  }
}
