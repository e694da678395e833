/*
 * Declares the binding for the dialog_nav layout, which exposes no view fields and holds only a
 * nullable NavigationDialog view model. The short inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() to the component-taking forms. Those forms call
 * ViewDataBinding with R.layout.dialog_nav. The view model is assigned through the abstract
 * setViewModel.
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
import com.draririo.app.ui.main.dialog.NavigationDialog;

public abstract class DialogNavBinding extends ViewDataBinding {
  /**
   * Null until setViewModel stores a value; getViewModel returns that value.
   */
  @Bindable
  protected NavigationDialog viewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is forwarded
   * unchanged.
   */
  protected DialogNavBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NavigationDialog viewModel);

  @Nullable
  public NavigationDialog getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to it.
    return ViewDataBinding.<DialogNavBinding>inflateInternal(inflater, R.layout.dialog_nav, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view unattached and without parent layout parameters.
    return ViewDataBinding.<DialogNavBinding>inflateInternal(inflater, R.layout.dialog_nav, null, false, component);
  }

  @Deprecated
  public static DialogNavBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_nav.
    return (DialogNavBinding)bind(component, view, R.layout.dialog_nav);
  }
}
