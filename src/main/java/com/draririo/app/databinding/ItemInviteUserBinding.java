/*
 * Declares the binding for the item_invite_user layout, exposing its avatar image and holding a
 * UserEntity.InviteUserEntity whose setter a concrete subclass implements. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with item_invite_user, and each bind overload wraps a
 * view already inflated from that layout. Overloads without a component argument use
 * DataBindingUtil's default component.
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
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.view.rclayout.RCImageView;

public abstract class ItemInviteUserBinding extends ViewDataBinding {
  /**
   * The subclass passes the root view of the layout here, so this field is the whole item view.
   */
  @NonNull
  public final RCImageView avatarImage;

  @Bindable
  protected UserEntity.InviteUserEntity inviteUser;

  /**
   * The avatar is assigned before any binding pass can run.
   */
  protected ItemInviteUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  /**
   * Implementations store the user, mark it dirty and request a rebind.
   */
  public abstract void setInviteUser(@Nullable UserEntity.InviteUserEntity inviteUser);

  @Nullable
  public UserEntity.InviteUserEntity getInviteUser() {
    return inviteUser;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInviteUserBinding>inflateInternal(inflater, R.layout.item_invite_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInviteUserBinding>inflateInternal(inflater, R.layout.item_invite_user, null, false, component);
  }

  /**
   * The view must come from item_invite_user or the cast below fails.
   */
  public static ItemInviteUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInviteUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInviteUserBinding)bind(component, view, R.layout.item_invite_user);
  }
}
