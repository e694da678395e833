/*
 * Abstract typed binding of R.layout.dialog_choose_pay that keeps the three text views and the
 * viewModel field. Its static inflate and bind methods create the concrete binding through
 * ViewDataBinding. The short overloads pass DataBindingUtil's default component to the deprecated
 * overloads that take a component. Those call inflateInternal or bind with the dialog_choose_pay
 * layout id.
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
import com.draririo.app.ui.main.dialog.ChoosePayDialog;
import com.draririo.app.view.TypefaceTextView;

/**
 * Base binding for the dialog_choose_pay layout: the WeChat and Alipay rows and the cancel text,
 * with the ChoosePayDialog variable that the layout reads.
 */
public abstract class DialogChoosePayBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView wechatText;

  @NonNull
  public final TypefaceTextView alipayText;

  @NonNull
  public final TypefaceTextView cancelText;

  /**
   * Written by the subclass's setViewModel, which also raises the dirty bit that makes the next
   * pass read it.
   */
  @Bindable
  protected ChoosePayDialog viewModel;

  protected DialogChoosePayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView wechatText, TypefaceTextView alipayText, TypefaceTextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wechatText = wechatText;
    this.alipayText = alipayText;
    this.cancelText = cancelText;
  }

  /**
   * The subclass stores the value and requests a rebind; the getter below only returns the stored
   * field.
   */
  public abstract void setViewModel(@Nullable ChoosePayDialog viewModel);

  @Nullable
  public ChoosePayDialog getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogChoosePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChoosePayBinding>inflateInternal(inflater, R.layout.dialog_choose_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogChoosePayBinding>inflateInternal(inflater, R.layout.dialog_choose_pay, null, false, component);
  }

  @Deprecated
  public static DialogChoosePayBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChoosePayBinding)bind(component, view, R.layout.dialog_choose_pay);
  }
}
