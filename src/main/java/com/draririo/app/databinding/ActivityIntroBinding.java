/*
 * Abstract binding for the intro screen. It exposes the skip label, the page indicator and the
 * ViewPager as public views, together with a bindable IntroViewModel. Static factories inflate
 * R.layout.activity_intro via ViewDataBinding.inflateInternal, or attach to an existing view via
 * ViewDataBinding.bind. The overloads without a component argument use DataBindingUtil's default
 * component. setViewModel is left to a subclass.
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
import androidx.viewpager.widget.ViewPager;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.ViewPagerIndicator;
import com.draririo.app.viewmodel.IntroViewModel;

public abstract class ActivityIntroBinding extends ViewDataBinding {

    @NonNull
    public final TypefaceTextView tvSkip;

    @NonNull
    public final ViewPagerIndicator indicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * getViewModel reads this field, and a subclass assigns it when the view model is set.
     */
    @Bindable
    protected IntroViewModel viewModel;

    /**
     * The views arrive already cast by the subclass, and _localFieldCount sets how many
     * observables it may register.
     */
    protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, TypefaceTextView tvSkip, ViewPagerIndicator indicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSkip = tvSkip;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable IntroViewModel viewModel);

    @Nullable
    public IntroViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityIntroBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so both calls inflate
        // activity_intro.
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityIntroBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, becomes the parent of
        // the inflated layout.
        return inflateInternal(inflater, R.layout.activity_intro, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIntroBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityIntroBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, the same as passing null and false to
        // the four-argument overload.
        return inflateInternal(inflater, R.layout.activity_intro, null, false, component);
    }

    public static ActivityIntroBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityIntroBinding bindView(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view is bound to a different binding type.
        return (ActivityIntroBinding) bind(component, view, R.layout.activity_intro);
    }
}
