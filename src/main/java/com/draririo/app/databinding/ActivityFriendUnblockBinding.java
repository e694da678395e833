/*
 * Base data-binding type for the activity_friend_unblock layout, exposing its RecyclerView and
 * title text plus the bound FriendUnBlockViewModel. The static inflate and bind overloads all
 * resolve to ViewDataBinding's inflateInternal or bind with R.layout.activity_friend_unblock,
 * which yields the concrete subclass. setViewModel is left to that subclass, which also watches
 * the model's observable fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.FriendUnBlockViewModel;

public abstract class ActivityFriendUnblockBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TypefaceTextView titleText;

  @Bindable
  protected FriendUnBlockViewModel viewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, two for this layout's
   * implementation.
   */
  protected ActivityFriendUnblockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable FriendUnBlockViewModel viewModel);

  @Nullable
  public FriendUnBlockViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates without a parent and without attaching, through the default component.
   */
  @NonNull
  public static ActivityFriendUnblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendUnblockBinding>inflateInternal(inflater, R.layout.activity_friend_unblock, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFriendUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendUnblockBinding>inflateInternal(inflater, R.layout.activity_friend_unblock, null, false, component);
  }

  /**
   * The view must come from activity_friend_unblock, or the cast in the two-argument form fails.
   */
  public static ActivityFriendUnblockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendUnblockBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFriendUnblockBinding)bind(component, view, R.layout.activity_friend_unblock);
  }
}
