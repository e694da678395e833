/*
 * Declares only the view-model slot and the factory methods for the dialog_unblock_friend layout.
 * Its constructor takes no view handles, so callers reach the dialog's views only through the
 * root. The factories without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which call inflateInternal or bind with the layout ID.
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
import com.draririo.app.ui.set.dialog.UnblockFriendDialog;

public abstract class DialogUnblockFriendBinding extends ViewDataBinding {

    /**
     * Set only by the subclass's setViewModel; getViewModel returns null until that is called.
     */
    @Bindable
    protected UnblockFriendDialog viewModel;

    protected DialogUnblockFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // Only the component, the root and the count of observed fields are passed up; no views
        // are passed.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable UnblockFriendDialog viewModel);
    @Nullable
    public UnblockFriendDialog getViewModel() {
        return viewModel;
    }
    @NonNull
    public static DialogUnblockFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false, so the root is returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUnblockFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUnblockFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogUnblockFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unblock_friend, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogUnblockFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches the inflated root to the parent only when attachToRoot is true.
        return (DialogUnblockFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unblock_friend, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds to a view that already holds the dialog_unblock_friend hierarchy, using the default
     * component.
     */
    public static DialogUnblockFriendBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogUnblockFriendBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogUnblockFriendBinding)bind(bindingComponent, view, R.layout.dialog_unblock_friend);
    }
}
