/*
 * Declares the binding type for the item_track_head layout. It keeps a bindable HeadItemViewModel
 * for its concrete subclass to set and render, and it exposes no named child views. Every static
 * inflate and bind overload goes through ViewDataBinding with R.layout.item_track_head, and the
 * default DataBindingComponent is used when none is given.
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
import com.draririo.app.viewmodel.track.HeadItemViewModel;

public abstract class ItemTrackHeadBinding extends ViewDataBinding {
  /**
   * The field is protected so the concrete binding can assign it in setViewModel; readers use
   * getViewModel, which returns null until a value is set.
   */
  @Bindable
  protected HeadItemViewModel viewModel;

  protected ItemTrackHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This is abstract: storing the value and refreshing the views is left to the concrete binding.
   */
  public abstract void setViewModel(@Nullable HeadItemViewModel viewModel);

  @Nullable
  public HeadItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemTrackHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTrackHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrackHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast expects the binding returned for this layout to be an ItemTrackHeadBinding; any
    // other type fails with ClassCastException.
    return (ItemTrackHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_track_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTrackHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root gets no layout parameters from a parent.
    return (ItemTrackHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_track_head, null, false, component);
  }

  /**
   * bind wraps a view already inflated from item_track_head instead of inflating a new one.
   */
  public static ItemTrackHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrackHeadBinding)ViewDataBinding.bind(component, view, R.layout.item_track_head);
  }
}
