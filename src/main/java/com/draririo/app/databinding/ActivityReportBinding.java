/*
 * Abstract binding for the activity_report layout. It exposes the text input and the title text as
 * final fields and holds a bindable ReportViewModel. The static inflate and bind methods pass this
 * layout id to ViewDataBinding's inflateInternal or bind and return the result as this type.
 * setViewModel is abstract, so storing the model and rebinding are done in a subclass.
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
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.chat.ReportViewModel;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceEditText inputEdit;

  @NonNull
  public final TypefaceTextView titleText;

  /**
   * Returned by getViewModel and expected to be assigned by the subclass's setViewModel. It is
   * null before that.
   */
  @Bindable
  protected ReportViewModel mViewModel;

  /**
   * Stores the two view references once. The local field count sets how many observable fields the
   * base class tracks.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceEditText inputEdit, TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.titleText = titleText;
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setViewModel(@Nullable ReportViewModel viewModel);

  @Nullable
  public ReportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component into a view that has no parent.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false to inflateInternal for activity_report.
   */
  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  /**
   * A non-null parent supplies layout params, and attachToRoot controls whether the view is added
   * to it.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both parent-taking overloads end here with root and attachToRoot passed through unchanged.
   */
  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated activity_report view, using the default component.
   */
  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for the activity_report layout id to this type.
   */
  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
