/*
 * Abstract typed binding for dialog_custom that holds the dialog's four text views and the
 * bindable mData field, which the concrete subclass fills in setData. setDialog passes straight to
 * setData, so both names have the same effect. The static inflate and bind methods supply
 * DataBindingUtil's default component. They end in ViewDataBinding.inflateInternal or bind with
 * the dialog_custom layout id.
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
import com.draririo.app.view.CustomDialog;
import com.draririo.app.view.TypefaceTextView;

/**
 * Typed binding for R.layout.dialog_custom: title, message and the two buttons of a CustomDialog,
 * whose commands the buttons run.
 */
public abstract class DialogCustomBinding extends ViewDataBinding {

    /**
     * Read back through getData. It is written only through the abstract setData.
     */
    @Bindable
    protected CustomDialog mData;
    @NonNull
    public final TypefaceTextView messageText;
    @NonNull
    public final TypefaceTextView negativeButton;
    @NonNull
    public final TypefaceTextView positiveButton;
    @NonNull
    public final TypefaceTextView titleText;

    /**
     * The four text views arrive in alphabetical order of their names. All four share one type, so
     * swapping two arguments would still compile and would quietly attach the wrong views to the
     * fields.
     */
    protected DialogCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView messageText, TypefaceTextView negativeButton, TypefaceTextView positiveButton,
        TypefaceTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleText = titleText;
    }

    public abstract void setData(@Nullable CustomDialog data);

    /** The dialog's own name for setData. */
    public void setDialog(@Nullable CustomDialog dialog) {
        setData(dialog);
    }

    @Nullable
    public CustomDialog getData() {
        return mData;
    }

    @NonNull
    public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // itself.
        return DialogCustomBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return DialogCustomBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCustomBinding>inflateInternal(inflater, R.layout.dialog_custom, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes R.layout.dialog_custom to inflateInternal. attachToRoot is false because there is
        // no root to attach to.
        return ViewDataBinding.<DialogCustomBinding>inflateInternal(inflater, R.layout.dialog_custom, null, false, component);
    }
    public static DialogCustomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCustomBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCustomBinding)bind(component, view, R.layout.dialog_custom);
    }
}
