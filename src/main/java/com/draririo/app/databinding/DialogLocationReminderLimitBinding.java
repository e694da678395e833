/*
 * Declares the binding type for the dialog_location_reminder_limit layout, exposing a LimitDialog
 * model and four text views: body, negativeText, positiveText and title. The static inflate
 * overloads that take no component use DataBindingUtil's default component, and all inflate calls
 * end in inflateInternal with this layout. bind wraps a view that is already inflated. The
 * concrete subclass supplies the four views through the constructor and implements setModel.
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
import com.draririo.app.ui.location_reminder.dialog.LimitDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogLocationReminderLimitBinding extends ViewDataBinding {

    @Bindable
    protected LimitDialog mModel;
    @NonNull
    public final TypefaceTextView body;
    @NonNull
    public final TypefaceTextView negativeText;
    @NonNull
    public final TypefaceTextView positiveText;
    @NonNull
    public final TypefaceTextView title;

    /**
     * The parameter order is body, negativeText, positiveText, title. The subclass must pass its
     * slots in exactly this order, because all four share one type and a mix-up would still
     * compile.
     */
    protected DialogLocationReminderLimitBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TypefaceTextView body, TypefaceTextView negativeText,
        TypefaceTextView positiveText, TypefaceTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.title = title;
    }

    @NonNull
    public static DialogLocationReminderLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, which inflates with
        // no parent.
        return DialogLocationReminderLimitBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLocationReminderLimitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return DialogLocationReminderLimitBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogLocationReminderLimitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogLocationReminderLimitBinding>inflateInternal(inflater, R.layout.dialog_location_reminder_limit, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogLocationReminderLimitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.<DialogLocationReminderLimitBinding>inflateInternal(inflater, R.layout.dialog_location_reminder_limit, null, false, component);
    }
    public static DialogLocationReminderLimitBinding bind(@NonNull View view) {
        return DialogLocationReminderLimitBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogLocationReminderLimitBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLocationReminderLimitBinding)bind(component, view, R.layout.dialog_location_reminder_limit);
    }
    public abstract void setModel(@Nullable LimitDialog model);
    @Nullable
    public LimitDialog getModel() {
        return mModel;
    }

}
