/*
 * Declares the action and title text fields and the view-model slot for the self-start-statement
 * layout, leaving setViewModel and the binding work to a subclass. Every static inflate or bind
 * overload reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_self_start_statement and casts to this type. Overloads without a component use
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
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.SelfStartStatementViewModel;

public abstract class ActivitySelfStartStatementBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView actionText;

  @NonNull
  public final TypefaceTextView titleText;

  /**
   * Assigned by the subclass's setViewModel, which also schedules a rebind; getViewModel only
   * reads it.
   */
  @Bindable
  protected SelfStartStatementViewModel mViewModel;

  /**
   * The two text views arrive resolved from the subclass's slot array; _localFieldCount tells the
   * base class how many observables the subclass tracks.
   */
  protected ActivitySelfStartStatementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView actionText, TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SelfStartStatementViewModel viewModel);

  @Nullable
  public SelfStartStatementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelfStartStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and lands in the deprecated two-argument inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelfStartStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelfStartStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true; the cast relies on this
    // layout yielding this binding type.
    return (ActivitySelfStartStatementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_start_statement, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySelfStartStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is left unattached.
    return (ActivitySelfStartStatementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_start_statement, null, false, component);
  }

  public static ActivitySelfStartStatementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfStartStatementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating one.
    return (ActivitySelfStartStatementBinding)ViewDataBinding.bind(component, view, R.layout.activity_self_start_statement);
  }
}
