/*
 * Declares the binding for the chat_msg_status_view layout, exposing a status ImageView and a
 * ChatMsgStatusProgress view, with no bindable variables. The inflate overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call
 * inflateInternal with R.layout.chat_msg_status_view. bind wraps a view already inflated from that
 * layout.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.chat.view.ChatMsgStatusProgress;

public abstract class ChatMsgStatusViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ChatMsgStatusProgress progressView;

  /**
   * A subclass supplies the two views from its slot array; the base class records the root and the
   * local field count.
   */
  protected ChatMsgStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, ChatMsgStatusProgress progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.progressView = progressView;
  }

  @NonNull
  public static ChatMsgStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatMsgStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMsgStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and attachToRoot decides whether the inflated view is
    // added to it.
    return ViewDataBinding.<ChatMsgStatusViewBinding>inflateInternal(inflater, R.layout.chat_msg_status_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatMsgStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatMsgStatusViewBinding>inflateInternal(inflater, R.layout.chat_msg_status_view, null, false, component);
  }

  public static ChatMsgStatusViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatMsgStatusViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from chat_msg_status_view, cast to this type.
    return (ChatMsgStatusViewBinding)bind(component, view, R.layout.chat_msg_status_view);
  }
}
