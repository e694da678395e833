/*
 * Declares the binding for the activity_user_birth_set layout: it exposes day, month and year edit
 * texts plus submit and title text views, and holds a UserBirthSetViewModel whose setter is left
 * to a subclass. Each static inflate and bind helper ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and the shorter overloads pass DataBindingUtil's
 * default component.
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

public abstract class ActivityUserBirthSetBinding extends ViewDataBinding {

    @NonNull
    public final com.draririo.app.view.TypefaceEditText dayEditText;
    @NonNull
    public final com.draririo.app.view.TypefaceEditText monthEditText;
    @NonNull
    public final com.draririo.app.view.TypefaceEditText yearEditText;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView submitTextView;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView titleTextView;
    @Bindable
    protected com.draririo.app.viewmodel.login.UserBirthSetViewModel mViewModel;

    /**
     * Views come in already found by the subclass; _localFieldCount is the number of observable
     * slots it will register.
     */
    protected ActivityUserBirthSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.draririo.app.view.TypefaceEditText dayEditText, com.draririo.app.view.TypefaceEditText monthEditText
        , com.draririo.app.view.TypefaceEditText yearEditText, com.draririo.app.view.TypefaceTextView submitTextView
        , com.draririo.app.view.TypefaceTextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayEditText = dayEditText;
        this.monthEditText = monthEditText;
        this.yearEditText = yearEditText;
        this.submitTextView = submitTextView;
        this.titleTextView = titleTextView;
    }

    public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.login.UserBirthSetViewModel viewModel);

    @Nullable
    public com.draririo.app.viewmodel.login.UserBirthSetViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityUserBirthSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so callers that have none can inflate with just the
        // inflater and parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserBirthSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserBirthSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // any container.
        return (ActivityUserBirthSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_birth_set, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityUserBirthSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityUserBirthSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_birth_set, root, attachToRoot, bindingComponent);
    }
    public static ActivityUserBirthSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserBirthSetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view tree that already exists instead of inflating a new one, using the same
        // layout id as inflate.
        return (ActivityUserBirthSetBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_user_birth_set);
    }
}
