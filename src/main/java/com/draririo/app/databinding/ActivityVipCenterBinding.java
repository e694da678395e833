/*
 * Abstract binding for the activity_vip_center layout, exposing its views as public final fields
 * alongside the bindable VipCenterViewModel that a subclass sets through setViewModel. The static
 * inflate overloads build an instance from the layout, and bind wraps an already inflated view,
 * each falling back to DataBindingUtil's default component.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.VipCenterViewModel;

public abstract class ActivityVipCenterBinding extends ViewDataBinding {
  /**
   * Binding of a layout included in activity_vip_center, so that layout's own views are reached
   * through this nested binding rather than as direct fields.
   */
  @NonNull
  public final AddFriendDialogBgLayoutBinding dialogBgLayout;

  @NonNull
  public final TypefaceTextView titleView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TypefaceTextView subtitleView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TypefaceTextView priceView;

  @NonNull
  public final TypefaceTextView benefitView;

  @NonNull
  public final TypefaceTextView buyButton;

  @NonNull
  public final TypefaceTextView noteView;

  @NonNull
  public final TypefaceTextView footerView;

  @Bindable
  protected VipCenterViewModel mViewModel;

  /**
   * Stores the views the subclass has already located, unchanged; _localFieldCount is the number
   * of observables the subclass will register.
   */
  protected ActivityVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddFriendDialogBgLayoutBinding dialogBgLayout, TypefaceTextView titleView,
      LinearLayout tabLayout, TypefaceTextView subtitleView, FrameLayout contentLayout,
      TypefaceTextView priceView, TypefaceTextView benefitView, TypefaceTextView buyButton,
      TypefaceTextView noteView, TypefaceTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBgLayout = dialogBgLayout;
    this.titleView = titleView;
    this.tabLayout = tabLayout;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.priceView = priceView;
    this.benefitView = benefitView;
    this.buyButton = buyButton;
    this.noteView = noteView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(@Nullable VipCenterViewModel viewModel);

  /**
   * Returns mViewModel as last set, or null before any set.
   */
  @Nullable
  public VipCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_vip_center through inflateInternal; attachToRoot only has effect
    // with a non-null root, and the overload below always passes null and false.
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, null, false, component);
  }

  public static ActivityVipCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for the view by the activity_vip_center layout id, and the cast
    // assumes the view came from that layout.
    return (ActivityVipCenterBinding)ViewDataBinding.bind(component, view, R.layout.activity_vip_center);
  }
}
