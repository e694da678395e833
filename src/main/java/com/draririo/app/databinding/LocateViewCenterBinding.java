/*
 * Gives typed entry points for the locate_view_center layout. The short inflate and bind forms
 * fill in DataBindingUtil.getDefaultComponent() and forward to the forms that take a component.
 * Those call ViewDataBinding.inflateInternal or bind with R.layout.locate_view_center and cast the
 * result. No views or variables are declared here, so LocateViewCenterBindingImpl holds only its
 * root FrameLayout.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public abstract class LocateViewCenterBinding extends ViewDataBinding {

    protected LocateViewCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static LocateViewCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LocateViewCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        // A null root with attachToRoot true has no parent to attach to, so the new root comes
        // back unattached either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LocateViewCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LocateViewCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.locate_view_center, root,
                attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LocateViewCenterBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object bindingComponent) {
        // Passes no parent and false for attach, so the caller receives a root that it must place
        // in a container itself.
        return (LocateViewCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.locate_view_center, null,
                false, bindingComponent);
    }
    public static LocateViewCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LocateViewCenterBinding bind(@NonNull View view,
                                       @Nullable Object bindingComponent) {
        // The cast depends on the view having been inflated from locate_view_center, since the
        // lookup is by that layout id.
        return (LocateViewCenterBinding)bind(bindingComponent, view, R.layout.locate_view_center);
    }
}
