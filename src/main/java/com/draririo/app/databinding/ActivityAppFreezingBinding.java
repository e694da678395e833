/*
 * Declares the binding type for the app-freezing layout: six view fields, among them a PlayerView,
 * plus the bindable viewModel and static inflate and bind factories. All factories end in
 * inflateInternal or bind with R.layout.activity_app_freezing, and the shorter overloads use
 * DataBindingUtil's default component. The subclass supplies setViewModel and passes the views to
 * the constructor.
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
import com.draririo.app.viewmodel.login.AppFreezingViewModel;

public abstract class ActivityAppFreezingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TypefaceTextView descText;

  @NonNull
  public final TypefaceTextView subText;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final PlayerView playerView;

  /**
   * Protected so that the subclass's setViewModel can assign it; getViewModel returns it as it is,
   * null until set.
   */
  @Bindable
  protected AppFreezingViewModel viewModel;

  /**
   * Fields are assigned by position, and the parameter order (playerView before subText) differs
   * from the field order, so the subclass must pass the views in this parameter order.
   */
  protected ActivityAppFreezingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, FrameLayout containerLayout, TypefaceTextView descText,
      PlayerView playerView, TypefaceTextView subText, TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.descText = descText;
    this.playerView = playerView;
    this.subText = subText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable AppFreezingViewModel viewModel);

  @Nullable
  public AppFreezingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityAppFreezingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater)} if no DataBindingComponent is used.
   */
  @Deprecated
  @NonNull
  public static ActivityAppFreezingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the layout is inflated on its own and the caller adds
    // the root wherever it needs it.
    return ViewDataBinding.<ActivityAppFreezingBinding>inflateInternal(inflater, R.layout.activity_app_freezing, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAppFreezingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} if no DataBindingComponent is used.
   */
  @Deprecated
  @NonNull
  public static ActivityAppFreezingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityAppFreezingBinding>inflateInternal(inflater, R.layout.activity_app_freezing, root, attachToRoot, bindingComponent);
  }

  /**
   * Assumes the view was inflated from activity_app_freezing, since the result is cast to this
   * type.
   */
  public static ActivityAppFreezingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #bind(View)} if no DataBindingComponent is used.
   */
  @Deprecated
  public static ActivityAppFreezingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityAppFreezingBinding)bind(bindingComponent, view, R.layout.activity_app_freezing);
  }
}
