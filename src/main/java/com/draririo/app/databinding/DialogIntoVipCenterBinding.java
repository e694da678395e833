/*
 * Declares the title, message and confirm text views plus the VipCenterDialog model slot for the
 * dialog_into_vip_center layout, with static helpers that inflate or bind it. Each overload
 * without a component argument forwards with the default component to a deprecated overload. That
 * overload has the data binding runtime build the concrete binding and casts the result to this
 * type, while setData is implemented by a subclass.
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
import com.draririo.app.ui.chat.dialog.VipCenterDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogIntoVipCenterBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView titleText;
    @NonNull
    public final TypefaceTextView messageText;
    @NonNull
    public final TypefaceTextView confirmButton;
    /**
     * Filled in by setData in the subclass and returned as is by getData; it is null before any
     * model is set.
     */
    @Bindable
    protected VipCenterDialog mData;

    /**
     * Views arrive already resolved and are stored final, so they stay fixed for the binding's
     * lifetime.
     */
    protected DialogIntoVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView titleText, TypefaceTextView messageText, TypefaceTextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }

    public abstract void setData(@Nullable VipCenterDialog Data);

    @Nullable
    public VipCenterDialog getData() {
        return mData;
    }

    @NonNull
    public static DialogIntoVipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogIntoVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogIntoVipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, returning a detached root view.
        return (DialogIntoVipCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_into_vip_center, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogIntoVipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated layout is added to root as part of inflation.
        return (DialogIntoVipCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_into_vip_center, root, attachToRoot, bindingComponent);
    }
    public static DialogIntoVipCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogIntoVipCenterBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Expects a view that is the root of dialog_into_vip_center and returns the binding for
        // it.
        return (DialogIntoVipCenterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_into_vip_center);
    }
}
