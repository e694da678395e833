/*
 * Binds the activity_chat_is_not_friend layout to a ChatIsNotFirendViewModel and exposes a single
 * view, messageText. setViewModel is abstract, so storing the model and scheduling rebinds is left
 * to a subclass. Every inflate and bind overload delegates to ViewDataBinding with
 * R.layout.activity_chat_is_not_friend, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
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
import com.draririo.app.viewmodel.main.ChatIsNotFirendViewModel;

public abstract class ActivityChatIsNotFriendBinding extends ViewDataBinding {
  /**
   * Exposed as a binding variable; it is read through getViewModel and written through the
   * abstract setViewModel.
   */
  @Bindable
  protected ChatIsNotFirendViewModel viewModel;

  @NonNull
  public final TypefaceTextView messageText;

  /**
   * messageText arrives already resolved, and the subclass decides which mapped view fills it.
   */
  protected ActivityChatIsNotFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  /**
   * Null until a view model is set.
   */
  @Nullable
  public ChatIsNotFirendViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable ChatIsNotFirendViewModel viewModel);

  @NonNull
  public static ActivityChatIsNotFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityChatIsNotFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the inflated tree is returned detached.
    return (ActivityChatIsNotFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_is_not_friend, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityChatIsNotFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityChatIsNotFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A given parent supplies the layout parameters for the root, and it receives the inflated
    // tree only when attachToRoot is true.
    return (ActivityChatIsNotFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_is_not_friend, root, attachToRoot, bindingComponent);
  }

  public static ActivityChatIsNotFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChatIsNotFriendBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of an activity_chat_is_not_friend layout.
    return (ActivityChatIsNotFriendBinding)bind(bindingComponent, view, R.layout.activity_chat_is_not_friend);
  }
}
