/*
 * Declares the binding type for the dialog_open_ad_mode layout, with three public
 * TypefaceTextViews (titleView, messageView, confirmView) and an OpenAdModeDialog view model. The
 * concrete subclass implements setViewModel and the view wiring. Static inflate and bind methods
 * return instances through ViewDataBinding. Overloads that omit the component argument supply
 * DataBindingUtil.getDefaultComponent(). getViewModel returns null until a view model has been
 * assigned.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.main.dialog.OpenAdModeDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogOpenAdModeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TypefaceTextView titleView;
    @NonNull
    public final TypefaceTextView messageView;
    @NonNull
    public final TypefaceTextView confirmView;
    @Bindable
    protected OpenAdModeDialog mViewModel;

    /**
     * The order is titleView, messageView, confirmView; the subclass passes its array slots to
     * match it.
     */
    protected DialogOpenAdModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView titleView, TypefaceTextView messageView, TypefaceTextView confirmView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.messageView = messageView;
        this.confirmView = confirmView;
    }
    public abstract void setViewModel(@Nullable com.draririo.app.ui.main.dialog.OpenAdModeDialog viewModel);
    @Nullable
    public com.draririo.app.ui.main.dialog.OpenAdModeDialog getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DialogOpenAdModeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and yields a root with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogOpenAdModeBinding inflate(@NonNull android.view.LayoutInflater inflater,  @Nullable Object component) {
        // A null parent with false for attaching leaves placement to the caller. The cast narrows
        // inflateInternal's general result.
        return (DialogOpenAdModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_open_ad_mode, null, false, component);
    }

    @NonNull
    public static DialogOpenAdModeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; with a null root, attachToRoot cannot attach
        // anything.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogOpenAdModeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogOpenAdModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_open_ad_mode, root, attachToRoot, component);
    }

    public static DialogOpenAdModeBinding bind(@NonNull View view) {
        // Builds a binding around a view that is already inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOpenAdModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id directs ViewDataBinding.bind to this layout's binding.
        return (DialogOpenAdModeBinding)ViewDataBinding.bind(component, view, R.layout.dialog_open_ad_mode);
    }
}
