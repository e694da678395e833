/*
 * Declares the typed binding for the activity_ad layout, holding five views that have ids: a frame
 * container, a countdown text, a free-ad text and two linear layouts. No layout variables are
 * declared, so the binding only gives access to views. The inflate and bind methods pass
 * R.layout.activity_ad to ViewDataBinding, and the shorter forms supply DataBindingUtil's default
 * component.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public abstract class ActivityAdBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView freeAdText;

  @NonNull
  public final LinearLayout adTipView;

  @NonNull
  public final LinearLayout skipView;

  /**
   * Arguments are stored in the order given; the subclass passes them from bindings slots 1, 5, 3,
   * 2 and 4.
   */
  public ActivityAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout splashContainer, TextView countdownText, TextView freeAdText,
      LinearLayout adTipView, LinearLayout skipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashContainer = splashContainer;
    this.countdownText = countdownText;
    this.freeAdText = freeAdText;
    this.adTipView = adTipView;
    this.skipView = skipView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; root may be null, and the
   * inflater-only forms pass null and false.
   */
  @NonNull
  @Deprecated
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdBinding>inflateInternal(inflater, R.layout.activity_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAdBinding>inflateInternal(inflater, R.layout.activity_ad, null, false, component);
  }

  /**
   * bind wraps a view already inflated from activity_ad instead of inflating a new one.
   */
  public static ActivityAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdBinding)bind(component, view, R.layout.activity_ad);
  }
}
