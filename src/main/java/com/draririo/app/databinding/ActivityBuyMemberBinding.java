/*
 * Binds the activity_buy_member layout to a BuyMemberViewModel and exposes twenty-four of its
 * views as public final fields. These are sixteen TypefaceTextView fields, one plain TextView, six
 * LinearLayout fields and one RelativeLayout. The subclass wires click commands to five of them
 * (topActionText, actionText, actionLayout, payRelativeLayout and bottomLayout); the others are
 * only captured for use by code holding the binding. Every inflate and bind overload goes to
 * ViewDataBinding with R.layout.activity_buy_member, using the default component when none is
 * passed.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.BuyMemberViewModel;

public abstract class ActivityBuyMemberBinding extends ViewDataBinding {
  /**
   * Exposed as a binding variable; the subclass's setViewModel stores it here and schedules a
   * rebind.
   */
  @Bindable
  protected BuyMemberViewModel viewModel;

  @NonNull
  public final TypefaceTextView tvAutoRenewal;

  @NonNull
  public final TypefaceTextView tvBindLocator;

  /**
   * The only plain TextView among the exposed views; every other exposed text view is a
   * TypefaceTextView.
   */
  @NonNull
  public final TextView tvBuyMemberProtocol;

  @NonNull
  public final TypefaceTextView tvChat;

  @NonNull
  public final TypefaceTextView tvCleanAd;

  /**
   * The subclass routes clicks on this view to the view model's secondCommand.
   */
  @NonNull
  public final TypefaceTextView topActionText;

  @NonNull
  public final TypefaceTextView tvReadStatus;

  @NonNull
  public final TypefaceTextView tvSendFaceEmoji;

  @NonNull
  public final TypefaceTextView tvSetThreeLocationReminder;

  @NonNull
  public final TypefaceTextView tvSetTwentyLocationReminder;

  @NonNull
  public final TypefaceTextView tvSettingView;

  @NonNull
  public final TypefaceTextView tvStealth;

  @NonNull
  public final TypefaceTextView tvViewFriendHistoryLocation;

  @NonNull
  public final TypefaceTextView tvViewFriendNetStatus;

  @NonNull
  public final TypefaceTextView tvViewFriendPhoneModel;

  @NonNull
  public final TypefaceTextView tvViewLocationOnTime;

  /**
   * The subclass routes clicks on this view to thirdCommand.
   */
  @NonNull
  public final TypefaceTextView actionText;

  /**
   * The subclass routes clicks on this layout to sixthCommand.
   */
  @NonNull
  public final LinearLayout actionLayout;

  /**
   * The subclass routes clicks on this layout to fourthCommand.
   */
  @NonNull
  public final RelativeLayout payRelativeLayout;

  @NonNull
  public final LinearLayout vMemberComb;

  @NonNull
  public final LinearLayout vMemberDescContent;

  @NonNull
  public final LinearLayout vMemberTab;

  @NonNull
  public final LinearLayout vPaySingle;

  /**
   * The subclass routes clicks on this layout to fifthCommand.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Each argument is cast by the subclass from a fixed slot of the mapped array, so reordering
   * these parameters without reordering those casts would put the wrong view in a field or fail a
   * cast.
   */
  protected ActivityBuyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView tvAutoRenewal, TypefaceTextView tvBindLocator, TextView tvBuyMemberProtocol,
      TypefaceTextView tvChat, TypefaceTextView tvCleanAd, TypefaceTextView topActionText,
      TypefaceTextView tvReadStatus, TypefaceTextView tvSendFaceEmoji,
      TypefaceTextView tvSetThreeLocationReminder, TypefaceTextView tvSetTwentyLocationReminder,
      TypefaceTextView tvSettingView, TypefaceTextView tvStealth,
      TypefaceTextView tvViewFriendHistoryLocation, TypefaceTextView tvViewFriendNetStatus,
      TypefaceTextView tvViewFriendPhoneModel, TypefaceTextView tvViewLocationOnTime,
      TypefaceTextView actionText,
      LinearLayout actionLayout, RelativeLayout payRelativeLayout,
      LinearLayout vMemberComb, LinearLayout vMemberDescContent, LinearLayout vMemberTab,
      LinearLayout vPaySingle, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAutoRenewal = tvAutoRenewal;
    this.tvBindLocator = tvBindLocator;
    this.tvBuyMemberProtocol = tvBuyMemberProtocol;
    this.tvChat = tvChat;
    this.tvCleanAd = tvCleanAd;
    this.topActionText = topActionText;
    this.tvReadStatus = tvReadStatus;
    this.tvSendFaceEmoji = tvSendFaceEmoji;
    this.tvSetThreeLocationReminder = tvSetThreeLocationReminder;
    this.tvSetTwentyLocationReminder = tvSetTwentyLocationReminder;
    this.tvSettingView = tvSettingView;
    this.tvStealth = tvStealth;
    this.tvViewFriendHistoryLocation = tvViewFriendHistoryLocation;
    this.tvViewFriendNetStatus = tvViewFriendNetStatus;
    this.tvViewFriendPhoneModel = tvViewFriendPhoneModel;
    this.tvViewLocationOnTime = tvViewLocationOnTime;
    this.actionText = actionText;
    this.actionLayout = actionLayout;
    this.payRelativeLayout = payRelativeLayout;
    this.vMemberComb = vMemberComb;
    this.vMemberDescContent = vMemberDescContent;
    this.vMemberTab = vMemberTab;
    this.vPaySingle = vPaySingle;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Null until a view model is set.
   */
  @Nullable
  public BuyMemberViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable BuyMemberViewModel viewModel);

  @NonNull
  public static ActivityBuyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBuyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the inflated tree comes back detached.
    return (ActivityBuyMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_buy_member, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityBuyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBuyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A given parent supplies the layout parameters, and it receives the tree only when
    // attachToRoot is true.
    return (ActivityBuyMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_buy_member, root, attachToRoot, bindingComponent);
  }

  public static ActivityBuyMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBuyMemberBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of an activity_buy_member layout.
    return (ActivityBuyMemberBinding)bind(bindingComponent, view, R.layout.activity_buy_member);
  }
}
