/*
 * Abstract binding for the location reminder search layout. It holds the layout's views and its
 * bindable view model, and offers static factories that inflate or bind the layout. The factories
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * variants. Those call the base class's bind or inflateInternal with the
 * activity_location_reminder_search layout id and cast the result to this type. setViewModel is
 * left to the subclass, which tracks dirty state and schedules rebinds.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;

public abstract class ActivityLocationReminderSearchBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.draririo.app.view.TypefaceTextView cancelText;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final com.draririo.app.view.TypefaceEditText searchInput;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout topLayout;

    // variables.
    @Bindable
    protected com.draririo.app.viewmodel.location_reminder.LocationReminderSearchViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass will watch; the view
     * arguments arrive already cast from the mapped slot array.
     */
    protected ActivityLocationReminderSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.draririo.app.view.TypefaceTextView cancelText
            , android.widget.ImageView clearIcon
            , com.draririo.app.view.TypefaceEditText searchInput
            , androidx.recyclerview.widget.RecyclerView resultList
            , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
            , android.widget.RelativeLayout topLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.clearIcon = clearIcon;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.refreshLayout = refreshLayout;
        this.topLayout = topLayout;
    }

    public static ActivityLocationReminderSearchBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLocationReminderSearchBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only if the layout id resolves to a subclass of this type.
        return (ActivityLocationReminderSearchBinding) bind(bindingComponent, view, R.layout.activity_location_reminder_search);
    }

    @NonNull
    public static ActivityLocationReminderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLocationReminderSearchBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false inflates the layout detached, so the caller must
        // add the binding's root view to a hierarchy itself.
        return (ActivityLocationReminderSearchBinding) inflateInternal(inflater, R.layout.activity_location_reminder_search, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityLocationReminderSearchBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplying root lets the layout's own layout parameters be resolved against that parent
        // even when attachToRoot is false.
        return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLocationReminderSearchBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityLocationReminderSearchBinding) inflateInternal(inflater, R.layout.activity_location_reminder_search, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.location_reminder.LocationReminderSearchViewModel viewModel);

    @Nullable
    public com.draririo.app.viewmodel.location_reminder.LocationReminderSearchViewModel getViewModel() {
        return mViewModel;
    }
}
