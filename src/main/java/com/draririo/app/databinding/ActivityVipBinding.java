/*
 * Abstract binding for the activity_vip layout: it holds the bottom, title and vipComboRoot views
 * plus the bindable VipViewModel, and a subclass supplies setViewModel and the binding logic. The
 * static inflate and bind methods build an instance from the layout or from an existing view,
 * using the default DataBindingComponent unless one is passed.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.VipViewModel;

public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView bottom;

  @NonNull
  public final TypefaceTextView title;

  @NonNull
  public final LinearLayout vipComboRoot;

  /**
   * Written by the subclass's setViewModel; getViewModel returns whatever was last set, or null
   * before any set.
   */
  @Bindable
  protected VipViewModel mViewModel;

  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView bottom, TypefaceTextView title, LinearLayout vipComboRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.title = title;
    this.vipComboRoot = vipComboRoot;
  }

  public abstract void setViewModel(@Nullable VipViewModel viewModel);

  @Nullable
  public VipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking overloads go through inflateInternal with R.layout.activity_vip, which
    // returns the binding registered for that layout; a null root with attachToRoot false leaves
    // the view unattached.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by the activity_vip layout id, and the cast assumes the view was
    // inflated from that layout.
    return (ActivityVipBinding)ViewDataBinding.bind(component, view, R.layout.activity_vip);
  }
}
