/*
 * Typed holder for the right-hand chat row inflated from nim_item_unknow_right, with three child
 * views and one ChatMsgItemViewModel variable. The inflate overloads build the view tree from that
 * layout, and the bind overloads wrap one that is already inflated. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() before delegating. The subclass's setItem stores the model
 * in item and queues a rebind.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.chat.view.ChatMsgStatusView;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

public abstract class NimItemUnknowRightBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView contentText;

  @NonNull
  public final ChatMsgStatusView statusView;

  @NonNull
  public final TypefaceTextView timeText;

  /**
   * Holds the last model passed to setItem. It is null before any call and after setItem(null).
   */
  @Bindable
  protected ChatMsgItemViewModel item;

  /**
   * _localFieldCount sets how many observable slots the base class keeps listeners for. The views
   * come already resolved from the layout.
   */
  protected NimItemUnknowRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView contentText, ChatMsgStatusView statusView, TypefaceTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.statusView = statusView;
    this.timeText = timeText;
  }

  public abstract void setItem(@Nullable ChatMsgItemViewModel item);

  @Nullable
  public ChatMsgItemViewModel getItem() {
    return item;
  }

  @NonNull
  public static NimItemUnknowRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimItemUnknowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimItemUnknowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated row is added to root. The binding
    // is returned either way.
    return ViewDataBinding.<NimItemUnknowRightBinding>inflateInternal(inflater, R.layout.nim_item_unknow_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimItemUnknowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's root gets no layout parameters from a container.
    return ViewDataBinding.<NimItemUnknowRightBinding>inflateInternal(inflater, R.layout.nim_item_unknow_right, null, false, component);
  }

  /**
   * Expects a view inflated from nim_item_unknow_right, so that the children map onto the fields.
   */
  public static NimItemUnknowRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimItemUnknowRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id fixed here is what makes the cast to this type hold.
    return (NimItemUnknowRightBinding)bind(component, view, R.layout.nim_item_unknow_right);
  }
}
