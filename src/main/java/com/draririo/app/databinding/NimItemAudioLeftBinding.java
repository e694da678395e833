/*
 * Describes the left-side audio chat item layout, with a background view, a content container, an
 * avatar image, a status image and a duration label, plus a bindable chat message item view model.
 * Static inflate and bind methods create or attach the binding for nim_item_audio_left. Overloads
 * without a component argument pass the default component on.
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
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

public abstract class NimItemAudioLeftBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RCImageView avatarImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TypefaceTextView durationText;

  /**
   * Protected so the subclass's setter can store it. It is read through getViewModel and may be
   * null.
   */
  @Bindable
  protected ChatMsgItemViewModel mViewModel;

  /**
   * Keeps the views found by the subclass; the view model field stays null until setViewModel is
   * called.
   */
  protected NimItemAudioLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, RelativeLayout contentLayout, RCImageView avatarImage, ImageView statusImage,
      TypefaceTextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.statusImage = statusImage;
    this.durationText = durationText;
  }

  /**
   * Abstract, so the concrete binding supplies the storing and refreshing; getViewModel just
   * returns the stored field.
   */
  public abstract void setViewModel(@Nullable ChatMsgItemViewModel viewModel);

  @Nullable
  public ChatMsgItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NimItemAudioLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimItemAudioLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and a false attach flag, the item's root view is returned without a
    // parent.
    return ViewDataBinding.<NimItemAudioLeftBinding>inflateInternal(inflater, R.layout.nim_item_audio_left, null, false, bindingComponent);
  }

  @NonNull
  public static NimItemAudioLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimItemAudioLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NimItemAudioLeftBinding>inflateInternal(inflater, R.layout.nim_item_audio_left, root, attachToRoot, bindingComponent);
  }

  public static NimItemAudioLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimItemAudioLeftBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of nim_item_audio_left, because the result is cast to this binding
    // type.
    return (NimItemAudioLeftBinding)bind(bindingComponent, view, R.layout.nim_item_audio_left);
  }
}
