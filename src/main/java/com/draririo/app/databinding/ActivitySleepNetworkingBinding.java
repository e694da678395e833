/*
 * Gives typed access to the cover image, container, title, player view, description and countdown
 * views of activity_sleep_networking, along with a bindable SleepNetworkingViewModel. The static
 * bind and inflate overloads all end in ViewDataBinding.bind or ViewDataBinding.inflateInternal
 * for that layout. The short forms fill in the default binding component. A concrete subclass
 * passes the located views to the constructor and implements setViewModel.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.SleepNetworkingViewModel;

public abstract class ActivitySleepNetworkingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TypefaceTextView titleText;
    /**
     * Holds the ExoPlayer PlayerView reference only; nothing in these bindings binds a value to
     * it.
     */
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final TypefaceTextView descText;
    @NonNull
    public final TypefaceTextView countdownText;

    /**
     * Null until setViewModel runs; getViewModel returns this field directly.
     */
    @Bindable
    public SleepNetworkingViewModel viewModel;

    /**
     * The six view references are fixed for the binding's lifetime, and which located view lands
     * in each argument is chosen by the subclass.
     */
    public ActivitySleepNetworkingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, FrameLayout container, TypefaceTextView titleText, PlayerView playerView, TypefaceTextView descText, TypefaceTextView countdownText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.container = container;
        this.titleText = titleText;
        this.playerView = playerView;
        this.descText = descText;
        this.countdownText = countdownText;
    }

    public static ActivitySleepNetworkingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySleepNetworkingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view came from activity_sleep_networking, because that
        // layout id selects the binding.
        return (ActivitySleepNetworkingBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_sleep_networking);
    }

    @NonNull
    public static ActivitySleepNetworkingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySleepNetworkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot true adds the inflated root to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySleepNetworkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySleepNetworkingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sleep_networking, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySleepNetworkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false, so the root is
        // returned unattached.
        return (ActivitySleepNetworkingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sleep_networking, null, false, bindingComponent);
    }

    @Nullable
    public SleepNetworkingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations keep the model, mark it dirty and request a rebind that pushes its commands
     * to the views.
     */
    public abstract void setViewModel(@Nullable SleepNetworkingViewModel sleepNetworkingViewModel);
}
