/*
 * Declares the binding type for the dialog_locator_operate layout; it exposes no view fields, only
 * a LocatorOperateDialog model. The static inflate overloads default the component to
 * DataBindingUtil's and all finish in inflateInternal with this layout. bind attaches the type to
 * an existing view. setModel is left to a subclass, while getModel returns the stored model, which
 * is null until one is set.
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
import com.draririo.app.ui.locator.dialog.LocatorOperateDialog;

public abstract class DialogLocatorOperateBinding extends ViewDataBinding {

    @Bindable
    protected LocatorOperateDialog mModel;

    /**
     * Takes only the component, root and local field count, because no views are exposed as public
     * fields.
     */
    protected DialogLocatorOperateBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogLocatorOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogLocatorOperateBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLocatorOperateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return DialogLocatorOperateBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogLocatorOperateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot is then ignored and the inflated view is returned
        // unattached.
        return ViewDataBinding.<DialogLocatorOperateBinding>inflateInternal(inflater, R.layout.dialog_locator_operate, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogLocatorOperateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogLocatorOperateBinding>inflateInternal(inflater, R.layout.dialog_locator_operate, null, false, component);
    }
    public static DialogLocatorOperateBinding bind(@NonNull View view) {
        // Uses the default component, as the single-argument inflate does.
        return DialogLocatorOperateBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogLocatorOperateBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLocatorOperateBinding)bind(component, view, R.layout.dialog_locator_operate);
    }
    public abstract void setModel(@Nullable LocatorOperateDialog model);
    @Nullable
    public LocatorOperateDialog getModel() {
        return mModel;
    }

}
