/*
 * Declares the typed binding for layout R.layout.dialog_assign_management, which exposes no views
 * by field and carries a bindable AssignManagementDialog view model. Each static inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id
 * and casts the result to this type. DataBindingUtil's default component is used when the caller
 * gives none. setViewModel is abstract, so the subclass can record the change and request a
 * rebind.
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

import com.draririo.app.ui.set.dialog.AssignManagementDialog;

public abstract class DialogAssignManagementBinding extends ViewDataBinding {
  @Bindable
  public AssignManagementDialog mViewModel;

  public DialogAssignManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AssignManagementDialog viewModel);

  @Nullable
  public AssignManagementDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogAssignManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the returned root is
    // not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAssignManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAssignManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogAssignManagementBinding>inflateInternal(inflater, R.layout.dialog_assign_management, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAssignManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAssignManagementBinding>inflateInternal(inflater, R.layout.dialog_assign_management, null, false, component);
  }

  public static DialogAssignManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAssignManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.dialog_assign_management.
    return (DialogAssignManagementBinding)bind(component, view, R.layout.dialog_assign_management);
  }
}
