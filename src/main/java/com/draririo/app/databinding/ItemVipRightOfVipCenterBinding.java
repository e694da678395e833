/*
 * Base binding for the item_vip_right_of_vip_center layout, typed on the same VipRightItem view
 * model as ItemVipRightBinding. It keeps that view model in a bindable field and offers static
 * inflate and bind factories through androidx data binding, using the default component unless one
 * is passed. ItemVipRightOfVipCenterBindingImpl supplies setViewModel.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipRightOfVipCenterBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observables the subclass registers; the Impl passes 1.
     */
    protected ItemVipRightOfVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.set.VipRightItem viewModel);

    @Nullable
    public com.draririo.app.viewmodel.set.VipRightItem getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel returns this field as last stored, or null before the first setViewModel.
     */
    @Bindable
    protected com.draririo.app.viewmodel.set.VipRightItem mViewModel;

    @NonNull
    public static ItemVipRightOfVipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root, as LayoutInflater does.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipRightOfVipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemVipRightOfVipCenterBinding>inflateInternal(inflater, com.draririo.app.R.layout.item_vip_right_of_vip_center, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVipRightOfVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipRightOfVipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is not attached anywhere.
        return androidx.databinding.ViewDataBinding.<ItemVipRightOfVipCenterBinding>inflateInternal(inflater, com.draririo.app.R.layout.item_vip_right_of_vip_center, null, false, component);
    }

    public static ItemVipRightOfVipCenterBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_vip_right_of_vip_center.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipRightOfVipCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemVipRightOfVipCenterBinding)bind(component, view, com.draririo.app.R.layout.item_vip_right_of_vip_center);
    }
}
