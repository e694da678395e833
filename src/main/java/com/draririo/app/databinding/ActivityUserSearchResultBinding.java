/*
 * Declares the binding for the activity_user_search_result layout. It holds the two text views and
 * the current UserSearchResultViewModel, and its static methods create or attach a binding for
 * that layout. Each inflate or bind overload without a component forwards to its component-taking
 * version with DataBindingUtil's default component. That version calls the library's
 * inflateInternal or bind with this layout id and casts the result to this type.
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
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.main.UserSearchResultViewModel;

public abstract class ActivityUserSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView primaryText;
    @NonNull
    public final TypefaceTextView titleText;
    @Bindable
    protected UserSearchResultViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable slots the concrete binding tracks; the views
     * must already have been looked up by the caller.
     */
    protected ActivityUserSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView primaryText, TypefaceTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.titleText = titleText;
    }
    /**
     * ActivityUserSearchResultBindingImpl stores the value, marks its view-model bit and requests
     * a rebind.
     */
    public abstract void setViewModel(@Nullable UserSearchResultViewModel viewModel);
    @Nullable
    public UserSearchResultViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityUserSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent's layout parameters are
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityUserSearchResultBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_user_search_result, null, false, component);
    }
    @NonNull
    public static ActivityUserSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUserSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivityUserSearchResultBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_user_search_result, root, attachToRoot, component);
    }
    public static ActivityUserSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an activity_user_search_result layout.
        return (ActivityUserSearchResultBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_search_result);
    }
}
