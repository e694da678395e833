/*
 * Typed holder for the left video chat row inflated from nim_item_video_left, with a FrameLayout
 * container, a thumbnail image and duration text, plus one ChatMsgItemViewModel variable. The
 * inflate overloads build the view tree and the bind overloads wrap an existing one. Each short
 * form passes DataBindingUtil.getDefaultComponent() on to the long form. Storing the model and
 * scheduling view updates is left to the subclass's setItem.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

public abstract class NimItemVideoLeftBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RCImageView thumbnail;

  @NonNull
  public final TypefaceTextView durationText;

  /**
   * Returned by getItem and assigned only through the subclass.
   */
  @Bindable
  protected ChatMsgItemViewModel mItem;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for listeners.
   */
  protected NimItemVideoLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RCImageView thumbnail, TypefaceTextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.thumbnail = thumbnail;
    this.durationText = durationText;
  }

  public abstract void setItem(@Nullable ChatMsgItemViewModel item);

  @Nullable
  public ChatMsgItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static NimItemVideoLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimItemVideoLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimItemVideoLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here ties the returned binding to nim_item_video_left. With attachToRoot
    // true, the row is also added to root.
    return ViewDataBinding.<NimItemVideoLeftBinding>inflateInternal(inflater, R.layout.nim_item_video_left, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimItemVideoLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root receives no layout parameters from a container.
    return ViewDataBinding.<NimItemVideoLeftBinding>inflateInternal(inflater, R.layout.nim_item_video_left, null, false, component);
  }

  public static NimItemVideoLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimItemVideoLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the children of a view inflated from nim_item_video_left, and the result is cast to
    // this type.
    return (NimItemVideoLeftBinding)bind(component, view, R.layout.nim_item_video_left);
  }
}
