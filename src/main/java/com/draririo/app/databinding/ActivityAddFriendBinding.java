/*
 * Declares the typed binding for the add-friend screen layout. It holds that layout's two text
 * views and the current AddFriendViewModel, and it offers static ways to inflate the layout or
 * bind an existing view. Every inflate and bind overload ends in a call that passes
 * R.layout.activity_add_friend, using the default binding component when the caller gives none.
 * Setting the view model is left to a subclass, while getViewModel reads the field that the
 * subclass assigns.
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
import com.draririo.app.viewmodel.login.AddFriendViewModel;

public abstract class ActivityAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView primaryTextView;

  @NonNull
  public final TypefaceTextView secondaryTextView;

  /**
   * Assigned by the subclass's setViewModel. It is null until then, and getViewModel returns it as
   * is.
   */
  @Bindable
  public AddFriendViewModel viewModel;

  public ActivityAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView primaryTextView, TypefaceTextView secondaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  public abstract void setViewModel(@Nullable AddFriendViewModel viewModel);

  @Nullable
  public AddFriendViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityAddFriendBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddFriendBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddFriendBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates under parent and adds the view to it only when attachToParent is true. It returns
    // the binding created for the new root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_friend, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddFriendBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and does not attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_friend, null, false, component);
  }

  public static ActivityAddFriendBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFriendBinding bindView(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from activity_add_friend instead of inflating a new
    // one.
    return (ActivityAddFriendBinding)bind(component, view, R.layout.activity_add_friend);
  }
}
