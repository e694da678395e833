/*
 * Declares typed fields for six views of the log-off layout and a slot for a LogoffViewModel,
 * along with static factories that inflate or bind that layout. Callers get an instance through
 * inflate or bind and then call setViewModel, which the concrete subclass implements.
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
import com.draririo.app.ui.login.view.PhoneCode;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.LogoffViewModel;

public abstract class ActivityLogOffBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final TypefaceTextView submitButton;

  @NonNull
  public final PhoneCode msgCodeView;

  @NonNull
  public final TypefaceTextView msgCodeErrorTip;

  @NonNull
  public final TypefaceTextView phoneNumView;

  @NonNull
  public final TypefaceTextView titleView;

  @Bindable
  protected LogoffViewModel viewModel;

  /**
   * Each view argument is stored in the field of the same position, so passing the views in the
   * wrong order would put views in the wrong fields.
   */
  protected ActivityLogOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, TypefaceTextView submitButton, PhoneCode msgCodeView,
      TypefaceTextView msgCodeErrorTip, TypefaceTextView phoneNumView, TypefaceTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.submitButton = submitButton;
    this.msgCodeView = msgCodeView;
    this.msgCodeErrorTip = msgCodeErrorTip;
    this.phoneNumView = phoneNumView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable LogoffViewModel viewModel);

  @Nullable
  public LogoffViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one has been installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent together with attachToRoot false returns a detached root that gets no layout
    // params from a parent.
    return (ActivityLogOffBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_log_off, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root, and the binding still wraps
    // the layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityLogOffBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_log_off, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view of the log-off layout that is already inflated instead of inflating a new one.
   */
  public static ActivityLogOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogOffBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The data binding library resolves the binding for R.layout.activity_log_off, and the result
    // is cast to this type.
    return (ActivityLogOffBinding)bind(bindingComponent, view, R.layout.activity_log_off);
  }
}
