/*
 * Declares the binding for the dialog_map_permission_dismiss layout, with public primaryText and
 * secondaryText views and a nullable MapPermissionDismissDialog view model. The convenience
 * inflate and bind overloads forward to the component-taking forms using
 * DataBindingUtil.getDefaultComponent(). Those forms call into ViewDataBinding with
 * R.layout.dialog_map_permission_dismiss. Assigning the view model is left to the abstract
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
import com.draririo.app.ui.main.dialog.MapPermissionDismissDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogMapPermissionDismissBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView primaryText;

  @NonNull
  public final TypefaceTextView secondaryText;

  /**
   * Holds the last value given to setViewModel, and is null before that.
   */
  @Bindable
  protected MapPermissionDismissDialog viewModel;

  protected DialogMapPermissionDismissBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView primaryText, TypefaceTextView secondaryText) {
    // _localFieldCount is how many observable fields the subclass tracks; it is forwarded
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(@Nullable MapPermissionDismissDialog viewModel);

  @Nullable
  public MapPermissionDismissDialog getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogMapPermissionDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMapPermissionDismissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMapPermissionDismissBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMapPermissionDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to it.
    return ViewDataBinding.<DialogMapPermissionDismissBinding>inflateInternal(inflater, R.layout.dialog_map_permission_dismiss, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMapPermissionDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view unattached and without parent layout
    // parameters.
    return ViewDataBinding.<DialogMapPermissionDismissBinding>inflateInternal(inflater, R.layout.dialog_map_permission_dismiss, null, false, component);
  }

  @Deprecated
  public static DialogMapPermissionDismissBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_map_permission_dismiss.
    return (DialogMapPermissionDismissBinding)bind(component, view, R.layout.dialog_map_permission_dismiss);
  }
}
