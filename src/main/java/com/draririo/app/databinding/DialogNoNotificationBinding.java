/*
 * Declares the binding type for the dialog_no_notification layout. It exposes two
 * TypefaceTextViews and holds a NoNotificationDialog view model, and the concrete subclass
 * supplies setViewModel and the view wiring. Static inflate and bind methods create instances or
 * attach them to existing views through ViewDataBinding. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). Until a caller sets a view model,
 * getViewModel returns null.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.main.dialog.NoNotificationDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogNoNotificationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TypefaceTextView primaryText;
    @NonNull
    public final TypefaceTextView secondaryText;
    @Bindable
    protected NoNotificationDialog mViewModel;

    /**
     * The subclass looks the views up in its bindings array before calling this constructor, so
     * this constructor only stores them.
     */
    protected DialogNoNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView primaryText, TypefaceTextView secondaryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    public abstract void setViewModel(@Nullable com.draririo.app.ui.main.dialog.NoNotificationDialog viewModel);
    @Nullable
    public com.draririo.app.ui.main.dialog.NoNotificationDialog getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static DialogNoNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the component overload with the default component, which produces a tree
        // with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNoNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater,  @Nullable Object component) {
        // A null parent and false for attaching mean the returned root is not added to any
        // ViewGroup. inflateInternal returns the general ViewDataBinding type, hence the cast.
        return (DialogNoNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_no_notification, null, false, component);
    }

    @NonNull
    public static DialogNoNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the component overload below with the default component filled in; when root is
        // null there is no parent to attach to.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNoNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogNoNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_no_notification, root, attachToRoot, component);
    }

    public static DialogNoNotificationBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNoNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed along so the binding built for the view belongs to
        // dialog_no_notification.
        return (DialogNoNotificationBinding)ViewDataBinding.bind(component, view, R.layout.dialog_no_notification);
    }
}
