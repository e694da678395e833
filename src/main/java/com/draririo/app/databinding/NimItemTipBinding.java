/*
 * Declares the abstract binding for the tip row layout, holding a title text, a time text and the
 * bindable view model. Its static helpers inflate the layout or bind a view that is already
 * inflated. The overloads without a component use the default binding component, and those that
 * take one are deprecated.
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

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

public abstract class NimItemTipBinding extends ViewDataBinding {

    @NonNull
    public final TypefaceTextView titleText;
    @NonNull
    public final TypefaceTextView timeText;

    /**
     * Stored by a subclass's setViewModel; getViewModel returns the last value stored, which may
     * be null.
     */
    @Bindable
    protected ChatMsgItemViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass tracks; the two
     * views arrive already located.
     */
    protected NimItemTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView titleText, TypefaceTextView timeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.timeText = timeText;
    }

    public abstract void setViewModel(@Nullable ChatMsgItemViewModel viewModel);

    public @Nullable ChatMsgItemViewModel getViewModel() {
        return mViewModel;
    }

    public static NimItemTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimItemTipBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding registered for R.layout.nim_item_tip and casts it, so view must be
        // the root of that layout.
        return (NimItemTipBinding) ViewDataBinding.bind(component, view, R.layout.nim_item_tip);
    }

    @NonNull
    public static NimItemTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NimItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (NimItemTipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nim_item_tip,
                    root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NimItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NimItemTipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nim_item_tip,
                    null, false, component);
    }
}
