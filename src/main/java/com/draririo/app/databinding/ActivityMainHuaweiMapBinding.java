/*
 * Declares the views and the bindable view model of the activity_main_huawei_map layout, together
 * with static entry points that inflate or bind it. Every inflate and bind call goes through
 * ViewDataBinding with that layout id and a binding component, the default one when none is given.
 * The binding returned fills the public final view fields through the protected constructor. The
 * view model lives in the viewModel field, which the subclass's setViewModel assigns and
 * getViewModel reads.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hms.maps.MapView;
import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.main.huawei.MainHuaweiViewModel;

/**
 * Fields are public final, so they are set once by the constructor and refer to the same views for
 * the binding's whole life.
 */
public abstract class ActivityMainHuaweiMapBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.draririo.app.databinding.AddFriendDialogBgLayoutBinding addFriendDialogBgLayout;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSwitchMode;

  @NonNull
  public final com.draririo.app.databinding.MapContactsLayoutBinding mapContactsLayout;

  @NonNull
  public final FrameLayout flContainerA;

  @NonNull
  public final FrameLayout mapLocationLayout;

  @NonNull
  public final FrameLayout mapNotVipAndOfflineLayout;

  @NonNull
  public final TypefaceTextView mapNotVipAndOfflineTitle;

  @NonNull
  public final FrameLayout mapTitleLayout;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final FrameLayout mapUserDetailDistanceLayout;

  @NonNull
  public final com.draririo.app.databinding.MapUserDetailLayoutBinding mapUserDetailLayout;

  @NonNull
  public final FrameLayout mapUserDetailTitleLayout;

  /**
   * HMS map view; the binding code here only holds the reference and never calls into it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout noLocationView;

  @NonNull
  public final LinearLayout noMemberRightsView;

  @NonNull
  public final ImageView noUpdate;

  @NonNull
  public final TypefaceTextView tvTitle;

  @NonNull
  public final TypefaceTextView tvSubtitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final TypefaceTextView tvTabOne;

  @NonNull
  public final View zoomLeft;

  @NonNull
  public final View zoomRight;

  /**
   * Null until setViewModel runs; protected so the subclass can assign it.
   */
  @Bindable
  protected MainHuaweiViewModel viewModel;

  /**
   * _localFieldCount is the number of observable local fields the superclass tracks; the subclass
   * passes 3, one per included binding. The arguments are stored in order without checks, so a
   * null argument becomes a null field.
   */
  protected ActivityMainHuaweiMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.draririo.app.databinding.AddFriendDialogBgLayoutBinding addFriendDialogBgLayout,
      ImageView ivLeftIcon, ImageView ivChat, ImageView ivRefresh, ImageView ivSwitchMode,
      com.draririo.app.databinding.MapContactsLayoutBinding mapContactsLayout,
      FrameLayout flContainerA, FrameLayout mapLocationLayout,
      FrameLayout mapNotVipAndOfflineLayout, TypefaceTextView mapNotVipAndOfflineTitle,
      FrameLayout mapTitleLayout, ImageView ivLocate, FrameLayout mapUserDetailDistanceLayout,
      com.draririo.app.databinding.MapUserDetailLayoutBinding mapUserDetailLayout,
      FrameLayout mapUserDetailTitleLayout, MapView mapView, LinearLayout noLocationView,
      LinearLayout noMemberRightsView, ImageView noUpdate,
      TypefaceTextView tvTitle, TypefaceTextView tvSubtitle, TextView tvDistance,
      FrameLayout flOverlay, TypefaceTextView tvTabOne, View zoomLeft, View zoomRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendDialogBgLayout = addFriendDialogBgLayout;
    this.ivLeftIcon = ivLeftIcon;
    this.ivChat = ivChat;
    this.ivRefresh = ivRefresh;
    this.ivSwitchMode = ivSwitchMode;
    this.mapContactsLayout = mapContactsLayout;
    this.flContainerA = flContainerA;
    this.mapLocationLayout = mapLocationLayout;
    this.mapNotVipAndOfflineLayout = mapNotVipAndOfflineLayout;
    this.mapNotVipAndOfflineTitle = mapNotVipAndOfflineTitle;
    this.mapTitleLayout = mapTitleLayout;
    this.ivLocate = ivLocate;
    this.mapUserDetailDistanceLayout = mapUserDetailDistanceLayout;
    this.mapUserDetailLayout = mapUserDetailLayout;
    this.mapUserDetailTitleLayout = mapUserDetailTitleLayout;
    this.mapView = mapView;
    this.noLocationView = noLocationView;
    this.noMemberRightsView = noMemberRightsView;
    this.noUpdate = noUpdate;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDistance = tvDistance;
    this.flOverlay = flOverlay;
    this.tvTabOne = tvTabOne;
    this.zoomLeft = zoomLeft;
    this.zoomRight = zoomRight;
  }

  public abstract void setViewModel(@Nullable MainHuaweiViewModel viewModel);

  /**
   * Returns the last view model set, or null if none has been set.
   */
  @Nullable
  public MainHuaweiViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Same as the component overload called with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ActivityMainHuaweiMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainHuaweiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id fixes which binding is produced; with attachToParent true the inflated root is
   * added to parent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainHuaweiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainHuaweiMapBinding>inflateInternal(inflater, R.layout.activity_main_huawei_map, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainHuaweiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityMainHuaweiMapBinding>inflateInternal(inflater, R.layout.activity_main_huawei_map, null, false, component);
  }

  /**
   * Builds the binding for a view tree already inflated from activity_main_huawei_map instead of
   * inflating a new one.
   */
  public static ActivityMainHuaweiMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainHuaweiMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is an ActivityMainHuaweiMapBinding.
    return (ActivityMainHuaweiMapBinding)bind(component, view, R.layout.activity_main_huawei_map);
  }
}
