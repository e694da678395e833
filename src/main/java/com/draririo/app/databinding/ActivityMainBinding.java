/*
 * Declares the views of the activity_main layout as public final fields, plus the static factories
 * that create the binding. Each inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_main, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setViewModel and stores the bindable
 * mainViewModel, which getViewModel reads back.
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

import com.amap.api.maps.MapView;
import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.main.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AddFriendDialogBgLayoutBinding addFriendDialogBg;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TypefaceTextView tvBadge;

  @NonNull
  public final TypefaceTextView tvCount;

  @NonNull
  public final TypefaceTextView tvHint;

  @NonNull
  public final TypefaceTextView tvTabOne;

  @NonNull
  public final TextView tvTabThree;

  @NonNull
  public final TextView tvTabTwo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout flContainerA;

  @NonNull
  public final FrameLayout flContainerB;

  @NonNull
  public final FrameLayout flContainerC;

  @NonNull
  public final FrameLayout flContainerD;

  @NonNull
  public final FrameLayout flContainerE;

  @NonNull
  public final FrameLayout flContainerF;

  @NonNull
  public final FrameLayout flContainerG;

  @NonNull
  public final FrameLayout flContainerH;

  @NonNull
  public final MapContactsLayoutBinding mapContacts;

  @NonNull
  public final MapUserDetailLayoutBinding mapUserDetail;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final LinearLayout llBottomLeft;

  @NonNull
  public final LinearLayout llBottomRight;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Protected so the implementing subclass can store the model from setViewModel. It stays null
   * until then.
   */
  @Bindable
  protected MainViewModel mainViewModel;

  /**
   * The parameters come in a different order from the field declarations, and each is assigned to
   * the field of the same name, so callers must follow this parameter order. _localFieldCount goes
   * to the superclass unchanged.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddFriendDialogBgLayoutBinding addFriendDialogBg, ImageView ivLeftIcon, ImageView ivLocate,
      ImageView ivMessage, ImageView ivRightIcon, MapContactsLayoutBinding mapContacts,
      FrameLayout flContainerA, FrameLayout flContainerB, FrameLayout flContainerC,
      FrameLayout flContainerD, TypefaceTextView tvBadge, FrameLayout flContainerE,
      ImageView ivScan, FrameLayout flContainerF, MapUserDetailLayoutBinding mapUserDetail,
      FrameLayout flContainerG, MapView mapView, LinearLayout llBottomLeft,
      LinearLayout llBottomRight, ImageView ivSearch, TypefaceTextView tvCount,
      TypefaceTextView tvHint, TypefaceTextView tvTabOne, TextView tvTabThree, TextView tvTabTwo,
      TextView tvTitle, FrameLayout flContainerH, LinearLayout llContainer, View viewDivider,
      View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendDialogBg = addFriendDialogBg;
    this.ivLeftIcon = ivLeftIcon;
    this.ivLocate = ivLocate;
    this.ivMessage = ivMessage;
    this.ivRightIcon = ivRightIcon;
    this.mapContacts = mapContacts;
    this.flContainerA = flContainerA;
    this.flContainerB = flContainerB;
    this.flContainerC = flContainerC;
    this.flContainerD = flContainerD;
    this.tvBadge = tvBadge;
    this.flContainerE = flContainerE;
    this.ivScan = ivScan;
    this.flContainerF = flContainerF;
    this.mapUserDetail = mapUserDetail;
    this.flContainerG = flContainerG;
    this.mapView = mapView;
    this.llBottomLeft = llBottomLeft;
    this.llBottomRight = llBottomRight;
    this.ivSearch = ivSearch;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
    this.tvTabOne = tvTabOne;
    this.tvTabThree = tvTabThree;
    this.tvTabTwo = tvTabTwo;
    this.tvTitle = tvTitle;
    this.flContainerH = flContainerH;
    this.llContainer = llContainer;
    this.viewDivider = viewDivider;
    this.viewShadow = viewShadow;
  }

  /**
   * Abstract here, so the concrete subclass decides how the model is stored. getViewModel returns
   * only what mainViewModel holds.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // No null check: this is null until a model has been stored.
    return mainViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the inflated tree is returned detached from
    // any parent.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the tree is added to root is decided by attachToRoot, as with LayoutInflater.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_main instead of inflating a new one.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for the activity_main layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
