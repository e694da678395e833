/*
 * Declares the typed handles to four text views and the view-model slot for the
 * dialog_unbind_locator layout. It also declares static entry points that either inflate that
 * layout or attach to a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the layout ID, and that call produces the concrete
 * subclass. The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * Subclasses supply the views through the constructor and must implement setViewModel, whose
 * stored value getViewModel returns.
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
import com.draririo.app.ui.locator.dialog.UnbindLocatorDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogUnbindLocatorBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView cancelText;
    @NonNull
    public final TypefaceTextView confirmText;
    @NonNull
    public final TypefaceTextView contentText;
    @NonNull
    public final TypefaceTextView titleText;

    @Bindable
    protected UnbindLocatorDialog viewModel;

    /**
     * The subclass casts each view before passing it in. The final fields are assigned once here
     * and never change.
     */
    protected DialogUnbindLocatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView cancelText, TypefaceTextView confirmText, TypefaceTextView contentText
        , TypefaceTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable UnbindLocatorDialog viewModel);
    @Nullable
    public UnbindLocatorDialog getViewModel() {
        return viewModel;
    }
    @NonNull
    public static DialogUnbindLocatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view somewhere itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUnbindLocatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUnbindLocatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast succeeds only when the layout ID yields a binding of this type.
        return (DialogUnbindLocatorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unbind_locator, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogUnbindLocatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogUnbindLocatorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unbind_locator, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds to a view that was already inflated from dialog_unbind_locator, instead of inflating a
     * new one.
     */
    public static DialogUnbindLocatorBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogUnbindLocatorBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogUnbindLocatorBinding)bind(bindingComponent, view, R.layout.dialog_unbind_locator);
    }
}
