/*
 * Declares the abstract binding for the right-side text row layout, holding the content text, the
 * status view, the time text and the bindable view model. Its static helpers either inflate the
 * layout or attach to a view that is already inflated. The overloads without a component use the
 * default binding component, and the overloads that take one are deprecated.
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
import com.draririo.app.ui.chat.view.ChatMsgStatusView;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

public abstract class NimItemTextRightBinding extends ViewDataBinding {

    @NonNull
    public final TypefaceTextView contentText;
    @NonNull
    public final ChatMsgStatusView statusView;
    @NonNull
    public final TypefaceTextView timeText;

    /**
     * Stored only through a subclass's setViewModel, which also schedules the rebind; getViewModel
     * returns the last value stored, which may be null.
     */
    @Bindable
    protected ChatMsgItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the three views
     * arrive already located by the subclass.
     */
    protected NimItemTextRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView contentText, ChatMsgStatusView statusView, TypefaceTextView timeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.statusView = statusView;
        this.timeText = timeText;
    }

    public abstract void setViewModel(@Nullable ChatMsgItemViewModel viewModel);

    public @Nullable ChatMsgItemViewModel getViewModel() {
        return mViewModel;
    }

    public static NimItemTextRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimItemTextRightBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding registered for R.layout.nim_item_text_right and casts it, so view
        // must come from that layout.
        return (NimItemTextRightBinding) ViewDataBinding.bind(component, view, R.layout.nim_item_text_right);
    }

    @NonNull
    public static NimItemTextRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the deprecated overload that
        // takes a component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimItemTextRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NimItemTextRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (NimItemTextRightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nim_item_text_right,
                    root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NimItemTextRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NimItemTextRightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nim_item_text_right,
                    null, false, component);
    }
}
