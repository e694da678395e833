/*
 * Declares the typed handle for the map_contacts_layout layout. It has nine view fields, set once
 * from views the subclass constructor casts out of its mapped array, and a MainViewModel variable.
 * The static inflate and bind overloads resolve a binding component, defaulting to
 * DataBindingUtil.getDefaultComponent(), then call ViewDataBinding.inflateInternal or bind with
 * R.layout.map_contacts_layout. setViewModel is abstract, so MapContactsLayoutBindingImpl can set
 * its dirty bit and request a rebind. getViewModel returns the stored field.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.R;
import com.draririo.app.viewmodel.main.MainViewModel;

public abstract class MapContactsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final Button addButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout lineLayout;
    @NonNull
    public final View lineView;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final View shadowView;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * MapContactsLayoutBindingImpl writes this in setViewModel. A null value leaves every command,
     * the item list and the item binding null on the next rebind.
     */
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * Several parameters share a type (two FrameLayouts, two Buttons, two Views), so passing them
     * in the wrong order would still compile. The field each view lands in is fixed only by its
     * position here.
     */
    protected MapContactsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameRoot, Button addButton, LinearLayout bottomLayout,
        FrameLayout lineLayout, View lineView, Button closeButton, View shadowView,
        RelativeLayout topLayout, RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameRoot = frameRoot;
        this.addButton = addButton;
        this.bottomLayout = bottomLayout;
        this.lineLayout = lineLayout;
        this.lineView = lineView;
        this.closeButton = closeButton;
        this.shadowView = shadowView;
        this.topLayout = topLayout;
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static MapContactsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapContactsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        // A null root with attachToRoot true has nothing to attach to, so the root is returned
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MapContactsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MapContactsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_contacts_layout, root,
                attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MapContactsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, for a caller that adds the returned root
        // to a container itself.
        return (MapContactsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_contacts_layout, null,
                false, bindingComponent);
    }
    public static MapContactsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapContactsLayoutBinding bind(@NonNull View view,
                                       @Nullable Object bindingComponent) {
        // The lookup is by the map_contacts_layout id, so the cast only holds for a view inflated
        // from that layout.
        return (MapContactsLayoutBinding)bind(bindingComponent, view, R.layout.map_contacts_layout);
    }
    /**
     * MapContactsLayoutBindingImpl stores the value, marks bit 0x4 and requests a rebind, so the
     * views follow the new model on the next pass.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
