/*
 * Declares the typed binding for layout R.layout.dialog_bind_locator_privacy, holding two
 * TypefaceTextView fields, firstText and secondText, and a bindable PrivacyDialog view model. The
 * constructor only stores the views that the subclass resolves from the layout. Each inflate and
 * bind overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id, substituting DataBindingUtil's default component when the caller passes none.
 * setViewModel stays abstract for the subclass, which records the change and schedules a rebind.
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

import com.draririo.app.ui.locator.dialog.PrivacyDialog;

public abstract class DialogBindLocatorPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView firstText;

  @NonNull
  public final TypefaceTextView secondText;

  /**
   * Null until a view model is set; getViewModel returns it unchanged.
   */
  @Bindable
  public PrivacyDialog mViewModel;

  public DialogBindLocatorPrivacyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView firstText, TypefaceTextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setViewModel(@Nullable PrivacyDialog viewModel);

  @Nullable
  public PrivacyDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogBindLocatorPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBindLocatorPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the layout joins root at once; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBindLocatorPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBindLocatorPrivacyBinding>inflateInternal(inflater, R.layout.dialog_bind_locator_privacy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBindLocatorPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false, so the root's own layout
    // parameters from the XML are not applied against a parent.
    return ViewDataBinding.<DialogBindLocatorPrivacyBinding>inflateInternal(inflater, R.layout.dialog_bind_locator_privacy, null, false, component);
  }

  public static DialogBindLocatorPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindLocatorPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.dialog_bind_locator_privacy.
    return (DialogBindLocatorPrivacyBinding)bind(component, view, R.layout.dialog_bind_locator_privacy);
  }
}
