/*
 * Declares the typed handle for the exact alarm layout: three view fields set once in the
 * constructor, a nullable viewModel slot that only a subclass fills through setViewModel, and
 * static inflate and bind entry points that all resolve R.layout.activity_exact_alarm_opt.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.ExactAlarmOptViewModel;

public abstract class ActivityExactAlarmOptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TypefaceTextView subtitleView;

  @NonNull
  public final TypefaceTextView titleView;

  @Bindable
  protected ExactAlarmOptViewModel viewModel;

  /**
   * Receives views already located by the subclass; _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected ActivityExactAlarmOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TypefaceTextView subtitleView, TypefaceTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; views change only when
   * bindings next execute.
   */
  public abstract void setViewModel(@Nullable ExactAlarmOptViewModel viewModel);

  @Nullable
  public ExactAlarmOptViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityExactAlarmOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads pass DataBindingUtil's default component to the deprecated forms below,
    // which do the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExactAlarmOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExactAlarmOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exact_alarm_opt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityExactAlarmOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<ActivityExactAlarmOptBinding>inflateInternal(inflater, R.layout.activity_exact_alarm_opt, null, false, component);
  }

  public static ActivityExactAlarmOptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExactAlarmOptBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout, casting the base class result to this type.
    return (ActivityExactAlarmOptBinding)bind(component, view, R.layout.activity_exact_alarm_opt);
  }
}
