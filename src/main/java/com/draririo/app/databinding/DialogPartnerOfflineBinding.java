/*
 * Typed binding for the dialog_partner_offline layout. It exposes the layout's two text views,
 * keeps a nullable PartnerOfflineDialog model for a subclass to bind, and offers static factories
 * that either inflate the layout or attach to a view that already holds it. Each factory without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and hands off to its
 * deprecated overload, so both paths end in the same ViewDataBinding helpers.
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
import com.draririo.app.ui.main.dialog.PartnerOfflineDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogPartnerOfflineBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView textPrimary;

    @NonNull
    public final TypefaceTextView textSecondary;

    @Bindable
    protected PartnerOfflineDialog model;

    /**
     * The subclass finds the views and passes them in; storing them in final fields keeps each
     * reference fixed for the life of the binding.
     */
    protected DialogPartnerOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView textPrimary, TypefaceTextView textSecondary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
    }

    public abstract void setModel(@Nullable PartnerOfflineDialog model);

    @Nullable
    public PartnerOfflineDialog getModel() {
        return model;
    }

    @NonNull
    public static DialogPartnerOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root view is not attached anywhere until the caller
        // adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPartnerOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPartnerOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater uses the parent only to build layout parameters
        // and does not add the view to it.
        return ViewDataBinding.<DialogPartnerOfflineBinding>inflateInternal(inflater, R.layout.dialog_partner_offline, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogPartnerOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogPartnerOfflineBinding>inflateInternal(inflater, R.layout.dialog_partner_offline, null, false, component);
    }

    public static DialogPartnerOfflineBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPartnerOfflineBinding bindView(@NonNull View view,
        @Nullable Object component) {
        // Binds to an existing view instead of inflating; the cast assumes the view was inflated
        // from this layout.
        return (DialogPartnerOfflineBinding)bind(component, view, R.layout.dialog_partner_offline);
    }
}
