/*
 * Base binding type for the location reminder list screen. It holds final references to a back
 * icon, a title container, a recycler view and a count text view, keeps the bindable
 * LocationReminderViewModel, and supplies static bind and inflate factories tied to
 * activity_location_reminder. A subclass implements setViewModel and updates the views.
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
import com.draririo.app.viewmodel.location_reminder.LocationReminderViewModel;

public abstract class ActivityLocationReminderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView noticeNumText;

  /**
   * Written only by a subclass's setViewModel. getViewModel returns it, and it is null before that
   * call.
   */
  @Bindable
  protected LocationReminderViewModel viewModel;

  /**
   * Arguments are positional. Here recyclerView comes before titleLayout, unlike the field
   * order.
   */
  protected ActivityLocationReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, RecyclerView recyclerView,
      FrameLayout titleLayout, TextView noticeNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.noticeNumText = noticeNumText;
  }

  /**
   * Uses the default component. The deprecated overload casts the base bind result for layout
   * activity_location_reminder, so view should be that layout's root.
   */
  public static ActivityLocationReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationReminderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityLocationReminderBinding)bind(bindingComponent, view, R.layout.activity_location_reminder);
  }

  /**
   * The non-deprecated inflate overloads forward to deprecated ones that pass the default
   * component. This path inflates with no parent and with attachToRoot false.
   */
  @NonNull
  public static ActivityLocationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Casts the binding that inflateInternal creates for activity_location_reminder to this type.
    return (ActivityLocationReminderBinding)inflateInternal(inflater, R.layout.activity_location_reminder, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityLocationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityLocationReminderBinding)inflateInternal(inflater, R.layout.activity_location_reminder, null, false, bindingComponent);
  }

  /**
   * Abstract because the base class only keeps the field. Storing the model and updating the views
   * are left to a subclass.
   */
  public abstract void setViewModel(@Nullable LocationReminderViewModel viewModel);

  @Nullable
  public LocationReminderViewModel getViewModel() {
    return viewModel;
  }
}
