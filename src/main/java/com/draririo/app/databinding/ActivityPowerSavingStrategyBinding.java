/*
 * Abstract binding for the activity_power_saving_strategy layout. It exposes six of the layout's
 * views as final fields and holds a bindable PowerSavingStrategyViewModel. Each inflate or bind
 * factory resolves to ViewDataBinding's inflateInternal or bind with this layout id and returns
 * the result as this type. Assigning the model and scheduling the rebind are done by the
 * subclass's setViewModel.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.PowerSavingStrategyViewModel;

public abstract class ActivityPowerSavingStrategyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TypefaceTextView descView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TypefaceTextView tipView;

  @NonNull
  public final TypefaceTextView titleView;

  /**
   * Set only through the subclass's setViewModel and returned by getViewModel. It is null until
   * then.
   */
  @Bindable
  protected PowerSavingStrategyViewModel viewModel;

  /**
   * Keeps each view reference exactly once. The local field count tells the base class how many
   * observable fields it watches.
   */
  protected ActivityPowerSavingStrategyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backView, FrameLayout container, TypefaceTextView descView,
      PlayerView playerView, TypefaceTextView tipView, TypefaceTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.container = container;
    this.descView = descView;
    this.playerView = playerView;
    this.tipView = tipView;
    this.titleView = titleView;
  }

  /**
   * Implementations record the model and request a rebind so that its click commands reach the
   * views.
   */
  public abstract void setViewModel(@Nullable PowerSavingStrategyViewModel viewModel);

  @Nullable
  public PowerSavingStrategyViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with the default component, producing a view with no parent that is left unattached.
   */
  @NonNull
  public static ActivityPowerSavingStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with a null parent and attachToRoot false for
   * activity_power_saving_strategy.
   */
  @Deprecated
  @NonNull
  public static ActivityPowerSavingStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPowerSavingStrategyBinding>inflateInternal(inflater, R.layout.activity_power_saving_strategy, null, false, component);
  }

  /**
   * Supplying a parent applies its layout params. The view is added to that parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityPowerSavingStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both parent-taking overloads end here, passing root and attachToRoot unchanged to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityPowerSavingStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPowerSavingStrategyBinding>inflateInternal(inflater, R.layout.activity_power_saving_strategy, root, attachToRoot, component);
  }

  /**
   * Binds a view of this layout that is already inflated, using the default component.
   */
  public static ActivityPowerSavingStrategyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the base bind result for the activity_power_saving_strategy layout id, cast to this
   * type.
   */
  @Deprecated
  public static ActivityPowerSavingStrategyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPowerSavingStrategyBinding)bind(component, view, R.layout.activity_power_saving_strategy);
  }
}
