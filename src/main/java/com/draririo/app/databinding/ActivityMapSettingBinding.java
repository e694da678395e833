/*
 * Declares the typed holder for the activity_map_setting layout, exposing three TypefaceTextView
 * fields and a bindable mViewModel slot for MapSettingViewModel. The static inflate and bind
 * factories all end in ViewDataBinding.inflateInternal or bind with R.layout.activity_map_setting
 * and cast the result to this type. The abstract setViewModel is left to a subclass, while
 * getViewModel returns mViewModel.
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
import com.draririo.app.viewmodel.set.MapSettingViewModel;

public abstract class ActivityMapSettingBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final TypefaceTextView subtitleText;

  @NonNull
  public final TypefaceTextView summaryText;

  /**
   * Unlike the sibling bindings, this slot is named mViewModel. getViewModel reads it, so a
   * subclass's setViewModel must write this field for the getter to see the value.
   */
  @Bindable
  protected MapSettingViewModel mViewModel;

  /**
   * The three text views share a type, so their order must match the subclass's super call. A swap
   * compiles but puts texts in the wrong fields.
   */
  protected ActivityMapSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView titleText, TypefaceTextView subtitleText, TypefaceTextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
  }

  public abstract void setViewModel(@Nullable MapSettingViewModel viewModel);

  @Nullable
  public MapSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument variant with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is unchecked, so the binding produced for R.layout.activity_map_setting must be of
    // this type.
    return ViewDataBinding.<ActivityMapSettingBinding>inflateInternal(inflater, R.layout.activity_map_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapSettingBinding>inflateInternal(inflater, R.layout.activity_map_setting, null, false, component);
  }

  public static ActivityMapSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_map_setting, and the result is cast to this type.
    return (ActivityMapSettingBinding)bind(component, view, R.layout.activity_map_setting);
  }
}
