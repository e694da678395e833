/*
 * Declares the binding type for the dialog_low_precision layout, exposing its two
 * TypefaceTextViews and a nullable LowPrecisionDialog view model. Every short inflate or bind
 * overload forwards to a form that takes a binding component, passing
 * DataBindingUtil.getDefaultComponent(). Those forms hand R.layout.dialog_low_precision to the
 * ViewDataBinding helpers, which build the binding. The view model is written only through the
 * abstract setViewModel, so the subclass decides how a new value leads to a rebind.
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
import com.draririo.app.ui.main.dialog.LowPrecisionDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogLowPrecisionBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView primaryText;

  @NonNull
  public final TypefaceTextView secondaryText;

  /**
   * Stays null until setViewModel stores a value; getViewModel returns whatever was last set.
   */
  @Bindable
  protected LowPrecisionDialog viewModel;

  protected DialogLowPrecisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView primaryText, TypefaceTextView secondaryText) {
    // _localFieldCount is the number of observable fields the subclass will track, and it is
    // passed to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(@Nullable LowPrecisionDialog viewModel);

  @Nullable
  public LowPrecisionDialog getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogLowPrecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLowPrecisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLowPrecisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLowPrecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return ViewDataBinding.<DialogLowPrecisionBinding>inflateInternal(inflater, R.layout.dialog_low_precision, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLowPrecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is unattached and receives no parent layout
    // parameters.
    return ViewDataBinding.<DialogLowPrecisionBinding>inflateInternal(inflater, R.layout.dialog_low_precision, null, false, component);
  }

  @Deprecated
  public static DialogLowPrecisionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_low_precision.
    return (DialogLowPrecisionBinding)bind(component, view, R.layout.dialog_low_precision);
  }
}
