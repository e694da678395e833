/*
 * Holds the recording panel layout's views (an image, two plain views, a chronometer and a text
 * label) and offers static methods to inflate that layout or bind an existing root view to it. No
 * bindable variables are declared, so the binding only gives typed access to these views.
 * Overloads without a component argument pass the default component on.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

public abstract class NimInputPanelRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final Chronometer time;

  @NonNull
  public final TypefaceTextView tvRecord;

  /**
   * Receives the views the subclass already found and keeps them in the final fields; nothing here
   * sets their content.
   */
  protected NimInputPanelRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRecord, View lineLeft, View lineRight, Chronometer time,
      TypefaceTextView tvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecord = ivRecord;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.time = time;
    this.tvRecord = tvRecord;
  }

  @NonNull
  public static NimInputPanelRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimInputPanelRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and the false flag return a binding whose root has no parent.
    return ViewDataBinding.<NimInputPanelRecordLayoutBinding>inflateInternal(inflater, R.layout.nim_input_panel_record_layout, null, false, bindingComponent);
  }

  @NonNull
  public static NimInputPanelRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimInputPanelRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NimInputPanelRecordLayoutBinding>inflateInternal(inflater, R.layout.nim_input_panel_record_layout, root, attachToRoot, bindingComponent);
  }

  public static NimInputPanelRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimInputPanelRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of nim_input_panel_record_layout, because the result is cast to
    // this binding type.
    return (NimInputPanelRecordLayoutBinding)bind(bindingComponent, view, R.layout.nim_input_panel_record_layout);
  }
}
