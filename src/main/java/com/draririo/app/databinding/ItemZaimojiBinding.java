/*
 * Base binding for the item_zaimoji layout, holding a ZaimojiItemViewModel in a bindable field. It
 * offers static inflate and bind factories that go through androidx data binding, using the
 * default component unless one is passed. Subclasses provide setViewModel.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.viewmodel.main.ZaimojiItemViewModel;

public abstract class ItemZaimojiBinding extends ViewDataBinding {

    /**
     * _localFieldCount tells the base class how many observables the subclass will register.
     */
    protected ItemZaimojiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ZaimojiItemViewModel viewModel);

    @Nullable
    public ZaimojiItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel returns this field, which is null until a view model is set.
     */
    @Bindable
    protected ZaimojiItemViewModel mViewModel;

    @NonNull
    public static ItemZaimojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemZaimojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemZaimojiBinding>inflateInternal(inflater, com.draririo.app.R.layout.item_zaimoji, root, attachToRoot, component);
    }

    @NonNull
    public static ItemZaimojiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemZaimojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemZaimojiBinding>inflateInternal(inflater, com.draririo.app.R.layout.item_zaimoji, null, false, component);
    }

    public static ItemZaimojiBinding bind(@NonNull View view) {
        // Wraps an already inflated item_zaimoji view rather than inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemZaimojiBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemZaimojiBinding)bind(component, view, com.draririo.app.R.layout.item_zaimoji);
    }
}
