/*
 * Declares the binding for the VIP combo item layout. It holds the price and title text views and
 * a bindable VipGoodsItem. The static inflate and bind overloads each inflate or bind
 * R.layout.item_vip_combo_layout and cast the result; the shorter overloads use DataBindingUtil's
 * default component. A subclass supplies setViewModel, which is where the item is meant to reach
 * the two views.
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
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.VipGoodsItem;

public abstract class ItemVipComboLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView priceText;
    @NonNull
    public final TypefaceTextView titleText;

    @Bindable
    protected VipGoodsItem mViewModel;

    /**
     * The subclass passes in the two text views it found in the inflated layout, together with its
     * observed-field count.
     */
    protected ItemVipComboLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView priceText, TypefaceTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceText = priceText;
        this.titleText = titleText;
    }

    /**
     * Implementations are expected to store the item in mViewModel, since getViewModel returns
     * that field.
     */
    public abstract void setViewModel(@Nullable VipGoodsItem ViewModel);

    @Nullable
    public VipGoodsItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemVipComboLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, no parent view and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipComboLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemVipComboLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout inflates to this binding type.
        return (ItemVipComboLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_combo_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemVipComboLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemVipComboLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_combo_layout, null, false, bindingComponent);
    }
    public static ItemVipComboLayoutBinding bind(@NonNull View view) {
        // Binds a view of this layout that has already been inflated, rather than inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemVipComboLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemVipComboLayoutBinding)bind(bindingComponent, view, R.layout.item_vip_combo_layout);
    }
}
