/*
 * Declares the public shape of the alias-setting binding: two view fields, the bindable viewModel
 * and static factories. Every inflate and bind overload ends in inflateInternal or bind with
 * R.layout.activity_alias_set, and the shorter overloads fill in DataBindingUtil's default
 * component. A subclass supplies setViewModel and the views.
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
import com.draririo.app.viewmodel.set.AliasSetViewModel;

public abstract class ActivityAliasSetBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceEditText aliasInput;

  @NonNull
  public final TypefaceTextView titleText;

  /**
   * Read by getViewModel, which returns null until a view model is set; the subclass's
   * setViewModel assigns it and schedules a rebind.
   */
  @Bindable
  protected AliasSetViewModel viewModel;

  /**
   * Views are stored in the order the subclass passes them. The local field count tells the base
   * class how many observables the subclass registers.
   */
  protected ActivityAliasSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceEditText aliasInput, TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliasInput = aliasInput;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable AliasSetViewModel viewModel);

  @Nullable
  public AliasSetViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityAliasSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the inflated root is not attached to any view
    // group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater)} if no DataBindingComponent is used.
   */
  @Deprecated
  @NonNull
  public static ActivityAliasSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityAliasSetBinding>inflateInternal(inflater, R.layout.activity_alias_set, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAliasSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} if no DataBindingComponent is used.
   */
  @Deprecated
  @NonNull
  public static ActivityAliasSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityAliasSetBinding>inflateInternal(inflater, R.layout.activity_alias_set, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds to a view already inflated from activity_alias_set, and the cast assumes the view came
   * from that layout.
   */
  public static ActivityAliasSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #bind(View)} if no DataBindingComponent is used.
   */
  @Deprecated
  public static ActivityAliasSetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityAliasSetBinding)bind(bindingComponent, view, R.layout.activity_alias_set);
  }
}
