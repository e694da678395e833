/*
 * Declares the abstract binding for the user_simple_marker_view layout: it holds final references
 * to the layout's views and the bindable MapUserEntity, and leaves setUserEntity to a subclass.
 * Each static inflate overload either forwards with DataBindingUtil's default component or calls
 * inflateInternal with the layout resource, so the caller gets the concrete binding the data
 * binding library builds. The bind overloads do the same for a view that is already inflated.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.view.RoundImageView;
import com.draririo.app.view.TypefaceTextView;

public abstract class UserSimpleMarkerViewBinding extends ViewDataBinding {

    /**
     * Backing field for the bindable user; it is written by the subclass's setUserEntity and
     * returned by getUserEntity, so it stays null until a user is set.
     */
    @Bindable
    public MapUserEntity mUserEntity;

    /**
     * Receives views the subclass has already located and keeps each one in a public final field;
     * _localFieldCount is the number of observable fields the binding tracks.
     */
    public UserSimpleMarkerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout big, RoundImageView avatar, FrameLayout markerBody, FrameLayout small, TypefaceTextView speed,
        LinearLayout speedLayout, TypefaceTextView stopTime, LinearLayout stopTimeLayout,
        TypefaceTextView unreadZaimojiCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.big = big;
        this.avatar = avatar;
        this.markerBody = markerBody;
        this.small = small;
        this.speed = speed;
        this.speedLayout = speedLayout;
        this.stopTime = stopTime;
        this.stopTimeLayout = stopTimeLayout;
        this.unreadZaimojiCount = unreadZaimojiCount;
    }

    /**
     * Declared here so code holding the base type can set the user, while the concrete subclass
     * decides how that reaches the views.
     */
    public abstract void setUserEntity(@Nullable MapUserEntity userEntity);

    @Nullable
    public MapUserEntity getUserEntity() {
        return mUserEntity;
    }

    /**
     * Each view field is assigned once in the constructor and is non-null, so callers can keep
     * these references for the binding's lifetime.
     */
    @NonNull
    public final FrameLayout big;

    @NonNull
    public final RoundImageView avatar;

    @NonNull
    public final FrameLayout markerBody;

    @NonNull
    public final FrameLayout small;

    @NonNull
    public final TypefaceTextView speed;

    @NonNull
    public final LinearLayout speedLayout;

    @NonNull
    public final TypefaceTextView stopTime;

    @NonNull
    public final LinearLayout stopTimeLayout;

    @NonNull
    public final TypefaceTextView unreadZaimojiCount;

    @NonNull
    public static UserSimpleMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then the two-argument overload inflates the layout without a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserSimpleMarkerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root view, so no parent layout
        // params are applied.
        return ViewDataBinding
            .<UserSimpleMarkerViewBinding>inflateInternal(inflater, R.layout.user_simple_marker_view, null, false, component);
    }

    @NonNull
    public static UserSimpleMarkerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserSimpleMarkerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root.
        return ViewDataBinding
            .<UserSimpleMarkerViewBinding>inflateInternal(inflater, R.layout.user_simple_marker_view, root, attachToRoot, component);
    }

    public static UserSimpleMarkerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserSimpleMarkerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic binding to this type; the view is expected to come from
        // user_simple_marker_view.
        return (UserSimpleMarkerViewBinding) bind(component, view, R.layout.user_simple_marker_view);
    }
}
