/*
 * Declares the typed binding for the popupwindow_sign_vip_tip layout. Static inflate and bind
 * helpers create the binding, and a bindable SignVipTipPopup field holds the bound object, which a
 * subclass sets through setPopup. The one-argument inflate and bind(View) overloads fill in the
 * default component from DataBindingUtil and pass through to the overloads that call
 * ViewDataBinding with this layout's resource id.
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

import app.popup.SignVipTipPopup;

public abstract class PopupwindowSignVipTipBinding extends ViewDataBinding {
  @NonNull
  public static PopupwindowSignVipTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupwindowSignVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupwindowSignVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the root is inflated against the parent's layout params but not
    // added to it, so the caller must add it.
    return (PopupwindowSignVipTipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_sign_vip_tip, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PopupwindowSignVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PopupwindowSignVipTipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_sign_vip_tip, null, false, component);
  }

  public static PopupwindowSignVipTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowSignVipTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PopupwindowSignVipTipBinding) ViewDataBinding.bind(component, view, R.layout.popupwindow_sign_vip_tip);
  }

  @Nullable
  public SignVipTipPopup getViewModel() {
    return viewModel;
  }

  public abstract void setPopup(@Nullable SignVipTipPopup viewModel);

  /**
   * Holds only the root view, because this layout exposes no child view fields.
   */
  public PopupwindowSignVipTipBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  public SignVipTipPopup viewModel;
}
