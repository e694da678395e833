/*
 * Holds typed references to the image, switch and title views of the activity_share_locate layout,
 * plus the bindable ShareLocateViewModel, and offers static bind and inflate factories. Every
 * factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.activity_share_locate. The shorter overloads only supply
 * DataBindingUtil.getDefaultComponent() as the component. A concrete subclass fills the view
 * fields through the constructor and decides in setViewModel how the model reaches the views.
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

import com.draririo.app.R;
import com.draririo.app.view.SwitchButton;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.ShareLocateViewModel;

/**
 * 位置共享页面
 **/
public abstract class ActivityShareLocateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TypefaceTextView titleText;

    /**
     * Written by the subclass's setViewModel and returned as is by getViewModel, so it stays null
     * until the first set.
     */
    @Bindable
    public ShareLocateViewModel viewModel;

    /**
     * The three view arguments are stored once and never reassigned, so the subclass must pass its
     * located views in exactly this order.
     */
    public ActivityShareLocateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, SwitchButton switchButton, TypefaceTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.switchButton = switchButton;
        this.titleText = titleText;
    }

    public static ActivityShareLocateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareLocateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here selects which binding is produced, so the cast holds only for
        // a view inflated from activity_share_locate.
        return (ActivityShareLocateBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_share_locate);
    }

    @NonNull
    public static ActivityShareLocateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareLocateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; with attachToRoot true the inflated root is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareLocateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityShareLocateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_locate, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityShareLocateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // container and is not attached.
        return (ActivityShareLocateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_locate, null, false, bindingComponent);
    }

    @Nullable
    public ShareLocateViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations store the model and schedule a rebind; what is read from the model is
     * decided there.
     */
    public abstract void setViewModel(@Nullable ShareLocateViewModel shareLocateViewModel);
}
