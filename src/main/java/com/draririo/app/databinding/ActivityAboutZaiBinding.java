/*
 * Declares the typed binding for the activity_about_zai layout: final fields hold the views the
 * layout gives ids, and viewModel holds the bound AboutZaiViewModel. Every inflate and bind method
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_about_zai, and the
 * shorter forms fill in DataBindingUtil's default component. setViewModel is abstract; the
 * subclass stores the value and schedules the rebind.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.SwitchButton;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.X5WebView;
import com.draririo.app.viewmodel.set.AboutZaiViewModel;

public abstract class ActivityAboutZaiBinding extends ViewDataBinding {

  @NonNull
  public final SwitchButton adSwitchButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TypefaceTextView titleView;

  @NonNull
  public final X5WebView webView;

  /**
   * Only setViewModel in the subclass writes this; getViewModel reads it back and returns null
   * until a model is set.
   */
  @Bindable
  public AboutZaiViewModel viewModel;

  /**
   * The view arguments come in the order the subclass reads them from its bindings array, and each
   * is stored as given.
   */
  public ActivityAboutZaiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton adSwitchButton, ImageView headerImage, ScrollView contentScroll,
      TypefaceTextView titleView, X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adSwitchButton = adSwitchButton;
    this.headerImage = headerImage;
    this.contentScroll = contentScroll;
    this.titleView = titleView;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable AboutZaiViewModel viewModel);

  @Nullable
  public AboutZaiViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityAboutZaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutZaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutZaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutZaiBinding>inflateInternal(inflater, R.layout.activity_about_zai, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAboutZaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutZaiBinding>inflateInternal(inflater, R.layout.activity_about_zai, null, false, component);
  }

  /**
   * bind wraps a view already inflated from activity_about_zai rather than inflating a new one.
   */
  public static ActivityAboutZaiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutZaiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutZaiBinding)bind(component, view, R.layout.activity_about_zai);
  }
}
