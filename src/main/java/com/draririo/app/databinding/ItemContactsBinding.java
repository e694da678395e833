/*
 * Declares the typed view holder for the item_contacts layout. It exposes the container frame and
 * avatar views and holds the RecentItemViewModel for the row. Its static bind and inflate
 * overloads without a component pass DataBindingUtil's default component to the ones that take
 * one. Those call the ViewDataBinding helpers with this layout id and cast the result. Storing the
 * view model and updating the views are left to a subclass through the abstract setter.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.main.RecentItemViewModel;

public abstract class ItemContactsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RCImageView avatar;
    /**
     * The row's current view model, null until a setter call stores one, and returned unchanged by
     * getViewModel.
     */
    @Bindable
    protected RecentItemViewModel viewModel;

    /**
     * The container and avatar arrive already resolved by the subclass's mapping of the inflated
     * layout.
     */
    protected ItemContactsBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, FrameLayout container, RCImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
    }

    public static ItemContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from item_contacts, since the lookup is keyed by
        // that layout id.
        return (ItemContactsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_contacts);
    }

    @NonNull
    public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the root only supplies layout parameters and the new view is
        // not added to it.
        return (ItemContactsBinding) inflateInternal(inflater, R.layout.item_contacts, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
        // Inflates with no parent, so no container supplies layout parameters for the root view.
        return (ItemContactsBinding) inflateInternal(inflater, R.layout.item_contacts, null, false, bindingComponent);
    }

    /**
     * Implementations store the view model and schedule the views to be refreshed from it.
     */
    public abstract void setViewModel(@Nullable RecentItemViewModel viewModel);

    @Nullable
    public RecentItemViewModel getViewModel() {
        return this.viewModel;
    }
}
