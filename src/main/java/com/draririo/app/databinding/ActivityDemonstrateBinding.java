/*
 * Holds typed references to the loading view, progress bar and video player view of the
 * activity_demonstrate layout, plus the demonstrate view model. The static inflate and bind
 * methods create an instance for that layout, and a subclass supplies setViewModel and the view
 * updates.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.draririo.app.R;
import com.draririo.app.view.LoadingView;
import com.draririo.app.viewmodel.login.DemonstrateViewModel;

public abstract class ActivityDemonstrateBinding extends ViewDataBinding {
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PlayerView playerView;
    /**
     * _localFieldCount comes from the subclass; the three views arrive already cast from its
     * mapped array.
     */
    protected ActivityDemonstrateBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingView loadingView, ProgressBar progressBar, PlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.playerView = playerView;
    }

    /**
     * Set by the subclass in setViewModel and read when it rebinds; null until a model is set.
     */
    @Bindable
    protected DemonstrateViewModel mViewModel;

    public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.login.DemonstrateViewModel ViewModel);
    /**
     * Returns the last model passed to setViewModel, or null if none has been set.
     */
    @Nullable
    public com.draririo.app.viewmodel.login.DemonstrateViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDemonstrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDemonstrateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDemonstrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDemonstrateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_demonstrate, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityDemonstrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityDemonstrateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_demonstrate, root, attachToRoot, component);
    }
    /**
     * Wraps a view already inflated from activity_demonstrate instead of inflating a new one.
     */
    public static ActivityDemonstrateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDemonstrateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDemonstrateBinding) ViewDataBinding.bind(component, view, R.layout.activity_demonstrate);
    }
}
