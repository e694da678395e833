/*
 * Declares the typed view holder for the activity_main_mapbox layout. Public final fields expose
 * each identified view, and three fields hold bindings of included sub-layouts. A bindable
 * viewModel slot holds the MainMapboxViewModel. All inflate and bind factories end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_main_mapbox, and they cast the
 * result to this type, whose protected constructor stores the views. Callers get an instance from
 * a factory and then hand over a view model through the abstract setViewModel, which a subclass
 * implements and getViewModel reads back.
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

import com.mapbox.maps.MapView;
import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.main.mapbox.MainMapboxViewModel;

/**
 * Abstract: the fields are fixed once in the constructor and never reassigned, while applying the
 * view model is left to a subclass.
 */
public abstract class ActivityMainMapboxBinding extends ViewDataBinding {
  /**
   * This field, mapContactsLayout and mapUserDetailLayout hold bindings of included layouts, not
   * views, so the views inside them are reached through these bindings.
   */
  @NonNull
  public final AddFriendDialogBgLayoutBinding addFriendDialogBgLayout;

  @NonNull
  public final ImageView mapIconView;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView switchModeIcon;

  @NonNull
  public final MapContactsLayoutBinding mapContactsLayout;

  @NonNull
  public final FrameLayout mapLocationFrame;

  @NonNull
  public final FrameLayout mapLocationLayout;

  @NonNull
  public final FrameLayout mapNotVipOfflineLayout;

  @NonNull
  public final TypefaceTextView mapNotVipOfflineTitle;

  @NonNull
  public final FrameLayout mapTitleLayout;

  @NonNull
  public final ImageView zoomLeftIcon;

  @NonNull
  public final FrameLayout mapUserDetailDistanceLayout;

  @NonNull
  public final MapUserDetailLayoutBinding mapUserDetailLayout;

  @NonNull
  public final FrameLayout mapUserDetailTitleLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout noLocationView;

  @NonNull
  public final LinearLayout noMemberRightsView;

  @NonNull
  public final ImageView noUpdateIcon;

  @NonNull
  public final TypefaceTextView tvZoomLeft;

  @NonNull
  public final TypefaceTextView tvZoomRight;

  @NonNull
  public final TypefaceTextView tvAdTimes;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvViewAdTimes;

  @NonNull
  public final FrameLayout zoomFrame;

  @NonNull
  public final LinearLayout vViewAdTimesLayout;

  @NonNull
  public final View zoomLeftView;

  @NonNull
  public final View zoomRightView;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it as stored.
   */
  @Bindable
  protected MainMapboxViewModel viewModel;

  /**
   * Parameter order must match the subclass's super call exactly. There are seven FrameLayouts and
   * six ImageViews among the parameters, so a swapped pair still compiles but puts views in the
   * wrong fields. _localFieldCount is the number of observed slots, and the subclass passes 3.
   */
  protected ActivityMainMapboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddFriendDialogBgLayoutBinding addFriendDialogBgLayout, ImageView mapIconView,
      ImageView chatIcon, ImageView refreshIcon, ImageView switchModeIcon,
      MapContactsLayoutBinding mapContactsLayout, FrameLayout mapLocationFrame,
      FrameLayout mapLocationLayout, FrameLayout mapNotVipOfflineLayout,
      TypefaceTextView mapNotVipOfflineTitle, FrameLayout mapTitleLayout, ImageView zoomLeftIcon,
      FrameLayout mapUserDetailDistanceLayout, MapUserDetailLayoutBinding mapUserDetailLayout,
      FrameLayout mapUserDetailTitleLayout, MapView mapView, LinearLayout noLocationView,
      LinearLayout noMemberRightsView, ImageView noUpdateIcon, TypefaceTextView tvZoomLeft,
      TypefaceTextView tvZoomRight, TypefaceTextView tvAdTimes, TextView tvDistance,
      TextView tvViewAdTimes, FrameLayout zoomFrame, LinearLayout vViewAdTimesLayout,
      View zoomLeftView, View zoomRightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendDialogBgLayout = addFriendDialogBgLayout;
    this.mapIconView = mapIconView;
    this.chatIcon = chatIcon;
    this.refreshIcon = refreshIcon;
    this.switchModeIcon = switchModeIcon;
    this.mapContactsLayout = mapContactsLayout;
    this.mapLocationFrame = mapLocationFrame;
    this.mapLocationLayout = mapLocationLayout;
    this.mapNotVipOfflineLayout = mapNotVipOfflineLayout;
    this.mapNotVipOfflineTitle = mapNotVipOfflineTitle;
    this.mapTitleLayout = mapTitleLayout;
    this.zoomLeftIcon = zoomLeftIcon;
    this.mapUserDetailDistanceLayout = mapUserDetailDistanceLayout;
    this.mapUserDetailLayout = mapUserDetailLayout;
    this.mapUserDetailTitleLayout = mapUserDetailTitleLayout;
    this.mapView = mapView;
    this.noLocationView = noLocationView;
    this.noMemberRightsView = noMemberRightsView;
    this.noUpdateIcon = noUpdateIcon;
    this.tvZoomLeft = tvZoomLeft;
    this.tvZoomRight = tvZoomRight;
    this.tvAdTimes = tvAdTimes;
    this.tvDistance = tvDistance;
    this.tvViewAdTimes = tvViewAdTimes;
    this.zoomFrame = zoomFrame;
    this.vViewAdTimesLayout = vViewAdTimesLayout;
    this.zoomLeftView = zoomLeftView;
    this.zoomRightView = zoomRightView;
  }

  /**
   * The subclass implementation only marks the model dirty and schedules a rebind, so views do not
   * change during this call.
   */
  public abstract void setViewModel(@Nullable MainMapboxViewModel viewModel);

  @Nullable
  public MainMapboxViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMainMapboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument form below with the default component, which inflates with a null
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainMapboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; a non-null root also supplies
    // layout params for the layout's top element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainMapboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, both keyed by
    // R.layout.activity_main_mapbox.
    return ViewDataBinding.<ActivityMainMapboxBinding>inflateInternal(inflater, R.layout.activity_main_mapbox, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainMapboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainMapboxBinding>inflateInternal(inflater, R.layout.activity_main_mapbox, null, false, component);
  }

  public static ActivityMainMapboxBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new tree, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainMapboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_main_mapbox and the result is cast to this type.
    return (ActivityMainMapboxBinding)bind(component, view, R.layout.activity_main_mapbox);
  }
}
