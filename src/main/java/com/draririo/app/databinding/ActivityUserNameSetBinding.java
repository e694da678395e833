/*
 * Declares the name-entry layout's input, submit and title views and its view-model slot, plus
 * static factories tied to R.layout.activity_user_name_set. inflate builds a fresh view tree and
 * bind wraps an existing one. The short overloads forward to the deprecated ones with
 * DataBindingUtil's default component. A subclass implements setViewModel, which fills mViewModel
 * for getViewModel.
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
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.UserNameSetViewModel;

public abstract class ActivityUserNameSetBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceEditText nameInput;

  @NonNull
  public final TypefaceTextView submitButton;

  @NonNull
  public final TypefaceTextView titleText;

  /**
   * Null until a subclass's setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected UserNameSetViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass, in the order nameInput, submitButton,
   * titleText.
   */
  protected ActivityUserNameSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceEditText nameInput, TypefaceTextView submitButton,
      TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable UserNameSetViewModel viewModel);

  @Nullable
  public UserNameSetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserNameSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserNameSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserNameSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root can only
    // inform the layout.
    return ViewDataBinding.<ActivityUserNameSetBinding>inflateInternal(inflater, R.layout.activity_user_name_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserNameSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserNameSetBinding>inflateInternal(inflater, R.layout.activity_user_name_set, null, false, component);
  }

  public static ActivityUserNameSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserNameSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view against this layout's id and casts it to this
    // type.
    return (ActivityUserNameSetBinding)bind(component, view, R.layout.activity_user_name_set);
  }
}
