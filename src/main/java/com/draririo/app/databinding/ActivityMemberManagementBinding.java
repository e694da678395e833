/*
 * Declares the view references and the view-model slot for the activity_member_management layout,
 * plus static factories that inflate or attach that layout. The constructor only stores views that
 * the concrete subclass pulls out of its mapped-views array. The subclass also implements
 * setViewModel and rebinds from mViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_member_management and casts the
 * result to this type.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.MemberManagementViewModel;

public abstract class ActivityMemberManagementBinding extends ViewDataBinding {

  @Bindable
  protected MemberManagementViewModel mViewModel;
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TypefaceTextView bindLocatorText;

  @NonNull
  public final TypefaceTextView chatText;

  @NonNull
  public final TypefaceTextView cleanAdText;

  /**
   * A plain TextView, unlike its TypefaceTextView neighbours. The subclass shows it and hides
   * memberList when the member list is null or empty.
   */
  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final TypefaceTextView memberPeriodDescText;

  @NonNull
  public final TypefaceTextView memberWayText;

  @NonNull
  public final TypefaceTextView readStatusText;

  @NonNull
  public final TypefaceTextView sendFaceEmojiText;

  @NonNull
  public final TypefaceTextView setThreeLocationReminderText;

  @NonNull
  public final TypefaceTextView setTwentyLocationReminderText;

  @NonNull
  public final TypefaceTextView settingViewText;

  @NonNull
  public final TypefaceTextView stealthText;

  @NonNull
  public final TypefaceTextView viewFriendHistoryLocationText;

  @NonNull
  public final TypefaceTextView viewFriendNetStatusText;

  @NonNull
  public final TypefaceTextView viewFriendPhoneModelText;

  @NonNull
  public final TypefaceTextView viewLocationOnTimeText;

  /**
   * The subclass sets this layout's background to the VIP or regular avatar drawable, depending on
   * the user.
   */
  @NonNull
  public final FrameLayout footerLayout;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the member
   * management subclass passes 4.
   */
  protected ActivityMemberManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, RecyclerView memberList,
      TypefaceTextView bindLocatorText, TypefaceTextView chatText, TypefaceTextView cleanAdText,
      TextView emptyHint, TypefaceTextView memberPeriodDescText, TypefaceTextView memberWayText,
      TypefaceTextView readStatusText, TypefaceTextView sendFaceEmojiText,
      TypefaceTextView setThreeLocationReminderText,
      TypefaceTextView setTwentyLocationReminderText, TypefaceTextView settingViewText,
      TypefaceTextView stealthText, TypefaceTextView viewFriendHistoryLocationText,
      TypefaceTextView viewFriendNetStatusText, TypefaceTextView viewFriendPhoneModelText,
      TypefaceTextView viewLocationOnTimeText, FrameLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.memberList = memberList;
    this.bindLocatorText = bindLocatorText;
    this.chatText = chatText;
    this.cleanAdText = cleanAdText;
    this.emptyHint = emptyHint;
    this.memberPeriodDescText = memberPeriodDescText;
    this.memberWayText = memberWayText;
    this.readStatusText = readStatusText;
    this.sendFaceEmojiText = sendFaceEmojiText;
    this.setThreeLocationReminderText = setThreeLocationReminderText;
    this.setTwentyLocationReminderText = setTwentyLocationReminderText;
    this.settingViewText = settingViewText;
    this.stealthText = stealthText;
    this.viewFriendHistoryLocationText = viewFriendHistoryLocationText;
    this.viewFriendNetStatusText = viewFriendNetStatusText;
    this.viewFriendPhoneModelText = viewFriendPhoneModelText;
    this.viewLocationOnTimeText = viewLocationOnTimeText;
    this.footerLayout = footerLayout;
  }

  public abstract void setViewModel(@Nullable MemberManagementViewModel ViewModel);

  @Nullable
  public MemberManagementViewModel getViewModel() {
    // Stays null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil holds, which is null unless one was set
    // with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, the inflated view is returned detached and root only supplies
    // layout parameters.
    return (ActivityMemberManagementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_management, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent container, so the root view gets no layout parameters from one.
    return (ActivityMemberManagementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_member_management, null, false, bindingComponent);
  }

  public static ActivityMemberManagementBinding bind(@NonNull View view) {
    // Builds the binding for a view tree already inflated from this layout instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberManagementBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityMemberManagementBinding)bind(bindingComponent, view, R.layout.activity_member_management);
  }
}
