/*
 * Declares the typed handle for the map_user_detail_layout layout. It has ten view fields, set
 * once from the subclass constructor, and two bindable variables, a MapUserEntity and a
 * MainViewModel. Each variable has an abstract setter and a getter that returns the stored field.
 * The static inflate and bind overloads resolve a binding component, defaulting to
 * DataBindingUtil.getDefaultComponent(). They then reach ViewDataBinding.inflateInternal or bind
 * with R.layout.map_user_detail_layout and cast the result.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.R;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.main.MainViewModel;

public abstract class MapUserDetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView nameView;
    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final TypefaceTextView historyView;
    @NonNull
    public final TypefaceTextView addressView;
    @NonNull
    public final TypefaceTextView networkView;
    @NonNull
    public final TypefaceTextView distanceView;
    @NonNull
    public final TypefaceTextView phoneModelView;
    @NonNull
    public final LinearLayout phoneModelNetLayout;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected MapUserEntity mUser;
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * Six parameters share the TypefaceTextView type, so a subclass passing them in the wrong
     * order would still compile. Which field a view lands in is fixed only by position.
     */
    protected MapUserDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView nameView, FrameLayout frameRoot, TypefaceTextView historyView,
        TypefaceTextView addressView, TypefaceTextView networkView, TypefaceTextView distanceView,
        TypefaceTextView phoneModelView, LinearLayout phoneModelNetLayout, ImageView avatarView,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.frameRoot = frameRoot;
        this.historyView = historyView;
        this.addressView = addressView;
        this.networkView = networkView;
        this.distanceView = distanceView;
        this.phoneModelView = phoneModelView;
        this.phoneModelNetLayout = phoneModelNetLayout;
        this.avatarView = avatarView;
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static MapUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        // A null root with attachToRoot true gives a detached root, since there is no parent to
        // attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MapUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MapUserDetailLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_user_detail_layout,
                root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MapUserDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object bindingComponent) {
        // The root is returned unattached, so the caller must add it to a container.
        return (MapUserDetailLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_user_detail_layout,
                null, false, bindingComponent);
    }
    public static MapUserDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapUserDetailLayoutBinding bind(@NonNull View view,
                                       @Nullable Object bindingComponent) {
        // The lookup goes by the map_user_detail_layout id, so the cast only holds for a view
        // inflated from that layout.
        return (MapUserDetailLayoutBinding)bind(bindingComponent, view, R.layout.map_user_detail_layout);
    }
    /**
     * The parameter may be null, and this type places no check on it. What the views show for a
     * null user is up to the implementing subclass.
     */
    public abstract void setUser(@Nullable MapUserEntity user);

    @Nullable
    public MapUserEntity getUser() {
        return mUser;
    }

    /**
     * Shares the MainViewModel type that MapContactsLayoutBinding uses.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
