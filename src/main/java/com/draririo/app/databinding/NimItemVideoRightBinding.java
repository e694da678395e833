/*
 * Declares the typed view handles and the ChatMsgItemViewModel slot for the nim_item_video_right
 * layout, plus static inflate and bind helpers that all resolve to that layout id. Each helper
 * without a component argument forwards the DataBindingUtil default component to its deprecated
 * overload, which does the work. Writing the view model is left to a subclass.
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
import com.draririo.app.ui.chat.view.ChatMsgStatusView;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

public abstract class NimItemVideoRightBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ChatMsgStatusView statusView;

  @NonNull
  public final TypefaceTextView messageText;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until set.
   */
  @Bindable
  protected ChatMsgItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the three views
   * come from its mapped bindings array.
   */
  protected NimItemVideoRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ChatMsgStatusView statusView, TypefaceTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.statusView = statusView;
    this.messageText = messageText;
  }

  public abstract void setViewModel(@Nullable ChatMsgItemViewModel viewModel);

  @Nullable
  public ChatMsgItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NimItemVideoRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimItemVideoRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimItemVideoRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root's context and returns the binding for it; when
    // attachToRoot is false the view is not added to root.
    return ViewDataBinding.<NimItemVideoRightBinding>inflateInternal(inflater, R.layout.nim_item_video_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimItemVideoRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the view is inflated unattached and takes no
    // layout params from a parent.
    return ViewDataBinding.<NimItemVideoRightBinding>inflateInternal(inflater, R.layout.nim_item_video_right, null, false, component);
  }

  public static NimItemVideoRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimItemVideoRightBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an already inflated view rather than inflating a new one.
    return (NimItemVideoRightBinding)bind(component, view, R.layout.nim_item_video_right);
  }
}
