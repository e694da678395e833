/*
 * Declares the passwordInput field and the view-model slot for the locator-password layout,
 * leaving setViewModel and the binding work to a subclass. Every static inflate or bind overload
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_set_locator_password and casts to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.draririo.app.viewmodel.locator.SetLocatorPasswordViewModel;

public abstract class ActivitySetLocatorPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceEditText passwordInput;

  /**
   * Assigned by the subclass's setViewModel, which also schedules a rebind; getViewModel only
   * reads it.
   */
  @Bindable
  protected SetLocatorPasswordViewModel mViewModel;

  /**
   * passwordInput arrives resolved from the subclass's slot array; _localFieldCount is how many
   * observables the subclass tracks.
   */
  protected ActivitySetLocatorPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceEditText passwordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
  }

  public abstract void setViewModel(@Nullable SetLocatorPasswordViewModel viewModel);

  @Nullable
  public SetLocatorPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySetLocatorPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and lands in the deprecated two-argument inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetLocatorPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetLocatorPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; the cast relies on this layout yielding
    // this binding type.
    return (ActivitySetLocatorPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_locator_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySetLocatorPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is left unattached.
    return (ActivitySetLocatorPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_locator_password, null, false, component);
  }

  public static ActivitySetLocatorPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetLocatorPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating one.
    return (ActivitySetLocatorPasswordBinding)ViewDataBinding.bind(component, view, R.layout.activity_set_locator_password);
  }
}
