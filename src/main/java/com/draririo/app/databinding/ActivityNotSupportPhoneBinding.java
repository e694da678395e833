/*
 * Declares the typed view holder for the activity_not_support_phone layout: three text views
 * handed in by a subclass, plus a NotSupportPhoneViewModel slot that subclasses fill through the
 * abstract setViewModel. Every static inflate and bind overload ends in ViewDataBinding with that
 * single layout id. The overloads without a component argument supply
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
import com.draririo.app.viewmodel.login.NotSupportPhoneViewModel;

public abstract class ActivityNotSupportPhoneBinding extends ViewDataBinding {
  /**
   * Subclasses pass views already located in the inflated layout, and the local field count is
   * forwarded to ViewDataBinding unchanged.
   */
  protected ActivityNotSupportPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView descriptionView, TypefaceTextView actionView,
      TypefaceTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.actionView = actionView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable NotSupportPhoneViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any model is set.
   */
  @Nullable
  public NotSupportPhoneViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public final TypefaceTextView descriptionView;
  @NonNull
  public final TypefaceTextView actionView;
  @NonNull
  public final TypefaceTextView titleView;
  @Bindable
  protected NotSupportPhoneViewModel mViewModel;

  @NonNull
  public static ActivityNotSupportPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotSupportPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotSupportPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return (ActivityNotSupportPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_not_support_phone, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityNotSupportPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityNotSupportPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_not_support_phone, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one; the cast assumes that view came
   * from this layout.
   */
  public static ActivityNotSupportPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotSupportPhoneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityNotSupportPhoneBinding)bind(bindingComponent, view, R.layout.activity_not_support_phone);
  }
}
