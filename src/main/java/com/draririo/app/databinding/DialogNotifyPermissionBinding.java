/*
 * Declares the binding type for the dialog_notify_permission layout. It exposes four
 * TypefaceTextViews, contentView, messageView, confirmView and titleView, together with a
 * NotifyPermissionDialog view model. The concrete subclass provides setViewModel and the view
 * wiring. Static inflate and bind methods build instances through ViewDataBinding, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). getViewModel returns
 * null until a view model is set.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.main.dialog.NotifyPermissionDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogNotifyPermissionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TypefaceTextView contentView;
    @NonNull
    public final TypefaceTextView messageView;
    @NonNull
    public final TypefaceTextView confirmView;
    @NonNull
    public final TypefaceTextView titleView;
    @Bindable
    protected NotifyPermissionDialog mViewModel;

    /**
     * Parameters arrive in the order contentView, messageView, confirmView, titleView, and the
     * subclass must pass its array slots in that same order.
     */
    protected DialogNotifyPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView contentView, TypefaceTextView messageView, TypefaceTextView confirmView, TypefaceTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.messageView = messageView;
        this.confirmView = confirmView;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable com.draririo.app.ui.main.dialog.NotifyPermissionDialog viewModel);
    @Nullable
    public com.draririo.app.ui.main.dialog.NotifyPermissionDialog getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DialogNotifyPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Forwards with the default component, and the result has no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNotifyPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater,  @Nullable Object component) {
        // The null parent with false for attaching keeps the root detached. The cast narrows what
        // inflateInternal returns.
        return (DialogNotifyPermissionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notify_permission, null, false, component);
    }

    @NonNull
    public static DialogNotifyPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the default component; a null root means attachToRoot has no effect.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNotifyPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogNotifyPermissionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notify_permission, root, attachToRoot, component);
    }

    public static DialogNotifyPermissionBinding bind(@NonNull View view) {
        // Attaches a binding to a view that is already inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNotifyPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing R.layout.dialog_notify_permission selects which layout's binding
        // ViewDataBinding.bind creates.
        return (DialogNotifyPermissionBinding)ViewDataBinding.bind(component, view, R.layout.dialog_notify_permission);
    }
}
