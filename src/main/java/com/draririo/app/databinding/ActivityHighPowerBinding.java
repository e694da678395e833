/*
 * Base data-binding type for the activity_high_power layout, exposing six views, among them an
 * ExoPlayer PlayerView and a FrameLayout container, plus the bound HighPowerViewModel. Its static
 * inflate and bind overloads all end in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_high_power. That call produces the concrete subclass, which supplies the views
 * and implements setViewModel.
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
import com.draririo.app.viewmodel.login.HighPowerViewModel;

public abstract class ActivityHighPowerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TypefaceTextView descText;

  /**
   * Found by id only; the bindings never set anything on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TypefaceTextView actionText;

  @NonNull
  public final TypefaceTextView titleText;

  @Bindable
  protected HighPowerViewModel viewModel;

  /**
   * The argument order is fixed by the subclass's super call, which passes slots 1, 7, 6, 8, 3 and
   * 5 in this order.
   */
  protected ActivityHighPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout containerLayout, TypefaceTextView descText,
      PlayerView playerView, TypefaceTextView actionText, TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.descText = descText;
    this.playerView = playerView;
    this.actionText = actionText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable HighPowerViewModel viewModel);

  @Nullable
  public HighPowerViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default component and inflates with no parent, so the root is not attached.
   */
  @NonNull
  public static ActivityHighPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters; attachToRoot decides whether the layout is also added to it.
   */
  @NonNull
  public static ActivityHighPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHighPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHighPowerBinding>inflateInternal(inflater, R.layout.activity_high_power, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHighPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHighPowerBinding>inflateInternal(inflater, R.layout.activity_high_power, null, false, component);
  }

  /**
   * Expects a view inflated from activity_high_power; the cast in the two-argument form relies on
   * that.
   */
  public static ActivityHighPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHighPowerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHighPowerBinding)bind(component, view, R.layout.activity_high_power);
  }
}
