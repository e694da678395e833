/*
 * Declares the binding type for the item_select_friends_assign_memeber layout. It exposes the
 * avatar view and a bindable SelectFriendsAssignMemberItem. Every static inflate and bind overload
 * goes through ViewDataBinding with that layout, and the default DataBindingComponent is used when
 * no component is passed.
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
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.set.SelectFriendsAssignMemberItem;

public abstract class ItemSelectFriendsAssignMemeberBinding extends ViewDataBinding {
  /**
   * getViewModel reads this field and the subclass's setViewModel writes it; that setter also
   * schedules the pass that pushes the value into the views.
   */
  @Bindable
  protected SelectFriendsAssignMemberItem viewModel;

  @NonNull
  public final RCImageView avatarImage;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the concrete binding will
   * register.
   */
  protected ItemSelectFriendsAssignMemeberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RCImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  public abstract void setViewModel(@Nullable SelectFriendsAssignMemberItem viewModel);

  @Nullable
  public SelectFriendsAssignMemberItem getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemSelectFriendsAssignMemeberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectFriendsAssignMemeberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectFriendsAssignMemeberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast expects the binding returned for this layout to be an
    // ItemSelectFriendsAssignMemeberBinding, such as ItemSelectFriendsAssignMemeberBindingImpl;
    // any other type fails with ClassCastException.
    return (ItemSelectFriendsAssignMemeberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_select_friends_assign_memeber, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelectFriendsAssignMemeberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSelectFriendsAssignMemeberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_select_friends_assign_memeber, null, false, component);
  }

  /**
   * bind wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemSelectFriendsAssignMemeberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectFriendsAssignMemeberBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSelectFriendsAssignMemeberBinding)ViewDataBinding.bind(component, view, R.layout.item_select_friends_assign_memeber);
  }
}
