/*
 * Declares the typed view fields and model slot for the dialog_custom_result layout, plus the
 * static entry points that inflate or bind it. Every inflate and bind overload without a component
 * argument forwards to a deprecated overload with the default component. That overload asks the
 * data binding runtime for the concrete binding and casts it to this type, while the subclass
 * supplies setData.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.CustomResultDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogCustomResultBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView body;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TypefaceTextView confirmButton;
    @NonNull
    public final TypefaceTextView cancelButton;
    @NonNull
    public final TypefaceTextView title;
    /**
     * Written by setData in the subclass and returned unchanged by getData; it is null until a
     * model is set.
     */
    @Bindable
    protected CustomResultDialog mData;

    /**
     * Each view is supplied by the subclass from its mapped view array and stored final, so the
     * fields never change after construction.
     */
    protected DialogCustomResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView body, ImageView icon, TypefaceTextView confirmButton, TypefaceTextView cancelButton
        , TypefaceTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.icon = icon;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.title = title;
    }

    public abstract void setData(@Nullable CustomResultDialog Data);

    @Nullable
    public CustomResultDialog getData() {
        return mData;
    }

    @NonNull
    public static DialogCustomResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the returned root view is not added to any
     * parent.
     */
    @NonNull
    public static DialogCustomResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCustomResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogCustomResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_result, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogCustomResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogCustomResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_result, root, attachToRoot, bindingComponent);
    }
    /**
     * Looks up or creates the binding for an already inflated view, which is expected to be the
     * root of dialog_custom_result.
     */
    public static DialogCustomResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCustomResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogCustomResultBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_custom_result);
    }
}
