/*
 * Declares the views and view-model slot of the right-side image chat item and the static
 * factories that produce it. Every inflate and bind overload resolves to layout
 * nim_item_image_right and casts the result to this abstract type. setViewModel is left to the
 * subclass that maps the views and refreshes them.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public abstract class NimItemImageRightBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.draririo.app.view.rclayout.RCImageView rcImage;
  @NonNull
  public final com.draririo.app.ui.chat.view.ChatMsgStatusView statusView;
  @NonNull
  public final com.draririo.app.view.TypefaceTextView contentText;
  // variables
  @Bindable
  protected com.draririo.app.viewmodel.chat.ChatMsgItemViewModel mViewModel;

  protected NimItemImageRightBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.draririo.app.view.rclayout.RCImageView rcImage
      , com.draririo.app.ui.chat.view.ChatMsgStatusView statusView
      , com.draririo.app.view.TypefaceTextView contentText
  ) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
    // subclass may register; the three views arrive already found in the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.rcImage = rcImage;
    this.statusView = statusView;
    this.contentText = contentText;
  }
  public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ChatMsgItemViewModel ViewModel);
  @Nullable
  public com.draririo.app.viewmodel.chat.ChatMsgItemViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static NimItemImageRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NimItemImageRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (NimItemImageRightBinding)inflateInternal(inflater, R.layout.nim_item_image_right, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static NimItemImageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NimItemImageRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller has
    // to add it to a parent itself.
    return (NimItemImageRightBinding)inflateInternal(inflater, R.layout.nim_item_image_right, null, false, bindingComponent);
  }
  public static NimItemImageRightBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static NimItemImageRightBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that was already inflated from nim_item_image_right and casts the binding to
    // this type.
    return (NimItemImageRightBinding)bind(bindingComponent, view, R.layout.nim_item_image_right);
  }
}
