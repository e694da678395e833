/*
 * Exposes the splash container, free-ad text, countdown text, ad tip layout and skip layout of
 * activity_splash as typed fields and provides bind and inflate factories. No view model variable
 * is declared, so the class offers only view references. All factories end in ViewDataBinding.bind
 * or ViewDataBinding.inflateInternal with R.layout.activity_splash. The short forms supply the
 * default binding component.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout splashContainer;
    @NonNull
    public final TextView freeAdText;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final LinearLayout adTipLayout;
    @NonNull
    public final LinearLayout skipLayout;

    /**
     * All five fields are final and set only here; the subclass chooses which located view goes to
     * each.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout splashContainer, TextView freeAdText, TextView countdownText, LinearLayout adTipLayout, LinearLayout skipLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashContainer = splashContainer;
        this.freeAdText = freeAdText;
        this.countdownText = countdownText;
        this.adTipLayout = adTipLayout;
        this.skipLayout = skipLayout;
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Layout id activity_splash selects the binding, so the cast holds only for views inflated
        // from that layout.
        return (ActivitySplashBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_splash);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot true adds the inflated root to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, returning an unattached root.
        return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, bindingComponent);
    }
}
