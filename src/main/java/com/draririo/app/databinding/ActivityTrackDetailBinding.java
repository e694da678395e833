/*
 * Declares the binding for the activity_track_detail layout: it exposes the map view and a linear
 * layout as public fields, holds the TrackDetailViewModel and leaves setViewModel to a subclass
 * that tracks changes. Each static inflate and bind helper ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id, and the shorter overloads pass DataBindingUtil's
 * default component.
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

public abstract class ActivityTrackDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.amap.api.maps.TextureMapView mapView;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @Bindable
    protected com.draririo.app.viewmodel.track.TrackDetailViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers.
     */
    protected ActivityTrackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.amap.api.maps.TextureMapView mapView, android.widget.LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
        this.linearLayout = linearLayout;
    }

    public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.track.TrackDetailViewModel viewModel);

    @Nullable
    public com.draririo.app.viewmodel.track.TrackDetailViewModel getViewModel() {
        // Returns null until setViewModel has been given a view model.
        return mViewModel;
    }

    @NonNull
    public static ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root view is not added to any
        // container.
        return (ActivityTrackDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_track_detail, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityTrackDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_track_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityTrackDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTrackDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view tree that already exists instead of inflating a new one.
        return (ActivityTrackDetailBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_track_detail);
    }
}
