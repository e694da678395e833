/*
 * Declares the binding for the stay-track list item layout. It holds only the layout's
 * TextureMapView and a bindable TrackItemViewModel. The inflate and bind overloads inflate or bind
 * R.layout.item_track_stay_track and cast the result, and the shorter overloads fill in
 * DataBindingUtil's default component. A subclass supplies setViewModel and the work of binding
 * the views.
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

import com.amap.api.maps.TextureMapView;
import com.draririo.app.R;
import com.draririo.app.viewmodel.track.TrackItemViewModel;

public abstract class ItemTrackStayTrackBinding extends ViewDataBinding {
    @NonNull
    public final TextureMapView mapView;

    @Bindable
    protected TrackItemViewModel mViewModel;

    /**
     * The subclass passes in the map view it found in the inflated layout, together with its
     * observed-field count.
     */
    protected ItemTrackStayTrackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextureMapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
    }

    public abstract void setViewModel(@Nullable TrackItemViewModel ViewModel);

    @Nullable
    public TrackItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemTrackStayTrackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, no parent view and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTrackStayTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemTrackStayTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout inflates to this binding type.
        return (ItemTrackStayTrackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_track_stay_track, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemTrackStayTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemTrackStayTrackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_track_stay_track, null, false, bindingComponent);
    }
    public static ItemTrackStayTrackBinding bind(@NonNull View view) {
        // Attaches to a view of this layout that has already been inflated, rather than inflating
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTrackStayTrackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemTrackStayTrackBinding)bind(bindingComponent, view, R.layout.item_track_stay_track);
    }
}
