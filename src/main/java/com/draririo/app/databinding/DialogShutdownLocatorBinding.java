/*
 * Declares the typed view fields and the view-model slot for the dialog_shutdown_locator layout,
 * plus static helpers that inflate that layout or bind an existing view and return the binding.
 * The short inflate and bind overloads fill in DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_shutdown_locator. A subclass implements setViewModel, and this class keeps
 * mViewModel only so that getViewModel can return it.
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
import com.draririo.app.ui.locator.dialog.ShutdownLocatorDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogShutdownLocatorBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView titleText;
    @NonNull
    public final TypefaceTextView cancelText;
    @NonNull
    public final TypefaceTextView contentText;
    @NonNull
    public final TypefaceTextView shutdownText;
    /**
     * Written by setViewModel implementations; it holds null until one is called, and getViewModel
     * returns it as is.
     */
    @Bindable
    protected ShutdownLocatorDialog mViewModel;

    /**
     * Parameter order is shutdown, cancel, content, title. The implementation passes views by
     * position, so any change here must be mirrored there.
     */
    protected DialogShutdownLocatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView shutdownText, TypefaceTextView cancelText, TypefaceTextView contentText, TypefaceTextView titleText
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.shutdownText = shutdownText;
        this.cancelText = cancelText;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable ShutdownLocatorDialog ViewModel);

    @Nullable
    public ShutdownLocatorDialog getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogShutdownLocatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and with attachToRoot false, through the two-argument overload
        // at the bottom of the class.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShutdownLocatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from dialog_shutdown_locator, because the result of
     * ViewDataBinding.bind is cast straight to this type.
     */
    public static DialogShutdownLocatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShutdownLocatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<DialogShutdownLocatorBinding>inflateInternal(inflater, R.layout.dialog_shutdown_locator, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogShutdownLocatorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogShutdownLocatorBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_shutdown_locator);
    }

    @Deprecated
    @NonNull
    public static DialogShutdownLocatorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Passes null as the parent and false for attaching, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<DialogShutdownLocatorBinding>inflateInternal(inflater, R.layout.dialog_shutdown_locator, null, false, component);
    }
}
