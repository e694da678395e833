/*
 * Declares the binding for the motion-track list item layout. It holds the arrow icon, the start
 * icon and a TextureMapView, and keeps a bindable TrackItemViewModel. The static inflate and bind
 * overloads each inflate or bind R.layout.item_track_motion_track and cast the result; the shorter
 * overloads fill in DataBindingUtil's default component. A subclass supplies setViewModel and the
 * binding logic.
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

import com.amap.api.maps.TextureMapView;
import com.draririo.app.R;
import com.draririo.app.viewmodel.track.TrackItemViewModel;

public abstract class ItemTrackMotionTrackBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextureMapView mapView;
    @NonNull
    public final ImageView startIcon;

    @Bindable
    protected TrackItemViewModel mViewModel;

    /**
     * The subclass passes in the three views already found in the inflated layout;
     * _localFieldCount sets how many observable fields it can register.
     */
    protected ItemTrackMotionTrackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowIcon, ImageView startIcon, TextureMapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.startIcon = startIcon;
        this.mapView = mapView;
    }

    public abstract void setViewModel(@Nullable TrackItemViewModel ViewModel);

    @Nullable
    public TrackItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemTrackMotionTrackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, with no parent view and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTrackMotionTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemTrackMotionTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the inflated layout yields a binding of this type.
        return (ItemTrackMotionTrackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_track_motion_track, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemTrackMotionTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemTrackMotionTrackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_track_motion_track, null, false, bindingComponent);
    }
    public static ItemTrackMotionTrackBinding bind(@NonNull View view) {
        // Binds a view of this layout that has already been inflated, instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTrackMotionTrackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemTrackMotionTrackBinding)bind(bindingComponent, view, R.layout.item_track_motion_track);
    }
}
