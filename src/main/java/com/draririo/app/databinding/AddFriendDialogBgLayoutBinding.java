/*
 * Declares the binding for add_friend_dialog_bg_layout, holding its root FrameLayout and two
 * TypefaceTextViews. It has no bindable variables, so it only gives typed access to those views.
 * The VIP center binding includes it as a child. The inflate overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts, which call
 * inflateInternal, and the bind overloads wrap an already inflated view.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

public abstract class AddFriendDialogBgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TypefaceTextView inviteCode;

  @NonNull
  public final TypefaceTextView inviteDay;

  /**
   * Stores the views that the subclass finds in its slot array; the local field count goes to
   * ViewDataBinding.
   */
  protected AddFriendDialogBgLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, TypefaceTextView inviteCode,
      TypefaceTextView inviteDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.inviteCode = inviteCode;
    this.inviteDay = inviteDay;
  }

  @NonNull
  public static AddFriendDialogBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddFriendDialogBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddFriendDialogBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters, and attachToRoot decides whether the inflated view is
    // added to it.
    return ViewDataBinding.<AddFriendDialogBgLayoutBinding>inflateInternal(inflater, R.layout.add_friend_dialog_bg_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddFriendDialogBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddFriendDialogBgLayoutBinding>inflateInternal(inflater, R.layout.add_friend_dialog_bg_layout, null, false, component);
  }

  public static AddFriendDialogBgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddFriendDialogBgLayoutBinding bind(@NonNull View view, @Nullable Object component)
      {
    // Returns the binding for a view inflated from add_friend_dialog_bg_layout, cast to this type.
    return (AddFriendDialogBgLayoutBinding)bind(component, view, R.layout.add_friend_dialog_bg_layout);
  }
}
