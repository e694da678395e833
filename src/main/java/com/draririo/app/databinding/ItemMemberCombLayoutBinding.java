/*
 * Declares the binding for the membership-combination item layout: four public text views for the
 * description, original price, price and period, plus a bindable BuyMemberItem slot. The concrete
 * subclass implements setViewModel and binds only the click action. The static inflate and bind
 * overloads all resolve to R.layout.item_member_comb_layout, with the default binding component as
 * the fallback.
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
import com.draririo.app.viewmodel.set.BuyMemberItem;

public abstract class ItemMemberCombLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TypefaceTextView goodsDescText;
    @NonNull
    public final TypefaceTextView goodsOriginPriceText;
    @NonNull
    public final TypefaceTextView goodsPriceText;
    @NonNull
    public final TypefaceTextView memberPeriodText;
    /**
     * Read back through getViewModel and set by the subclass's setViewModel.
     */
    @Bindable
    protected BuyMemberItem mViewModel;

    /**
     * The views are located by the subclass's mapBindings call and passed in here.
     */
    protected ItemMemberCombLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView goodsDescText
        , TypefaceTextView goodsOriginPriceText
        , TypefaceTextView goodsPriceText
        , TypefaceTextView memberPeriodText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsDescText = goodsDescText;
        this.goodsOriginPriceText = goodsOriginPriceText;
        this.goodsPriceText = goodsPriceText;
        this.memberPeriodText = memberPeriodText;
    }

    /**
     * Implementations store the item, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable BuyMemberItem ViewModel);
    public @Nullable BuyMemberItem getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemMemberCombLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMemberCombLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMemberCombLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new view is added to root; otherwise root only supplies
        // layout params.
        return (ItemMemberCombLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_member_comb_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemMemberCombLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemMemberCombLayoutBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.item_member_comb_layout, null, false, component);
    }
    public static ItemMemberCombLayoutBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMemberCombLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMemberCombLayoutBinding)bind(component, view, R.layout.item_member_comb_layout);
    }
}
