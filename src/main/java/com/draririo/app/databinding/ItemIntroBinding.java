/*
 * Declares the binding for the item_intro layout, holding an IntroPageViewModel that a concrete
 * subclass binds to the layout's views. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with item_intro, and each bind overload wraps an already
 * inflated view of that layout, using DataBindingUtil's default component when none is given.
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
import com.draririo.app.viewmodel.IntroPageViewModel;

public abstract class ItemIntroBinding extends ViewDataBinding {
  @Bindable
  protected IntroPageViewModel viewModel;

  /**
   * No views are exposed as fields here, so only the binding component, root and observable slot
   * count are passed up.
   */
  protected ItemIntroBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the view model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable IntroPageViewModel viewModel);

  @Nullable
  public IntroPageViewModel getViewModel() {
    return viewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated view.
   */
  @NonNull
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntroBinding>inflateInternal(inflater, R.layout.item_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIntroBinding>inflateInternal(inflater, R.layout.item_intro, null, false, component);
  }

  /**
   * The view must have been inflated from item_intro, or the cast in the overload below fails.
   */
  public static ItemIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemIntroBinding)bind(component, view, R.layout.item_intro);
  }
}
