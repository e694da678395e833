/*
 * Declares the typed handle for the friend delete layout: a list view and a title view fixed at
 * construction, a nullable FriendDeleteViewModel slot filled by the subclass's setViewModel, and
 * static inflate and bind factories that all resolve R.layout.activity_friend_delete.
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
import com.draririo.app.viewmodel.set.FriendDeleteViewModel;

public abstract class ActivityFriendDeleteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TypefaceTextView titleText;

  @Bindable
  protected FriendDeleteViewModel viewModel;

  /**
   * Takes views located by the subclass; _localFieldCount sizes the base class's table of observed
   * fields.
   */
  protected ActivityFriendDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titleText = titleText;
  }

  /**
   * Implementations store the model and request a rebind; the list adapter is refreshed when
   * bindings next execute.
   */
  public abstract void setViewModel(@Nullable FriendDeleteViewModel viewModel);

  @Nullable
  public FriendDeleteViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityFriendDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads use DataBindingUtil's default component and defer to the deprecated
    // overloads that inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendDeleteBinding>inflateInternal(inflater, R.layout.activity_friend_delete, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFriendDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivityFriendDeleteBinding>inflateInternal(inflater, R.layout.activity_friend_delete, null, false, component);
  }

  public static ActivityFriendDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout, casting the base result to this type.
    return (ActivityFriendDeleteBinding)bind(component, view, R.layout.activity_friend_delete);
  }
}
