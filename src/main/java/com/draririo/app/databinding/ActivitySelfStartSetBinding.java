/*
 * Declares the typed view fields and the view-model slot for the self-start-set layout, leaving
 * setViewModel and the binding work to a subclass. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_self_start_set
 * and casts the result to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.draririo.app.viewmodel.login.SelfStartSetViewModel;

public abstract class ActivitySelfStartSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TypefaceTextView descText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TypefaceTextView subtitleText;

  @NonNull
  public final TypefaceTextView titleText;

  /**
   * Assigned by the subclass's setViewModel, which also marks the binding dirty and requests a
   * rebind; getViewModel only reads it.
   */
  @Bindable
  protected SelfStartSetViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass tracks; the views arrive already
   * resolved from the subclass's slot array and are kept as final fields.
   */
  protected ActivitySelfStartSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, FrameLayout containerLayout, TypefaceTextView descText,
      PlayerView playerView, TypefaceTextView subtitleText,
      TypefaceTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.containerLayout = containerLayout;
    this.descText = descText;
    this.playerView = playerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SelfStartSetViewModel viewModel);

  @Nullable
  public SelfStartSetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelfStartSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and lands in the deprecated two-argument inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelfStartSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelfStartSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root only when attachToRoot is true; the cast relies on
    // that layout producing this binding type.
    return (ActivitySelfStartSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_start_set, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySelfStartSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left unattached.
    return (ActivitySelfStartSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_self_start_set, null, false, component);
  }

  public static ActivitySelfStartSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfStartSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that is already inflated rather than inflating a new one.
    return (ActivitySelfStartSetBinding)ViewDataBinding.bind(component, view, R.layout.activity_self_start_set);
  }
}
