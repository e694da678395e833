/*
 * Declares typed handles for seven views in the nim_qq_tip_view layout: an icon, title and
 * subtitle texts, a divider, a spacer, an action text and a close icon. It has no bindable
 * variable or setter, so callers fill and wire the views directly. Static inflate and bind helpers
 * resolve to that layout id, and the simpler ones forward the DataBindingUtil default component.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

public abstract class NimQqTipViewBinding extends ViewDataBinding {
  /**
   * Every handle is final and non-null, assigned once in the constructor from the mapped views.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final TypefaceTextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  @NonNull
  public final TypefaceTextView actionText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The views arrive already found and cast by the subclass; this constructor only stores them.
   */
  protected NimQqTipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TypefaceTextView titleText, TypefaceTextView subtitleText, View divider,
      View spacer, TypefaceTextView actionText, ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.spacer = spacer;
    this.actionText = actionText;
    this.closeIcon = closeIcon;
  }

  @NonNull
  public static NimQqTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimQqTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimQqTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tip view is added to root.
    return ViewDataBinding.<NimQqTipViewBinding>inflateInternal(inflater, R.layout.nim_qq_tip_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimQqTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must add the returned root view.
    return ViewDataBinding.<NimQqTipViewBinding>inflateInternal(inflater, R.layout.nim_qq_tip_view, null, false, component);
  }

  public static NimQqTipViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimQqTipViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an already inflated view rather than inflating one.
    return (NimQqTipViewBinding)bind(component, view, R.layout.nim_qq_tip_view);
  }
}
