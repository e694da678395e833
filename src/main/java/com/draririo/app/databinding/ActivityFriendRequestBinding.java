/*
 * Base data-binding type for the activity_friend_request layout, exposing an action text, a head
 * image and a name text as public fields, plus the bound FriendRequestViewModel. Every static
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_friend_request, which yields the concrete subclass that fills these fields.
 * Callers get a binding from one of those factories first and then call setViewModel, whose
 * subclass version schedules the rebind that wires the commands.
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
import com.draririo.app.viewmodel.main.FriendRequestViewModel;

public abstract class ActivityFriendRequestBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView actionText;

  @NonNull
  public final RCImageView headImage;

  @NonNull
  public final TypefaceTextView nameText;

  @Bindable
  protected FriendRequestViewModel viewModel;

  /**
   * The views arrive already looked up by the subclass; _localFieldCount is how many observable
   * fields the subclass watches.
   */
  protected ActivityFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView actionText, RCImageView headImage, TypefaceTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.headImage = headImage;
    this.nameText = nameText;
  }

  public abstract void setViewModel(@Nullable FriendRequestViewModel viewModel);

  @Nullable
  public FriendRequestViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Goes through the default component with no parent, so the new root view is attached to
   * nothing.
   */
  @NonNull
  public static ActivityFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated layout
   * is also added to root.
   */
  @NonNull
  public static ActivityFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendRequestBinding>inflateInternal(inflater, R.layout.activity_friend_request, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendRequestBinding>inflateInternal(inflater, R.layout.activity_friend_request, null, false, component);
  }

  /**
   * For a view already inflated from activity_friend_request; the cast in the two-argument form
   * assumes that layout.
   */
  public static ActivityFriendRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendRequestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFriendRequestBinding)bind(component, view, R.layout.activity_friend_request);
  }
}
