/*
 * Declares the typed binding for layout R.layout.dialog_add_friend, exposing its root LinearLayout
 * and a bindable AddFriendDialog view model. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Where the caller
 * passes no component, DataBindingUtil's default one is filled in, and the result is cast to this
 * type. Setting the view model goes through the abstract setViewModel, which the concrete subclass
 * implements so that the change also schedules a rebind.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import com.draririo.app.ui.main.dialog.AddFriendDialog;

public abstract class DialogAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Assigned by the subclass's setViewModel, which also marks it dirty and requests a rebind;
   * getViewModel returns it as is, and it stays null until a view model is set.
   */
  @Bindable
  public AddFriendDialog mViewModel;

  public DialogAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable AddFriendDialog viewModel);

  @Nullable
  public AddFriendDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new layout is added to root at once; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogAddFriendBinding>inflateInternal(inflater, R.layout.dialog_add_friend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddFriendBinding>inflateInternal(inflater, R.layout.dialog_add_friend, null, false, component);
  }

  public static DialogAddFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the binding for
    // R.layout.dialog_add_friend is this type.
    return (DialogAddFriendBinding)bind(component, view, R.layout.dialog_add_friend);
  }
}
