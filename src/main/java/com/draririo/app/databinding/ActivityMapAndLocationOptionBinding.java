/*
 * Declares the typed holder for the activity_map_and_location_option layout. Its fields expose two
 * SegmentedButtonGroup pickers with their description texts and option rows, two SwitchButton
 * toggles and a title. A bindable slot holds the MapAndLocationOptionViewModel. Every inflate and
 * bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_map_and_location_option and casts the result to this type. The abstract
 * setViewModel is supplied by a subclass, and getViewModel returns what it last stored.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.draririo.app.R;
import com.draririo.app.view.SwitchButton;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.MapAndLocationOptionViewModel;

public abstract class ActivityMapAndLocationOptionBinding extends ViewDataBinding {
  @NonNull
  public final SegmentedButtonGroup mapButtonGroup;

  @NonNull
  public final SegmentedButtonGroup notificationButtonGroup;

  @NonNull
  public final LinearLayout mapNormalOption;

  @NonNull
  public final LinearLayout mapSateOption;

  @NonNull
  public final TextView mapSelectedDesc;

  @NonNull
  public final TextView notificationModeDesc;

  /**
   * This field and batterySaveSwitch share a type. The subclass fills this one from switch_btn and
   * batterySaveSwitch from switch_btn_battery_save_mode, so go by the id rather than the name when
   * wiring.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final SwitchButton batterySaveSwitch;

  @NonNull
  public final TypefaceTextView titleText;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected MapAndLocationOptionViewModel viewModel;

  /**
   * Parameter order must match the subclass's super call. The views come in same-typed pairs
   * (button groups, layouts, texts, switches), so a swapped pair compiles but fills the wrong
   * fields. The subclass passes 0 as _localFieldCount.
   */
  protected ActivityMapAndLocationOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SegmentedButtonGroup mapButtonGroup,
      SegmentedButtonGroup notificationButtonGroup, LinearLayout mapNormalOption,
      LinearLayout mapSateOption, TextView mapSelectedDesc, TextView notificationModeDesc,
      SwitchButton switchButton, SwitchButton batterySaveSwitch, TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapButtonGroup = mapButtonGroup;
    this.notificationButtonGroup = notificationButtonGroup;
    this.mapNormalOption = mapNormalOption;
    this.mapSateOption = mapSateOption;
    this.mapSelectedDesc = mapSelectedDesc;
    this.notificationModeDesc = notificationModeDesc;
    this.switchButton = switchButton;
    this.batterySaveSwitch = batterySaveSwitch;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable MapAndLocationOptionViewModel viewModel);

  @Nullable
  public MapAndLocationOptionViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMapAndLocationOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument variant with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapAndLocationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout params, and attachToRoot decides whether the new tree is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapAndLocationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapAndLocationOptionBinding>inflateInternal(inflater, R.layout.activity_map_and_location_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMapAndLocationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapAndLocationOptionBinding>inflateInternal(inflater, R.layout.activity_map_and_location_option, null, false, component);
  }

  public static ActivityMapAndLocationOptionBinding bind(@NonNull View view) {
    // Wraps an already inflated view from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapAndLocationOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMapAndLocationOptionBinding)bind(component, view, R.layout.activity_map_and_location_option);
  }
}
