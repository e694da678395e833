/*
 * Declares typed references to thirteen views of the login layout and a LoginViewModel slot, along
 * with static factories that inflate the layout or wrap a view that is already inflated. The view
 * fields are final and are set once in the constructor, so callers use them directly instead of
 * looking views up by id. setViewModel is left to a concrete subclass.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final TypefaceTextView bottomText;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TypefaceEditText phoneEdit;

  @NonNull
  public final TypefaceEditText codeEdit;

  @NonNull
  public final TypefaceTextView loginButton;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView countryEmojiText;

  @NonNull
  public final TextView fullPhoneText;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout countryCodeContainer;

  @NonNull
  public final LinearLayout codeContainer;

  /**
   * Protected so a subclass can store into it; getViewModel returns it, or null until a view model
   * is set.
   */
  @Bindable
  protected LoginViewModel viewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots. The views are
   * stored by argument position, so passing them in a different order would assign views to the
   * wrong fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, TypefaceTextView bottomText, CheckBox agreementCheckBox,
      TypefaceEditText phoneEdit, TypefaceEditText codeEdit, TypefaceTextView loginButton,
      TypefaceTextView titleText, TextView countryCodeText, TextView countryEmojiText,
      TextView fullPhoneText, LinearLayout agreementLayout, LinearLayout countryCodeContainer,
      LinearLayout codeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.bottomText = bottomText;
    this.agreementCheckBox = agreementCheckBox;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.loginButton = loginButton;
    this.titleText = titleText;
    this.countryCodeText = countryCodeText;
    this.countryEmojiText = countryEmojiText;
    this.fullPhoneText = fullPhoneText;
    this.agreementLayout = agreementLayout;
    this.countryCodeContainer = countryCodeContainer;
    this.codeContainer = codeContainer;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent together with attachToRoot false returns a detached root that gets no layout
    // params from a parent.
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root, and the binding still wraps the
    // layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view of the activity_login layout that is already inflated and casts the binding
    // returned to this type.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
