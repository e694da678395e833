/*
 * Declares handles to four text views and a ProgressBar, plus the view-model slot, for the
 * dialog_update layout. It also declares the static factories that inflate or bind that layout.
 * The component-less factories pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with R.layout.dialog_update. A
 * subclass passes the views in through the constructor and implements setViewModel, whose stored
 * value getViewModel reads back.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.main.dialog.UpdateDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogUpdateBinding extends ViewDataBinding {
    /**
     * bodyView and titleView come from ID-mapped slots, and cancelView and confirmView come from
     * tagged slots, as chosen in the subclass constructor.
     */
    @NonNull
    public final TypefaceTextView bodyView;
    @NonNull
    public final TypefaceTextView cancelView;
    /**
     * Exposed only for callers; the binding logic in the subclass never touches it.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TypefaceTextView confirmView;
    @NonNull
    public final TypefaceTextView titleView;

    @Bindable
    protected UpdateDialog viewModel;

    protected DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView bodyView, TypefaceTextView cancelView, ProgressBar progressBar
        , TypefaceTextView confirmView, TypefaceTextView titleView) {
        // The field count passed up is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyView = bodyView;
        this.cancelView = cancelView;
        this.progressBar = progressBar;
        this.confirmView = confirmView;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable UpdateDialog viewModel);
    @Nullable
    public UpdateDialog getViewModel() {
        return viewModel;
    }
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached, with no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds to an existing dialog_update hierarchy instead of inflating a new one.
     */
    public static DialogUpdateBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogUpdateBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogUpdateBinding)bind(bindingComponent, view, R.layout.dialog_update);
    }
}
