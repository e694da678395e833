/*
 * Abstract binding for the friend-selection layout activity_select_friends_assign_memeber: it
 * exposes a RecyclerView and a title text view and holds a SelectFriendsAssignMemberViewModel in
 * mViewModel. setViewModel is left to the implementing class, which also decides what the views
 * are bound to. Each static inflate or bind method targets that one layout, and the shorter
 * overloads pass DataBindingUtil's default component.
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
import com.draririo.app.viewmodel.set.SelectFriendsAssignMemberViewModel;

public abstract class ActivitySelectFriendsAssignMemeberBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TypefaceTextView titleView;

    @Bindable
    protected SelectFriendsAssignMemberViewModel mViewModel;

    /**
     * _localFieldCount is handed to the superclass to size its observed-field table; both views
     * must already be located by the caller.
     */
    protected ActivitySelectFriendsAssignMemeberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TypefaceTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable SelectFriendsAssignMemberViewModel viewModel);

    @Nullable
    public SelectFriendsAssignMemberViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySelectFriendsAssignMemeberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectFriendsAssignMemeberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view comes back detached.
        return (ActivitySelectFriendsAssignMemeberBinding)inflateInternal(inflater, com.draririo.app.R.layout.activity_select_friends_assign_memeber, null, false, component);
    }
    @NonNull
    public static ActivitySelectFriendsAssignMemeberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectFriendsAssignMemeberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
          // The root serves as the parent; attachToRoot decides whether the inflated view is added
          // to it.
          return (ActivitySelectFriendsAssignMemeberBinding)inflateInternal(inflater, com.draririo.app.R.layout.activity_select_friends_assign_memeber, root, attachToRoot, component);
    }
    public static ActivitySelectFriendsAssignMemeberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectFriendsAssignMemeberBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return (ActivitySelectFriendsAssignMemeberBinding)bind(component, view, com.draririo.app.R.layout.activity_select_friends_assign_memeber);
    }
}
