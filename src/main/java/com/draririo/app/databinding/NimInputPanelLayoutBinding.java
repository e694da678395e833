/*
 * Declares the input panel layout's view fields and its handler variable, along with the static
 * entry points that inflate that layout or bind an existing view to it. Each inflate or bind
 * overload without a component argument passes the default component to the overload that takes
 * one, and that overload goes through ViewDataBinding.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.nim.NimInputPanel;
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;

public abstract class NimInputPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TypefaceEditText inputEdit;

  @NonNull
  public final TypefaceTextView sendText;

  @NonNull
  public final TypefaceTextView emojiText;

  @NonNull
  public final ImageView voiceImage;

  @NonNull
  public final RelativeLayout panelRoot;

  /**
   * Holds the current handler. Only a subclass's setHandler writes it, and getHandler returns it,
   * possibly null.
   */
  @Bindable
  protected NimInputPanel handler;

  /**
   * Stores the views already found by the subclass and passes the local field count straight to
   * ViewDataBinding.
   */
  protected NimInputPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout panelRoot, ImageView moreButton, TypefaceEditText inputEdit,
      TypefaceTextView sendText, TypefaceTextView emojiText, ImageView voiceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panelRoot = panelRoot;
    this.moreButton = moreButton;
    this.inputEdit = inputEdit;
    this.sendText = sendText;
    this.emojiText = emojiText;
    this.voiceImage = voiceImage;
  }

  /**
   * The implementation stores the handler, sets a dirty bit and requests a rebind of the panel's
   * listeners and commands.
   */
  public abstract void setHandler(@Nullable NimInputPanel handler);

  @Nullable
  public NimInputPanel getHandler() {
    return handler;
  }

  @NonNull
  public static NimInputPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimInputPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned binding's root is not attached to
    // any view group.
    return ViewDataBinding.<NimInputPanelLayoutBinding>inflateInternal(inflater, R.layout.nim_input_panel_layout, null, false, bindingComponent);
  }

  @NonNull
  public static NimInputPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimInputPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NimInputPanelLayoutBinding>inflateInternal(inflater, R.layout.nim_input_panel_layout, root, attachToRoot, bindingComponent);
  }

  public static NimInputPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimInputPanelLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of nim_input_panel_layout, because the result is cast to this
    // binding type.
    return (NimInputPanelLayoutBinding)bind(bindingComponent, view, R.layout.nim_input_panel_layout);
  }
}
