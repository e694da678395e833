/*
 * Declares the binding type for the dialog_no_update layout. It holds two public TypefaceTextViews
 * and a NoUpdateDialog view model, and leaves setViewModel to the concrete subclass. Static
 * inflate and bind methods produce instances through ViewDataBinding. Each overload without a
 * component argument forwards with DataBindingUtil.getDefaultComponent(). getViewModel returns
 * null until a view model has been set.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.main.dialog.NoUpdateDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogNoUpdateBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TypefaceTextView primaryText;
    @NonNull
    public final TypefaceTextView secondaryText;
    @Bindable
    protected NoUpdateDialog mViewModel;

    /**
     * The views are looked up by the subclass and passed in ready to store.
     */
    protected DialogNoUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView primaryText, TypefaceTextView secondaryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    public abstract void setViewModel(@Nullable com.draririo.app.ui.main.dialog.NoUpdateDialog viewModel);
    @Nullable
    public com.draririo.app.ui.main.dialog.NoUpdateDialog getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DialogNoUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and returns a root that is not attached to any parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNoUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater,  @Nullable Object component) {
        // Because the parent is null and attachToRoot is false, the caller decides where the root
        // goes. The cast narrows the general type that inflateInternal returns.
        return (DialogNoUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_no_update, null, false, component);
    }

    @NonNull
    public static DialogNoUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; passing a null root leaves attachToRoot with
        // nothing to attach to.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNoUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogNoUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_no_update, root, attachToRoot, component);
    }

    public static DialogNoUpdateBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated rather than creating a new tree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNoUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which layout's binding to produce for the view.
        return (DialogNoUpdateBinding)ViewDataBinding.bind(component, view, R.layout.dialog_no_update);
    }
}
