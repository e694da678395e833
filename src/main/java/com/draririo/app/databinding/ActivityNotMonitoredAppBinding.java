/*
 * Declares the typed binding for the activity_not_monitored_app layout: six public view references
 * (text views, an image, a container frame and a video PlayerView) and a bindable
 * NotMonitoredAppViewModel slot. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_not_monitored_app
 * and cast the result. The generated subclass for that layout implements setViewModel and the
 * bindings.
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
import com.draririo.app.viewmodel.login.NotMonitoredAppViewModel;

public abstract class ActivityNotMonitoredAppBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setViewModel; null until a model is set.
   */
  @Bindable
  protected NotMonitoredAppViewModel mViewModel;

  @NonNull
  public final TypefaceTextView actionText;

  @NonNull
  public final TypefaceTextView descText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TypefaceTextView titleText;

  /**
   * The parameter order differs from the field order and is positional for subclasses, so swapping
   * the three TypefaceTextView parameters would silently cross actionText, descText and titleText.
   */
  protected ActivityNotMonitoredAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, FrameLayout frameContainer,
      TypefaceTextView descText, PlayerView playerView, TypefaceTextView actionText,
      TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frameContainer = frameContainer;
    this.descText = descText;
    this.playerView = playerView;
    this.actionText = actionText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable NotMonitoredAppViewModel viewModel);

  @Nullable
  public NotMonitoredAppViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotMonitoredAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotMonitoredAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotMonitoredAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding for this layout id being a subclass of this type.
    return (ActivityNotMonitoredAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_not_monitored_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNotMonitoredAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNotMonitoredAppBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_not_monitored_app, null, false, component);
  }

  public static ActivityNotMonitoredAppBinding bind(@NonNull View view) {
    // Expects the root view of an inflated activity_not_monitored_app layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotMonitoredAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNotMonitoredAppBinding)ViewDataBinding.bind(component, view, R.layout.activity_not_monitored_app);
  }
}
