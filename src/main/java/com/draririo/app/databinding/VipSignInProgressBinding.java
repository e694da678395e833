/*
 * Abstract typed binding of vip_sign_in_progress that holds its five views as final fields, each
 * set once in the constructor. inflate and bind both pass DataBindingUtil's default component and
 * the layout id to ViewDataBinding, which creates the concrete binding.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

/**
 * Typed binding for R.layout.vip_sign_in_progress: the sign-in progress bar, its thumb and
 * pointer, and the day label. It has no variables.
 */
public abstract class VipSignInProgressBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView dayText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final ImageView progressPointer;
    @NonNull
    public final ImageView progressThumb;

    /**
     * The arguments follow the alphabetical order of the field names, not slot order, so the
     * subclass must route each slot to its position here.
     */
    protected VipSignInProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView dayText, ProgressBar progressBar, FrameLayout progressContainer,
        ImageView progressPointer, ImageView progressThumb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayText = dayText;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.progressPointer = progressPointer;
        this.progressThumb = progressThumb;
    }

    @NonNull
    public static VipSignInProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root;
        // otherwise the caller adds it.
        return ViewDataBinding.<VipSignInProgressBinding>inflateInternal(inflater, R.layout.vip_sign_in_progress, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VipSignInProgressBinding bind(@NonNull View view) {
        return (VipSignInProgressBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vip_sign_in_progress);
    }
}
