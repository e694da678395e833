/*
 * Declares the typed binding for layout R.layout.dialog_buy_vip_result, holding an ImageView,
 * three TypefaceTextViews and a bindable BuyVipResultDialog view model. The constructor only
 * stores the views, which the concrete subclass resolves from the layout in its own slot order.
 * Each static inflate or bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and casts the result to this type. DataBindingUtil's
 * default component is used where none is supplied. setViewModel is abstract, so the subclass can
 * mark the change dirty and request a rebind.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

import com.draririo.app.ui.set.dialog.BuyVipResultDialog;

public abstract class DialogBuyVipResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TypefaceTextView textView1;

  @NonNull
  public final TypefaceTextView textView2;

  @NonNull
  public final TypefaceTextView textView3;

  /**
   * Null until a view model is set, and returned as is by getViewModel.
   */
  @Bindable
  public BuyVipResultDialog mViewModel;

  public DialogBuyVipResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TypefaceTextView textView1, TypefaceTextView textView2,
      TypefaceTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  public abstract void setViewModel(@Nullable BuyVipResultDialog viewModel);

  @Nullable
  public BuyVipResultDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogBuyVipResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBuyVipResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added to root right away; with false, root is used
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyVipResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyVipResultBinding>inflateInternal(inflater, R.layout.dialog_buy_vip_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBuyVipResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<DialogBuyVipResultBinding>inflateInternal(inflater, R.layout.dialog_buy_vip_result, null, false, component);
  }

  public static DialogBuyVipResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyVipResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.dialog_buy_vip_result.
    return (DialogBuyVipResultBinding)bind(component, view, R.layout.dialog_buy_vip_result);
  }
}
