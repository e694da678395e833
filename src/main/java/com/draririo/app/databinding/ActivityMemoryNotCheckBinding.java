/*
 * Declares the fields and static factories for the activity_memory_not_check layout, typed against
 * MemoryNotCheckViewModel. The constructor stores views found by the concrete subclass. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_memory_not_check and casts the result to this type.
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
import com.draririo.app.viewmodel.login.MemoryNotCheckViewModel;

/**
 * Holds the views of the memory-not-check screen, including a PlayerView for video.
 * Binding to MemoryNotCheckViewModel happens in the concrete subclass.
 */
public abstract class ActivityMemoryNotCheckBinding extends ViewDataBinding {

  /**
   * Set through the subclass's setViewModel. getViewModel returns it and gives null until then.
   */
  @Bindable
  protected MemoryNotCheckViewModel mViewModel;
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TypefaceTextView descText;

  /**
   * Typed as ExoPlayer's PlayerView, so callers can use its player API directly.
   */
  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final TypefaceTextView actionText;

  @NonNull
  public final TypefaceTextView titleText;

  /**
   * _localFieldCount is the number of observable slots the subclass will register with
   * updateRegistration.
   */
  protected ActivityMemoryNotCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, FrameLayout containerLayout,
      TypefaceTextView descText, PlayerView videoPlayer, TypefaceTextView actionText,
      TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.containerLayout = containerLayout;
    this.descText = descText;
    this.videoPlayer = videoPlayer;
    this.actionText = actionText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable MemoryNotCheckViewModel ViewModel);

  @Nullable
  public MemoryNotCheckViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMemoryNotCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemoryNotCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemoryNotCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, the view is returned detached and root only supplies layout
    // parameters.
    return (ActivityMemoryNotCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_memory_not_check, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityMemoryNotCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent container.
    return (ActivityMemoryNotCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_memory_not_check, null, false, bindingComponent);
  }

  public static ActivityMemoryNotCheckBinding bind(@NonNull View view) {
    // Builds the binding for a view tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemoryNotCheckBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityMemoryNotCheckBinding)bind(bindingComponent, view, R.layout.activity_memory_not_check);
  }
}
