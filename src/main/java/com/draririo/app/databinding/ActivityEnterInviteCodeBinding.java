/*
 * Holds typed references to the confirm button, invite code input and title text of the
 * activity_enter_invite_code layout, plus the invite code view model. The static inflate and bind
 * methods create an instance for that layout, and a subclass supplies setViewModel and the binding
 * of values to these views.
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
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.EnterInviteCodeViewModel;

public abstract class ActivityEnterInviteCodeBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView confirmButton;
    @NonNull
    public final TypefaceEditText inviteCodeInput;
    @NonNull
    public final TypefaceTextView titleText;
    /**
     * The three views arrive already cast from the subclass's mapped array; _localFieldCount is
     * how many observables it may register.
     */
    protected ActivityEnterInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, TypefaceTextView confirmButton, TypefaceEditText inviteCodeInput, TypefaceTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.inviteCodeInput = inviteCodeInput;
        this.titleText = titleText;
    }

    /**
     * Written by the subclass in setViewModel and read when it rebinds; null until a model is set.
     */
    @Bindable
    protected EnterInviteCodeViewModel mViewModel;

    public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.login.EnterInviteCodeViewModel ViewModel);
    /**
     * Returns the last model given to setViewModel, or null if none has been set.
     */
    @Nullable
    public com.draririo.app.viewmodel.login.EnterInviteCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityEnterInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEnterInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEnterInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Every inflate overload ends here or in the four-argument form, both with the same layout
        // id.
        return (ActivityEnterInviteCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_enter_invite_code, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityEnterInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEnterInviteCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_enter_invite_code, root, attachToRoot, component);
    }
    /**
     * Wraps a view already inflated from activity_enter_invite_code instead of inflating a new
     * one.
     */
    public static ActivityEnterInviteCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEnterInviteCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEnterInviteCodeBinding) ViewDataBinding.bind(component, view, R.layout.activity_enter_invite_code);
    }
}
