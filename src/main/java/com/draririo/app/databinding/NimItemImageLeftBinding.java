package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

/**
 * Abstract binding for the incoming-image chat row. It exposes the content image, the thumbnail
 * image and the time text.
 */
public abstract class NimItemImageLeftBinding extends ViewDataBinding {

    @NonNull
    public final RCImageView contentImage;
    @NonNull
    public final RCImageView thumbImage;
    @NonNull
    public final TypefaceTextView timeText;

    /**
     * _localFieldCount is the number of observable listener slots the concrete binding registers.
     */
    protected NimItemImageLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RCImageView contentImage, RCImageView thumbImage, TypefaceTextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentImage = contentImage;
        this.thumbImage = thumbImage;
        this.timeText = timeText;
    }

    // variable values
    @Bindable
    protected ChatMsgItemViewModel mViewModel;

    /**
     * Inflates the layout with the given DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use for the binding.
     * @return The ViewDataBinding for the inflated View.
     */
    @Deprecated
    @NonNull
    public static NimItemImageLeftBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object bindingComponent) {
        // With a null root the row is not attached, and no parent layout params are applied to its
        // root.
        return (NimItemImageLeftBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.nim_item_image_left, null, false,
            bindingComponent);
    }

    /**
     * Inflates the layout with the given DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The ViewGroup to use as the root for the new View.
     * @param attachToRoot Whether or not the new View should be attached to the root.
     * @param bindingComponent The DataBindingComponent to use for the binding.
     * @return The ViewDataBinding for the inflated View.
     */
    @Deprecated
    @NonNull
    public static NimItemImageLeftBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object bindingComponent) {
        return (NimItemImageLeftBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.nim_item_image_left, root, attachToRoot,
            bindingComponent);
    }

    /**
     * Inflates the layout with the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The ViewDataBinding for the inflated View.
     */
    @NonNull
    public static NimItemImageLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // This uses the default component, which is null unless one was set globally.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The ViewGroup to use as the root for the new View.
     * @param attachToRoot Whether or not the new View should be attached to the root.
     * @return The ViewDataBinding for the inflated View.
     */
    @NonNull
    public static NimItemImageLeftBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view with the given DataBindingComponent.
     * @param view The View for which the binding should be generated.
     * @param bindingComponent The DataBindingComponent to use with this Binding.
     * @return A Binding with the specified DataBindingComponent.
     */
    @Deprecated
    public static NimItemImageLeftBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of a nim_item_image_left layout, since that layout id picks
        // the binding.
        return (NimItemImageLeftBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.nim_item_image_left);
    }

    /**
     * Binds an existing view with the default DataBindingComponent.
     * @param view The View for which the binding should be generated.
     * @return A Binding with the DataBindingUtil default DataBindingComponent.
     */
    public static NimItemImageLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns null before any view model is set.
     */
    @Nullable
    public ChatMsgItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation must flag the change and request a rebind so that every view refreshes.
     */
    public abstract void setViewModel(@Nullable ChatMsgItemViewModel ViewModel);


}
