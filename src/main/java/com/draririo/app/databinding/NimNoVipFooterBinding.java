/*
 * Declares the binding for the nim_no_vip_footer layout, which exposes no view handles and only a
 * ChatMsgItemViewModel slot. Static inflate and bind helpers all resolve to that layout id, the
 * simpler ones forwarding the DataBindingUtil default component to the deprecated overloads. A
 * subclass writes the view model.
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
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

public abstract class NimNoVipFooterBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and returned by getViewModel; null until set.
   */
  @Bindable
  protected ChatMsgItemViewModel mViewModel;

  /**
   * Only the count of observable slots is passed on; the footer's views stay private to the
   * subclass.
   */
  protected NimNoVipFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Setting the view model is left to the subclass, which also schedules the rebind.
   */
  public abstract void setViewModel(@Nullable ChatMsgItemViewModel viewModel);

  @Nullable
  public ChatMsgItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NimNoVipFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimNoVipFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimNoVipFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<NimNoVipFooterBinding>inflateInternal(inflater, R.layout.nim_no_vip_footer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimNoVipFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so it is returned unattached.
    return ViewDataBinding.<NimNoVipFooterBinding>inflateInternal(inflater, R.layout.nim_no_vip_footer, null, false, component);
  }

  public static NimNoVipFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimNoVipFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an existing view rather than inflating one.
    return (NimNoVipFooterBinding)bind(component, view, R.layout.nim_no_vip_footer);
  }
}
