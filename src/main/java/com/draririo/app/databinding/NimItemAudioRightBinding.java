package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.chat.view.ChatMsgStatusView;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

/**
 * Abstract binding for the outgoing-audio chat row. It exposes the id'd views, and
 * NimItemAudioRightBindingImpl supplies the wiring to the view model.
 */
public abstract class NimItemAudioRightBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView iconRecord;
    @NonNull
    public final ChatMsgStatusView statusView;
    @NonNull
    public final TypefaceTextView timeText;

    /**
     * _localFieldCount is the number of observable listener slots the subclass registers.
     */
    protected NimItemAudioRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentLayout, ImageView iconRecord, ChatMsgStatusView statusView
        , TypefaceTextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.iconRecord = iconRecord;
        this.statusView = statusView;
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
    public static NimItemAudioRightBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object bindingComponent) {
        // With a null root and no attaching, the row's root layout params are not taken from any
        // parent.
        return (NimItemAudioRightBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.nim_item_audio_right, null, false,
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
    public static NimItemAudioRightBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object bindingComponent) {
        return (NimItemAudioRightBinding) ViewDataBinding.inflateInternal(
            inflater, R.layout.nim_item_audio_right, root, attachToRoot,
            bindingComponent);
    }

    /**
     * Inflates the layout with the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The ViewDataBinding for the inflated View.
     */
    @NonNull
    public static NimItemAudioRightBinding inflate(@NonNull LayoutInflater inflater) {
        // This uses the process-wide default component, which may be null if none was set.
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
    public static NimItemAudioRightBinding inflate(@NonNull LayoutInflater inflater,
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
    public static NimItemAudioRightBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of a nim_item_audio_right layout, since that layout
        // id selects the binding.
        return (NimItemAudioRightBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.nim_item_audio_right);
    }

    /**
     * Binds an existing view with the default DataBindingComponent.
     * @param view The View for which the binding should be generated.
     * @return A Binding with the DataBindingUtil default DataBindingComponent.
     */
    public static NimItemAudioRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public ChatMsgItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation must mark the view-model flag and request a rebind so that every view
     * refreshes.
     */
    public abstract void setViewModel(@Nullable ChatMsgItemViewModel ViewModel);


}
