/*
 * Base binding type for the add-location-reminder screen. It exposes a map view and a top
 * container, keeps the bindable LocationReminderAddViewModel, and provides static bind and inflate
 * factories tied to activity_location_reminder_add. A subclass implements setViewModel and the
 * view updates.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.draririo.app.R;
import com.draririo.app.viewmodel.location_reminder.LocationReminderAddViewModel;

public abstract class ActivityLocationReminderAddBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout topLayout;

  @Bindable
  protected LocationReminderAddViewModel viewModel;

  /**
   * Takes mapView before topLayout, so a subclass must pass the views in this order.
   */
  protected ActivityLocationReminderAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapView mapView, LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.topLayout = topLayout;
  }

  /**
   * Shortcut that uses the default component. The deprecated overload casts the result of the base
   * bind for layout activity_location_reminder_add to this type.
   */
  public static ActivityLocationReminderAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationReminderAddBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityLocationReminderAddBinding)bind(bindingComponent, view, R.layout.activity_location_reminder_add);
  }

  /**
   * The non-deprecated inflate overloads forward to deprecated ones with the default component.
   * This one inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityLocationReminderAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocationReminderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationReminderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityLocationReminderAddBinding)inflateInternal(inflater, R.layout.activity_location_reminder_add, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityLocationReminderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityLocationReminderAddBinding)inflateInternal(inflater, R.layout.activity_location_reminder_add, null, false, bindingComponent);
  }

  public abstract void setViewModel(@Nullable LocationReminderAddViewModel viewModel);

  /**
   * Returns the view model last stored by setViewModel, or null before any call.
   */
  @Nullable
  public LocationReminderAddViewModel getViewModel() {
    return viewModel;
  }
}
