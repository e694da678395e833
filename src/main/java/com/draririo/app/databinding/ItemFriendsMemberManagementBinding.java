/*
 * Declares the binding for the item_friends_member_management layout, exposing its avatar image
 * and setButton views and holding a MemberManagementItem view model. A concrete subclass supplies
 * setViewModel and the rebinding logic. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload wraps a view already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component.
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
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.set.MemberManagementItem;

public abstract class ItemFriendsMemberManagementBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView avatarImage;

  @NonNull
  public final TypefaceTextView setButton;

  @Bindable
  protected MemberManagementItem viewModel;

  /**
   * The subclass passes the views it finds in the inflated layout, so both public view fields are
   * set before any binding runs.
   */
  protected ItemFriendsMemberManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RCImageView avatarImage, TypefaceTextView setButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.setButton = setButton;
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind rather than updating
   * views at once.
   */
  public abstract void setViewModel(@Nullable MemberManagementItem viewModel);

  @Nullable
  public MemberManagementItem getViewModel() {
    return viewModel;
  }

  /**
   * Passing attachToRoot true adds the inflated view to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemFriendsMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendsMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFriendsMemberManagementBinding>inflateInternal(inflater, R.layout.item_friends_member_management, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFriendsMemberManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFriendsMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFriendsMemberManagementBinding>inflateInternal(inflater, R.layout.item_friends_member_management, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component; the view must come from
   * item_friends_member_management or the cast in the overload below fails.
   */
  public static ItemFriendsMemberManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFriendsMemberManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemFriendsMemberManagementBinding)bind(component, view, R.layout.item_friends_member_management);
  }
}
