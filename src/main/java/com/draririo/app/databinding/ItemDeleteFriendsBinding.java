/*
 * Declares the typed view holder for the item_delete_friends layout. It exposes the avatar and set
 * image views and keeps the FriendDeleteItem for the row. The static bind and inflate overloads
 * without a component pass DataBindingUtil's default component to the versions taking one. Those
 * call the ViewDataBinding helpers with this layout id and cast the result. A subclass implements
 * the abstract setter that stores the view model and refreshes the views.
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
import com.draririo.app.viewmodel.set.FriendDeleteItem;

public abstract class ItemDeleteFriendsBinding extends ViewDataBinding {
    @NonNull
    public final RCImageView avatar;
    @NonNull
    public final ImageView setImage;
    /**
     * The row's current view model, null until a setter call stores one, and returned unchanged by
     * getViewModel.
     */
    @Bindable
    protected FriendDeleteItem viewModel;

    /**
     * Both views arrive already resolved by the subclass's mapping of the inflated layout.
     */
    protected ItemDeleteFriendsBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, RCImageView avatar, ImageView setImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.setImage = setImage;
    }

    public static ItemDeleteFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDeleteFriendsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view whose layout is item_delete_friends, since the lookup is
        // keyed by that layout id.
        return (ItemDeleteFriendsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_delete_friends);
    }

    @NonNull
    public static ItemDeleteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDeleteFriendsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDeleteFriendsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the root only supplies layout parameters and the new view is
        // not added to it.
        return (ItemDeleteFriendsBinding) inflateInternal(inflater, R.layout.item_delete_friends, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemDeleteFriendsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // Inflates without a parent, so no container supplies layout parameters for the root view.
        return (ItemDeleteFriendsBinding) inflateInternal(inflater, R.layout.item_delete_friends, null, false, bindingComponent);
    }

    /**
     * Implementations store the view model and schedule the views to be refreshed from it.
     */
    public abstract void setViewModel(@Nullable FriendDeleteItem viewModel);

    @Nullable
    public FriendDeleteItem getViewModel() {
        return this.viewModel;
    }
}
