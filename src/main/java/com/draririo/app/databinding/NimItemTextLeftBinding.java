/*
 * Declares the views and view-model slot of the left-side text chat item together with the static
 * factories that produce it. Every inflate and bind overload resolves to layout nim_item_text_left
 * and casts the result to this abstract type. setViewModel is left to the subclass that maps and
 * refreshes titleText, imageView and contentText.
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

public abstract class NimItemTextLeftBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.draririo.app.view.TypefaceTextView titleText;
  @NonNull
  public final com.draririo.app.view.rclayout.RCImageView imageView;
  @NonNull
  public final com.draririo.app.view.TypefaceTextView contentText;
  // variables
  @Bindable
  protected com.draririo.app.viewmodel.chat.ChatMsgItemViewModel mViewModel;

  protected NimItemTextLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.draririo.app.view.TypefaceTextView titleText
      , com.draririo.app.view.rclayout.RCImageView imageView
      , com.draririo.app.view.TypefaceTextView contentText
  ) {
    // _localFieldCount passes to ViewDataBinding as the number of observable fields the subclass
    // may register; the three views are handed in already located.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.imageView = imageView;
    this.contentText = contentText;
  }
  public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ChatMsgItemViewModel ViewModel);
  @Nullable
  public com.draririo.app.viewmodel.chat.ChatMsgItemViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static NimItemTextLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NimItemTextLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (NimItemTextLeftBinding)inflateInternal(inflater, R.layout.nim_item_text_left, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static NimItemTextLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NimItemTextLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflating with a null parent and attachToRoot false returns a detached root that the caller
    // must add to a parent.
    return (NimItemTextLeftBinding)inflateInternal(inflater, R.layout.nim_item_text_left, null, false, bindingComponent);
  }
  public static NimItemTextLeftBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static NimItemTextLeftBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated nim_item_text_left view and casts the binding to this type.
    return (NimItemTextLeftBinding)bind(bindingComponent, view, R.layout.nim_item_text_left);
  }
}
