/*
 * Declares the single typed view, textView, and the view-model slot for the
 * dialog_sign_everyday_tip layout, with static inflate and bind helpers that return this binding
 * type. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads hand R.layout.dialog_sign_everyday_tip to
 * ViewDataBinding's inflateInternal or bind. mViewModel is written by a setViewModel
 * implementation and returned unchanged by getViewModel.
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
import com.draririo.app.ui.SignEverydayTipDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogSignEverydayTipBinding extends ViewDataBinding {
  /**
   * Holds null until setViewModel is called on the concrete binding.
   */
  @Bindable
  protected SignEverydayTipDialog mViewModel;

  @NonNull
  public final TypefaceTextView textView;

  protected DialogSignEverydayTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView textView) {
    super( _bindingComponent,  _root,  _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static DialogSignEverydayTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignEverydayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree joins root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSignEverydayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogSignEverydayTipBinding>inflateInternal(inflater, R.layout.dialog_sign_everyday_tip, root, attachToRoot, bindingComponent);
  }

  public static DialogSignEverydayTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignEverydayTipBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from dialog_sign_everyday_tip.
    return (DialogSignEverydayTipBinding)bind(bindingComponent, view, R.layout.dialog_sign_everyday_tip);
  }

  @Deprecated
  @NonNull
  public static DialogSignEverydayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller adds the returned root
    // itself.
    return ViewDataBinding.<DialogSignEverydayTipBinding>inflateInternal(inflater, R.layout.dialog_sign_everyday_tip, null, false, bindingComponent);
  }

  public abstract void setViewModel(@Nullable SignEverydayTipDialog viewModel);

  @Nullable
  public SignEverydayTipDialog getViewModel() {
    return mViewModel;
  }
}
