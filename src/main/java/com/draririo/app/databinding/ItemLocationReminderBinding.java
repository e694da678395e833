/*
 * Declares the binding for the item_location_reminder layout, exposing its previewImage, container
 * and iconImage views and holding a LocationReminderItemViewModel. The concrete subclass supplies
 * setViewModel and passes the three views in through the constructor. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with item_location_reminder, and each bind overload
 * wraps a view already inflated from that layout. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.location_reminder.LocationReminderItemViewModel;

public abstract class ItemLocationReminderBinding extends ViewDataBinding {
  /**
   * This field and the two below are final and set once in the constructor, so they point at the
   * same views for the binding's lifetime.
   */
  @NonNull
  public final RCImageView previewImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  @Bindable
  protected LocationReminderItemViewModel viewModel;

  /**
   * The views must be passed in the order previewImage, container, iconImage, matching the
   * parameter list.
   */
  protected ItemLocationReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView previewImage, FrameLayout container, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.container = container;
    this.iconImage = iconImage;
  }

  /**
   * Implementations store the view model and schedule a rebind rather than touching the views
   * directly.
   */
  public abstract void setViewModel(@Nullable LocationReminderItemViewModel viewModel);

  @Nullable
  public LocationReminderItemViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Passing attachToRoot true adds the inflated view to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemLocationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for this layout, cast to ItemLocationReminderBinding.
    return ViewDataBinding.<ItemLocationReminderBinding>inflateInternal(inflater, R.layout.item_location_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLocationReminderBinding>inflateInternal(inflater, R.layout.item_location_reminder, null, false, component);
  }

  /**
   * The view must have been inflated from item_location_reminder, or the cast in the overload
   * below fails.
   */
  public static ItemLocationReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocationReminderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLocationReminderBinding)bind(component, view, R.layout.item_location_reminder);
  }
}
