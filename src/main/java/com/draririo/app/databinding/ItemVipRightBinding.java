/*
 * Base binding for the item_vip_right layout, holding the VipRightItem view model. It offers
 * static inflate and bind factories that delegate to androidx data binding, using the default
 * component unless one is given. ItemVipRightBindingImpl supplies setViewModel.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipRightBinding extends ViewDataBinding {

    /**
     * _localFieldCount is how many observables the subclass registers; ItemVipRightBindingImpl
     * passes 1.
     */
    protected ItemVipRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.set.VipRightItem viewModel);

    @Nullable
    public com.draririo.app.viewmodel.set.VipRightItem getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.draririo.app.viewmodel.set.VipRightItem mViewModel;

    @NonNull
    public static ItemVipRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated row is added to root, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemVipRightBinding>inflateInternal(inflater, com.draririo.app.R.layout.item_vip_right, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVipRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVipRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemVipRightBinding>inflateInternal(inflater, com.draririo.app.R.layout.item_vip_right, null, false, component);
    }

    public static ItemVipRightBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_vip_right instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipRightBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemVipRightBinding)bind(component, view, com.draririo.app.R.layout.item_vip_right);
    }
}
