/*
 * Declares the typed view holder for the activity_permission_request layout: a title and subtitle,
 * eight ImageViews, nine text labels and four RelativeLayout rows, all handed in by a subclass
 * constructor. It also holds a PermissionRequestViewModel slot filled through the abstract
 * setViewModel. The static inflate and bind overloads all resolve to ViewDataBinding with that one
 * layout id. When no component is given, they fall back to DataBindingUtil.getDefaultComponent().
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
import com.draririo.app.viewmodel.PermissionRequestViewModel;

public abstract class ActivityPermissionRequestBinding extends ViewDataBinding {
  /**
   * The 23 view arguments are positional and many share a type, so the caller's order must match
   * this list exactly. Swapping two icons or two labels would still compile.
   */
  protected ActivityPermissionRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypefaceTextView titleText, TypefaceTextView subtitleText,
      ImageView iconView1, ImageView iconView2, ImageView iconView3, ImageView iconView4,
      ImageView iconView5, ImageView iconView6, ImageView iconView7, ImageView iconView8,
      TypefaceTextView labelText1, TypefaceTextView labelText2, TypefaceTextView labelText3,
      TypefaceTextView labelText4, TypefaceTextView labelText5, TypefaceTextView labelText6,
      TypefaceTextView labelText7, TypefaceTextView labelText8, TypefaceTextView labelText9,
      RelativeLayout rowLayout1, RelativeLayout rowLayout2, RelativeLayout rowLayout3,
      RelativeLayout rowLayout4) {
    // _localFieldCount is forwarded unchanged to ViewDataBinding, which uses it to size the
    // observed field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.iconView4 = iconView4;
    this.iconView5 = iconView5;
    this.iconView6 = iconView6;
    this.iconView7 = iconView7;
    this.iconView8 = iconView8;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.labelText9 = labelText9;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
  }

  /**
   * Each concrete subclass decides how the model's values reach the views.
   */
  public abstract void setViewModel(@Nullable PermissionRequestViewModel viewModel);

  /**
   * Returns the last stored model, or null when none has been set.
   */
  @Nullable
  public PermissionRequestViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public final TypefaceTextView titleText;
  @NonNull
  public final TypefaceTextView subtitleText;
  /**
   * These image fields are final, so each keeps the view given at construction for the life of the
   * binding.
   */
  @NonNull
  public final ImageView iconView1;
  @NonNull
  public final ImageView iconView2;
  @NonNull
  public final ImageView iconView3;
  @NonNull
  public final ImageView iconView4;
  @NonNull
  public final ImageView iconView5;
  @NonNull
  public final ImageView iconView6;
  @NonNull
  public final ImageView iconView7;
  @NonNull
  public final ImageView iconView8;
  /**
   * There are nine labels but only eight icons, so nothing in this class pairs them index for
   * index.
   */
  @NonNull
  public final TypefaceTextView labelText1;
  @NonNull
  public final TypefaceTextView labelText2;
  @NonNull
  public final TypefaceTextView labelText3;
  @NonNull
  public final TypefaceTextView labelText4;
  @NonNull
  public final TypefaceTextView labelText5;
  @NonNull
  public final TypefaceTextView labelText6;
  @NonNull
  public final TypefaceTextView labelText7;
  @NonNull
  public final TypefaceTextView labelText8;
  @NonNull
  public final TypefaceTextView labelText9;
  @NonNull
  public final RelativeLayout rowLayout1;
  @NonNull
  public final RelativeLayout rowLayout2;
  @NonNull
  public final RelativeLayout rowLayout3;
  @NonNull
  public final RelativeLayout rowLayout4;
  @Bindable
  protected PermissionRequestViewModel mViewModel;

  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, which inflates without a parent and leaves the new
    // view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only informs
    // the layout parameters.
    return (ActivityPermissionRequestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_permission_request, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPermissionRequestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_permission_request, null, false, bindingComponent);
  }

  /**
   * Binds a view tree that was already inflated from this layout, instead of inflating a new one.
   */
  public static ActivityPermissionRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionRequestBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityPermissionRequestBinding)bind(bindingComponent, view, R.layout.activity_permission_request);
  }
}
