/*
 * Declares the typed view holder for the activity_notification_set layout: an image, a frame
 * container, three text views and an ExoPlayer PlayerView handed in by a subclass, plus a
 * NotificationSetViewModel slot set through the abstract setViewModel. Every static inflate and
 * bind overload funnels into ViewDataBinding with that single layout id. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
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
import com.draririo.app.viewmodel.login.NotificationSetViewModel;

public abstract class ActivityNotificationSetBinding extends ViewDataBinding {
  /**
   * Each view argument must already be the matching view from the inflated layout, since these
   * final fields are assigned only here.
   */
  protected ActivityNotificationSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView topImage, FrameLayout containerLayout,
      TypefaceTextView descText, PlayerView playerView, TypefaceTextView descriptionText,
      TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    this.containerLayout = containerLayout;
    this.descText = descText;
    this.playerView = playerView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable NotificationSetViewModel viewModel);

  /**
   * Null until a model is set; reads the field that the subclass writes in setViewModel.
   */
  @Nullable
  public NotificationSetViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public final ImageView topImage;
  @NonNull
  public final FrameLayout containerLayout;
  @NonNull
  public final TypefaceTextView descText;
  /**
   * This class only holds the player view reference; nothing here connects a player to it.
   */
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final TypefaceTextView descriptionText;
  @NonNull
  public final TypefaceTextView titleText;
  @Bindable
  protected NotificationSetViewModel mViewModel;

  @NonNull
  public static ActivityNotificationSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null root with attachToRoot false gives the same result as the single-argument
   * overload, which chains to exactly those values.
   */
  @NonNull
  public static ActivityNotificationSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityNotificationSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_notification_set, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityNotificationSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_notification_set, null, false, bindingComponent);
  }

  /**
   * Binds an existing view tree instead of inflating a new one.
   */
  public static ActivityNotificationSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationSetBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityNotificationSetBinding)bind(bindingComponent, view, R.layout.activity_notification_set);
  }
}
