/*
 * Abstract binding for the locked clear app layout, holding its views and a bindable view model
 * and exposing static bind and inflate factories. Each factory without a component argument
 * forwards DataBindingUtil's default component to its deprecated counterpart. That counterpart
 * calls the base class's bind or inflateInternal with the activity_locked_clear_app layout id and
 * casts the result to this type. setViewModel is abstract; the subclass stores the model and
 * arranges the rebind.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;

public abstract class ActivityLockedClearAppBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView descText;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView actionText;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView titleText;

    // variables.
    @Bindable
    protected com.draririo.app.viewmodel.login.LockedClearAppViewModel mViewModel;

    /**
     * _localFieldCount is forwarded to the base class as the number of observable fields the
     * subclass may register; the views are stored as given.
     */
    protected ActivityLockedClearAppBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView backgroundImage
            , android.widget.FrameLayout container
            , com.draririo.app.view.TypefaceTextView descText
            , com.google.android.exoplayer2.ui.PlayerView playerView
            , com.draririo.app.view.TypefaceTextView actionText
            , com.draririo.app.view.TypefaceTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.container = container;
        this.descText = descText;
        this.playerView = playerView;
        this.actionText = actionText;
        this.titleText = titleText;
    }

    public static ActivityLockedClearAppBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLockedClearAppBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only if the layout id resolves to a subclass of this type.
        return (ActivityLockedClearAppBinding) bind(bindingComponent, view, R.layout.activity_locked_clear_app);
    }

    @NonNull
    public static ActivityLockedClearAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLockedClearAppBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing no parent and attachToRoot false returns a detached layout that the caller must
        // add to a view hierarchy.
        return (ActivityLockedClearAppBinding) inflateInternal(inflater, R.layout.activity_locked_clear_app, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityLockedClearAppBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLockedClearAppBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is given but attachToRoot is false, root still supplies layout parameters to
        // the inflated layout without adopting it.
        return (ActivityLockedClearAppBinding) inflateInternal(inflater, R.layout.activity_locked_clear_app, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.login.LockedClearAppViewModel viewModel);

    @Nullable
    public com.draririo.app.viewmodel.login.LockedClearAppViewModel getViewModel() {
        return mViewModel;
    }
}
