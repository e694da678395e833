/*
 * Typed binding for the dialog_permission_request layout, with a title view and a message view and
 * a nullable PermissionRequestDialog model. The static inflate and bindView methods build it
 * either by inflating the layout or by binding a view that already holds it. The overloads without
 * a component take DataBindingUtil.getDefaultComponent() and forward to the deprecated versions,
 * which call ViewDataBinding directly.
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
import com.draririo.app.ui.PermissionRequestDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogPermissionRequestBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView titleText;

    @NonNull
    public final TypefaceTextView messageText;

    @Bindable
    protected PermissionRequestDialog model;

    /**
     * Views are found by the subclass and fixed here as final fields, so every later access sees
     * the same instances.
     */
    protected DialogPermissionRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView titleText, TypefaceTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setModel(@Nullable PermissionRequestDialog model);

    @Nullable
    public PermissionRequestDialog getModel() {
        return model;
    }

    @NonNull
    public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns a detached root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the parent only supplies layout parameters and does not
        // receive the inflated view.
        return ViewDataBinding.<DialogPermissionRequestBinding>inflateInternal(inflater, R.layout.dialog_permission_request, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload above with a null parent and no attaching.
        return ViewDataBinding.<DialogPermissionRequestBinding>inflateInternal(inflater, R.layout.dialog_permission_request, null, false, component);
    }

    public static DialogPermissionRequestBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPermissionRequestBinding bindView(@NonNull View view,
        @Nullable Object component) {
        // Reuses an already inflated view; the cast holds only if the view came from this layout.
        return (DialogPermissionRequestBinding)bind(component, view, R.layout.dialog_permission_request);
    }
}
