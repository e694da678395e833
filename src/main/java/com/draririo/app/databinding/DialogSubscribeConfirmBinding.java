/*
 * Declares the three typed text views and the view-model slot for the dialog_subscribe_confirm
 * layout, together with static helpers that inflate that layout or bind an existing view. The
 * helpers without a component argument supply DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_subscribe_confirm. getViewModel returns whatever mViewModel holds, which is null
 * until a setViewModel implementation stores a dialog.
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
import com.draririo.app.ui.set.dialog.SubscribeConfirmDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogSubscribeConfirmBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView contentText;
    @NonNull
    public final TypefaceTextView confirmText;
    @NonNull
    public final TypefaceTextView cancelText;
    @Bindable
    protected SubscribeConfirmDialog mViewModel;

    /**
     * Parameters arrive as cancel, confirm, content, which differs from the field declaration
     * order; a subclass passes views by position, so reordering these parameters changes which
     * view lands in which field.
     */
    protected DialogSubscribeConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView cancelText, TypefaceTextView confirmText, TypefaceTextView contentText
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentText = contentText;
    }

    public abstract void setViewModel(@Nullable SubscribeConfirmDialog ViewModel);

    @Nullable
    public SubscribeConfirmDialog getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogSubscribeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, through the two-argument overload at the end of the class.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSubscribeConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSubscribeConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSubscribeConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // provides layout parameters.
        return ViewDataBinding.<DialogSubscribeConfirmBinding>inflateInternal(inflater, R.layout.dialog_subscribe_confirm, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogSubscribeConfirmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's layout is dialog_subscribe_confirm.
        return (DialogSubscribeConfirmBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_subscribe_confirm);
    }

    @Deprecated
    @NonNull
    public static DialogSubscribeConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return ViewDataBinding.<DialogSubscribeConfirmBinding>inflateInternal(inflater, R.layout.dialog_subscribe_confirm, null, false, component);
    }
}
