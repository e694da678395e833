/*
 * Typed binding for the dialog_permission_tip layout. It exposes five text views, a title plus
 * location, notification, phone and sdcard rows, and keeps a nullable PermissionTipDialog model
 * for a subclass to apply. Static factories either inflate the layout or wrap a view that already
 * holds it. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * and delegate to their deprecated counterparts, which call the ViewDataBinding helpers with the
 * layout resource id.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.PermissionTipDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogPermissionTipBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView titleText;

    @NonNull
    public final TypefaceTextView locationText;

    @NonNull
    public final TypefaceTextView notificationText;

    @NonNull
    public final TypefaceTextView phoneText;

    @NonNull
    public final TypefaceTextView sdcardText;

    @Bindable
    protected PermissionTipDialog model;

    /**
     * The subclass locates all five views and passes them in a fixed order; each is stored once in
     * a final field and never reassigned.
     */
    protected DialogPermissionTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView titleText, TypefaceTextView locationText,
        TypefaceTextView notificationText, TypefaceTextView phoneText, TypefaceTextView sdcardText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.locationText = locationText;
        this.notificationText = notificationText;
        this.phoneText = phoneText;
        this.sdcardText = sdcardText;
    }

    public abstract void setModel(@Nullable PermissionTipDialog model);

    @Nullable
    public PermissionTipDialog getModel() {
        return model;
    }

    @NonNull
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root that has no parent; the caller decides where it goes.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent, if given, contributes only layout parameters.
        return ViewDataBinding.<DialogPermissionTipBinding>inflateInternal(inflater, R.layout.dialog_permission_tip, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Equivalent to the four-argument overload with a null parent.
        return ViewDataBinding.<DialogPermissionTipBinding>inflateInternal(inflater, R.layout.dialog_permission_tip, null, false, component);
    }

    public static DialogPermissionTipBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPermissionTipBinding bindView(@NonNull View view,
        @Nullable Object component) {
        // Binds an existing view instead of inflating; the cast assumes the view's layout is
        // dialog_permission_tip.
        return (DialogPermissionTipBinding)bind(component, view, R.layout.dialog_permission_tip);
    }
}
