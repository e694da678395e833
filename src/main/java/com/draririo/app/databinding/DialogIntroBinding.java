/*
 * Declares the binding type for the dialog_intro layout: it holds the bound IntroDialog model and
 * the body text view, and offers static inflate and bind entry points. Every overload that takes
 * no component fills in DataBindingUtil's default component, and all inflate calls end in
 * inflateInternal with R.layout.dialog_intro. bind wraps a view that is already inflated. setModel
 * is left to the concrete subclass, which records the change and schedules a rebind.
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
import com.draririo.app.ui.IntroDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogIntroBinding extends ViewDataBinding {

    @Bindable
    protected IntroDialog mModel;
    @NonNull
    public final TypefaceTextView body;

    protected DialogIntroBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TypefaceTextView body) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
    }

    @NonNull
    public static DialogIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogIntroBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogIntroBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return DialogIntroBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogIntroBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; if root is null the view is
        // returned unattached.
        return ViewDataBinding.<DialogIntroBinding>inflateInternal(inflater, R.layout.dialog_intro, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogIntroBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated detached and the caller must
        // place it.
        return ViewDataBinding.<DialogIntroBinding>inflateInternal(inflater, R.layout.dialog_intro, null, false, component);
    }
    public static DialogIntroBinding bind(@NonNull View view) {
        return DialogIntroBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogIntroBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogIntroBinding)bind(component, view, R.layout.dialog_intro);
    }
    public abstract void setModel(@Nullable IntroDialog model);
    @Nullable
    public IntroDialog getModel() {
        return mModel;
    }

}
