/*
 * Declares the user-search layout's title, search icon and search input views and its view-model
 * slot, plus static factories for R.layout.activity_user_search. inflate builds a fresh view tree,
 * and bind wraps one that already exists. The short overloads fill in DataBindingUtil's default
 * component and forward to the deprecated ones. setViewModel is left to a subclass, which fills
 * mViewModel for getViewModel.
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
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.main.UserSearchViewModel;

public abstract class ActivityUserSearchBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TypefaceEditText searchInput;

  /**
   * Null until a subclass's setViewModel runs.
   */
  @Bindable
  protected UserSearchViewModel mViewModel;

  /**
   * The parameter order (searchIcon, searchInput, titleText) differs from the field order. A
   * subclass must pass the views in this order.
   */
  protected ActivityUserSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView searchIcon, TypefaceEditText searchInput,
      TypefaceTextView titleText) {
    // Each field is assigned by name, so the fields end up correct despite the differing parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
  }

  public abstract void setViewModel(@Nullable UserSearchViewModel viewModel);

  @Nullable
  public UserSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers without a component use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root can only
    // inform the layout.
    return ViewDataBinding.<ActivityUserSearchBinding>inflateInternal(inflater, R.layout.activity_user_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityUserSearchBinding>inflateInternal(inflater, R.layout.activity_user_search, null, false, component);
  }

  public static ActivityUserSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view against this layout's id and casts it to this
    // type.
    return (ActivityUserSearchBinding)bind(component, view, R.layout.activity_user_search);
  }
}
