/*
 * Abstract binding for the country code selection layout: it exposes a RecyclerView and a title
 * text view and holds a SelectCountryCodeViewModel. The implementing class supplies setViewModel.
 * Each static inflate or bind method targets the activity_select_country_code layout, with the
 * shorter overloads passing DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.SelectCountryCodeViewModel;

public abstract class ActivitySelectCountryCodeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TypefaceTextView titleView;

    @Bindable
    protected SelectCountryCodeViewModel viewModel;

    /**
     * _localFieldCount is handed to the superclass to size its observed-field table; both views
     * must already be found by the caller.
     */
    protected ActivitySelectCountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TypefaceTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable SelectCountryCodeViewModel viewModel);

    @Nullable
    public SelectCountryCodeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached.
        return (ActivitySelectCountryCodeBinding)inflateInternal(inflater, com.draririo.app.R.layout.activity_select_country_code, null, false, component);
    }
    @NonNull
    public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
          // The root serves as the parent; attachToRoot decides whether the inflated view is added
          // to it.
          return (ActivitySelectCountryCodeBinding)inflateInternal(inflater, com.draririo.app.R.layout.activity_select_country_code, root, attachToRoot, component);
    }
    public static ActivitySelectCountryCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectCountryCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout rather than inflating a new one.
        return (ActivitySelectCountryCodeBinding)bind(component, view, com.draririo.app.R.layout.activity_select_country_code);
    }
}
