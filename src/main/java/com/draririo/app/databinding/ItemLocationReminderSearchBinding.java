/*
 * Declares the binding for the location-reminder search row layout: the two views the layout
 * exposes, the bindable view-model slot, and the static factories that inflate or bind that
 * layout. The concrete subclass supplies setViewModel and the binding logic. Every factory
 * overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_location_reminder_search, using the default binding component when none is passed.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.location_reminder.LocationReminderSearchItemViewModel;

public abstract class ItemLocationReminderSearchBinding extends ViewDataBinding {
    /**
     * Held for getViewModel and written by the subclass's setViewModel before it requests a
     * rebind.
     */
    @Bindable
    protected LocationReminderSearchItemViewModel mViewModel;
    // views
    @NonNull
    public final RCImageView leftImage;
    @NonNull
    public final ImageView iconView;

    /**
     * The subclass passes in the already-located views along with the number of observables it
     * tracks.
     */
    protected ItemLocationReminderSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RCImageView leftImage
        , ImageView iconView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.iconView = iconView;
    }

    public abstract void setViewModel(@Nullable LocationReminderSearchItemViewModel ViewModel);
    public @Nullable LocationReminderSearchItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemLocationReminderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingUtil component and a null parent, so the row is neither
        // attached nor given parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLocationReminderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemLocationReminderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated view is added to root.
        return (ItemLocationReminderSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_location_reminder_search, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemLocationReminderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemLocationReminderSearchBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.item_location_reminder_search, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout rather than inflating a new one.
     */
    public static ItemLocationReminderSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLocationReminderSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLocationReminderSearchBinding)bind(component, view, R.layout.item_location_reminder_search);
    }
}
