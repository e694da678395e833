/*
 * Declares the typed binding for the add-invite-friend screen layout, holding its root
 * LinearLayout and the current AddInviteFriendViewModel. Each static inflate and bind overload
 * ends in a call that passes R.layout.activity_add_invite_friend, using the default binding
 * component when the caller gives none. Assigning the view model and refreshing the views are left
 * to a subclass through the abstract setViewModel.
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
import com.draririo.app.viewmodel.login.AddInviteFriendViewModel;

public abstract class ActivityAddInviteFriendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  public AddInviteFriendViewModel viewModel;

  public ActivityAddInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass supplies this view after finding it in the inflated layout, and the final field
    // keeps it fixed for the binding's lifetime.
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable AddInviteFriendViewModel viewModel);

  /**
   * Returns whatever the subclass last stored, or null if setViewModel has not been called.
   */
  @Nullable
  public AddInviteFriendViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityAddInviteFriendBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddInviteFriendBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddInviteFriendBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Is the only overload that accepts a parent. When attachToParent is false, the parent still
    // supplies layout params, but the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_invite_friend, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddInviteFriendBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_invite_friend, null, false, component);
  }

  public static ActivityAddInviteFriendBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddInviteFriendBinding bindView(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout rather than creating a new one.
    return (ActivityAddInviteFriendBinding)bind(component, view, R.layout.activity_add_invite_friend);
  }
}
