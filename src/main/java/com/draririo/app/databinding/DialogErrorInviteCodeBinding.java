/*
 * Declares the body and title text views and the ErrorInviteCodeDialog model slot for the
 * dialog_error_invite_code layout, plus static helpers that inflate or bind it. Overloads without
 * a component argument forward with the default component to deprecated overloads. Those obtain
 * the binding from the data binding runtime and cast it to this type, while setData is left to the
 * subclass.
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
import com.draririo.app.ui.login.dialog.ErrorInviteCodeDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogErrorInviteCodeBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView body;
    @NonNull
    public final TypefaceTextView title;
    /**
     * Assigned through the subclass's setData and read back by getData; it is null until then.
     */
    @Bindable
    protected ErrorInviteCodeDialog mData;

    protected DialogErrorInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView body, TypefaceTextView title) {
        // The views are passed in already resolved by the subclass and are never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.title = title;
    }

    public abstract void setData(@Nullable ErrorInviteCodeDialog Data);

    @Nullable
    public ErrorInviteCodeDialog getData() {
        return mData;
    }

    @NonNull
    public static DialogErrorInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogErrorInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogErrorInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the inflated root is returned detached.
        return (DialogErrorInviteCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_error_invite_code, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogErrorInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogErrorInviteCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_error_invite_code, root, attachToRoot, bindingComponent);
    }
    public static DialogErrorInviteCodeBinding bind(@NonNull View view) {
        // Binds an existing view tree, which is expected to be the root of
        // dialog_error_invite_code.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogErrorInviteCodeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (DialogErrorInviteCodeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_error_invite_code);
    }
}
