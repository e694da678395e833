/*
 * Exposes the DeleteFriendDialog model slot and the static inflate and bind entry points for the
 * dialog_delete_friend layout. No views are published as fields, so callers reach the layout only
 * through getRoot and the model. Each overload lacking a component argument forwards with the
 * default component to a deprecated overload, which casts the runtime's result to this type.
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
import com.draririo.app.ui.set.dialog.DeleteFriendDialog;

public abstract class DialogDeleteFriendBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setData; getData returns it as is, and it is null before any model is
     * assigned.
     */
    @Bindable
    protected DeleteFriendDialog mData;

    protected DialogDeleteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // Only the local field count is passed on, because the layout publishes no view fields.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable DeleteFriendDialog Data);

    @Nullable
    public DeleteFriendDialog getData() {
        return mData;
    }

    @NonNull
    public static DialogDeleteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDeleteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogDeleteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false for attaching, so the returned root has no parent.
        return (DialogDeleteFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_friend, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogDeleteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogDeleteFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_friend, root, attachToRoot, bindingComponent);
    }
    public static DialogDeleteFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogDeleteFriendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogDeleteFriendBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_delete_friend);
    }
}
