/*
 * Declares the avatar-setting layout's views and view-model slot, and static ways to obtain a
 * binding for R.layout.activity_user_headimg_set. inflate builds a new view tree; bind attaches to
 * an existing one. The short overloads forward to the deprecated ones with DataBindingUtil's
 * default component. A subclass implements setViewModel, which fills mViewModel for getViewModel.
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
import com.draririo.app.viewmodel.login.UserHeadimgSetViewModel;

public abstract class ActivityUserHeadimgSetBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView title;

  /**
   * Filled only through a subclass's setViewModel; getViewModel returns null before that.
   */
  @Bindable
  protected UserHeadimgSetViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass registers; title is handed down already
   * cast by the subclass.
   */
  protected ActivityUserHeadimgSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable UserHeadimgSetViewModel viewModel);

  @Nullable
  public UserHeadimgSetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserHeadimgSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserHeadimgSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserHeadimgSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root can only
    // inform the layout.
    return ViewDataBinding.<ActivityUserHeadimgSetBinding>inflateInternal(inflater, R.layout.activity_user_headimg_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserHeadimgSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserHeadimgSetBinding>inflateInternal(inflater, R.layout.activity_user_headimg_set, null, false, component);
  }

  public static ActivityUserHeadimgSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserHeadimgSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view against this layout's id and casts it to this
    // type.
    return (ActivityUserHeadimgSetBinding)bind(component, view, R.layout.activity_user_headimg_set);
  }
}
