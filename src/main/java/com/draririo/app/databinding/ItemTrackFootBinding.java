/*
 * Declares the binding type for the item_track_foot layout, which has no bound variables and no
 * named child views. Its static inflate and bind overloads all go through ViewDataBinding with
 * that layout, and DataBindingUtil's default component is used when none is given.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public abstract class ItemTrackFootBinding extends ViewDataBinding {
  /**
   * Only the component, the root and the observable slot count are passed on, because the layout
   * exposes no child views.
   */
  protected ItemTrackFootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTrackFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTrackFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters, but the view comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrackFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemTrackFootBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_track_foot, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTrackFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTrackFootBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_track_foot, null, false, component);
  }

  /**
   * bind wraps a view already inflated from item_track_foot instead of inflating a new one.
   */
  public static ItemTrackFootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackFootBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrackFootBinding)ViewDataBinding.bind(component, view, R.layout.item_track_foot);
  }
}
