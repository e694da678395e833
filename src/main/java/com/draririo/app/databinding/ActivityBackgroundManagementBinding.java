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
import com.draririo.app.viewmodel.login.BackgroundManagementViewModel;

/**
 * Base for the background-management screen. It exposes the icon, container, player and three text
 * views and holds the BackgroundManagementViewModel.
 */
public abstract class ActivityBackgroundManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TypefaceTextView descText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TypefaceTextView subText;

  @NonNull
  public final TypefaceTextView titleText;

  @Bindable
  protected BackgroundManagementViewModel viewModel;

  /**
   * Fields are assigned by position. Here descText is the third parameter and titleText the last,
   * so whatever the subclass passes third and sixth lands in those fields.
   */
  protected ActivityBackgroundManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, FrameLayout containerLayout,
      TypefaceTextView descText, PlayerView playerView, TypefaceTextView subText,
      TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.descText = descText;
    this.playerView = playerView;
    this.subText = subText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable BackgroundManagementViewModel viewModel);

  @Nullable
  public BackgroundManagementViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityBackgroundManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater)} if no DataBindingComponent is used.
   */
  @Deprecated
  @NonNull
  public static ActivityBackgroundManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached, so the layout root's params are not resolved
    // against a container.
    return ViewDataBinding.<ActivityBackgroundManagementBinding>inflateInternal(inflater, R.layout.activity_background_management, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityBackgroundManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} if no DataBindingComponent is used.
   */
  @Deprecated
  @NonNull
  public static ActivityBackgroundManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityBackgroundManagementBinding>inflateInternal(inflater, R.layout.activity_background_management, root, attachToRoot, bindingComponent);
  }

  public static ActivityBackgroundManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #bind(View)} if no DataBindingComponent is used.
   */
  @Deprecated
  public static ActivityBackgroundManagementBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an activity_background_management layout; the result is cast to
    // this type.
    return (ActivityBackgroundManagementBinding)bind(bindingComponent, view, R.layout.activity_background_management);
  }
}
