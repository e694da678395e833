/*
 * Gives typed access to a left-hand chat row built from the nim_item_unknow_left layout: three
 * child views held as fields and one ChatMsgItemViewModel variable. The inflate overloads create
 * the view tree from that layout, and the bind overloads attach to a view that is already
 * inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * ones that take one. The implementing subclass's setItem stores the model in item and schedules a
 * rebind.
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
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

public abstract class NimItemUnknowLeftBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView contentText;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final TypefaceTextView nameText;

  /**
   * Read back through getItem and written only by the subclass's setItem.
   */
  @Bindable
  protected ChatMsgItemViewModel item;

  /**
   * _localFieldCount is the number of observable slots the subclass listens on. The three views
   * arrive already resolved from the inflated layout.
   */
  protected NimItemUnknowLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView contentText, RCImageView avatar, TypefaceTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  public abstract void setItem(@Nullable ChatMsgItemViewModel item);

  @Nullable
  public ChatMsgItemViewModel getItem() {
    return item;
  }

  @NonNull
  public static NimItemUnknowLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimItemUnknowLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimItemUnknowLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<NimItemUnknowLeftBinding>inflateInternal(inflater, R.layout.nim_item_unknow_left, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimItemUnknowLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<NimItemUnknowLeftBinding>inflateInternal(inflater, R.layout.nim_item_unknow_left, null, false, component);
  }

  public static NimItemUnknowLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimItemUnknowLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the view is bound against this same layout id.
    return (NimItemUnknowLeftBinding)bind(component, view, R.layout.nim_item_unknow_left);
  }
}
