/*
 * Declares the binding type for the dialog_location_reminder layout, holding a PoiOptionDialog
 * model and the body text view. The static inflate overloads fill in DataBindingUtil's default
 * component when none is given, and all of them end in inflateInternal with that layout. bind
 * attaches the type to a view inflated elsewhere. Setting the model is left abstract, and getModel
 * returns whatever the subclass last stored, which is null before the first set.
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
import com.draririo.app.ui.location_reminder.dialog.PoiOptionDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogLocationReminderBinding extends ViewDataBinding {

    @Bindable
    protected PoiOptionDialog mModel;
    @NonNull
    public final TypefaceTextView body;

    protected DialogLocationReminderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TypefaceTextView body) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
    }

    @NonNull
    public static DialogLocationReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogLocationReminderBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLocationReminderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return DialogLocationReminderBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogLocationReminderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot then has no effect and the view is returned unattached.
        return ViewDataBinding.<DialogLocationReminderBinding>inflateInternal(inflater, R.layout.dialog_location_reminder, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogLocationReminderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogLocationReminderBinding>inflateInternal(inflater, R.layout.dialog_location_reminder, null, false, component);
    }
    public static DialogLocationReminderBinding bind(@NonNull View view) {
        return DialogLocationReminderBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogLocationReminderBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes through the library's bind, which looks up the binding for an existing view of this
        // layout.
        return (DialogLocationReminderBinding)bind(component, view, R.layout.dialog_location_reminder);
    }
    public abstract void setModel(@Nullable PoiOptionDialog model);
    @Nullable
    public PoiOptionDialog getModel() {
        return mModel;
    }

}
