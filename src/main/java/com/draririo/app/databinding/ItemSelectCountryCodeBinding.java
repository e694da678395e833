/*
 * Declares the binding for the country-code list item: one public TextView and a bindable
 * CountryItemViewModel slot, whose setter an implementing subclass provides. The static inflate
 * and bind overloads all resolve to R.layout.item_select_country_code, using the default binding
 * component when none is given.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.viewmodel.login.CountryItemViewModel;

public abstract class ItemSelectCountryCodeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView countryCodeText;
    /**
     * Exposed through getViewModel and written by the subclass's setViewModel.
     */
    @Bindable
    protected CountryItemViewModel mViewModel;

    /**
     * The subclass locates the country-code TextView and passes it in along with its observable
     * count.
     */
    protected ItemSelectCountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView countryCodeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCodeText = countryCodeText;
    }

    /**
     * Implementations store the view model and request a rebind so the view picks up its values.
     */
    public abstract void setViewModel(@Nullable CountryItemViewModel ViewModel);
    public @Nullable CountryItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated view is added to root.
        return (ItemSelectCountryCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_select_country_code, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSelectCountryCodeBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.item_select_country_code, null, false, component);
    }
    public static ItemSelectCountryCodeBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSelectCountryCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSelectCountryCodeBinding)bind(component, view, R.layout.item_select_country_code);
    }
}
