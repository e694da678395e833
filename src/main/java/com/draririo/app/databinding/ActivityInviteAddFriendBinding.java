/*
 * Base binding type for the invite and add-friend screen. It holds six final view references and
 * the bindable view model, and offers static bind and inflate factories that tie the layout
 * activity_invite_add_friend to this type. Subclasses supply setViewModel and the actual view
 * updates.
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
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.main.InviteAddFriendViewModel;

public abstract class ActivityInviteAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView actionView;

  @NonNull
  public final TypefaceTextView inviteCodeView;

  @NonNull
  public final TypefaceTextView messageView;

  @NonNull
  public final TypefaceEditText phoneEditText;

  @NonNull
  public final TypefaceTextView submitButton;

  @NonNull
  public final TypefaceTextView titleView;

  @Bindable
  protected InviteAddFriendViewModel viewModel;

  /**
   * Arguments are positional. phoneEditText comes second and submitButton last, unlike the field
   * order, so a subclass must pass views in exactly this sequence.
   */
  protected ActivityInviteAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView actionView, TypefaceEditText phoneEditText, TypefaceTextView inviteCodeView,
      TypefaceTextView titleView, TypefaceTextView messageView, TypefaceTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.inviteCodeView = inviteCodeView;
    this.messageView = messageView;
    this.phoneEditText = phoneEditText;
    this.submitButton = submitButton;
    this.titleView = titleView;
  }

  /**
   * Uses the default data binding component. The cast in the two-argument overload assumes that
   * view is the root of activity_invite_add_friend.
   */
  public static ActivityInviteAddFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteAddFriendBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityInviteAddFriendBinding)bind(bindingComponent, view, R.layout.activity_invite_add_friend);
  }

  /**
   * Both non-deprecated inflate overloads forward to deprecated ones that pass the default
   * component. This path inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityInviteAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInviteAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityInviteAddFriendBinding)inflateInternal(inflater, R.layout.activity_invite_add_friend, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityInviteAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityInviteAddFriendBinding)inflateInternal(inflater, R.layout.activity_invite_add_friend, null, false, bindingComponent);
  }

  public abstract void setViewModel(@Nullable InviteAddFriendViewModel viewModel);

  @Nullable
  public InviteAddFriendViewModel getViewModel() {
    return viewModel;
  }
}
