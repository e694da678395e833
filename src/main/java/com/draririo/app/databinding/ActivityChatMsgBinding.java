/*
 * Holds typed references to the views of the activity_chat_msg layout and the chat message view
 * model bound to it. The static inflate and bind methods create or attach an instance for that
 * layout, and a subclass supplies setViewModel and the binding logic. Views are fixed once the
 * constructor runs, while the view model can be replaced at any time through setViewModel.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.chat.ChatMsgViewModel;

public abstract class ActivityChatMsgBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView addressText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Takes views already cast from the subclass's mapped array, in the order the subclass passes
     * them; _localFieldCount is how many observables the subclass may register for change
     * callbacks.
     */
    protected ActivityChatMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, TypefaceTextView addressText, LinearLayout contentLayout, RecyclerView messageList, SmartRefreshLayout refreshLayout, LinearLayout rootLayout, FrameLayout topBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.contentLayout = contentLayout;
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        // topBarLayout is declared below the constructor, but as a final field it still has to be
        // assigned exactly once here.
        this.topBarLayout = topBarLayout;
    }

    /**
     * Holds whatever setViewModel last received; the subclass reads it when it rebinds, and it is
     * null until a view model is set.
     */
    @Bindable
    protected ChatMsgViewModel mViewModel;
    @NonNull
    public final FrameLayout topBarLayout;

    /**
     * A subclass must store the model in mViewModel and schedule a rebind, so that views pick up
     * the new values.
     */
    public abstract void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ChatMsgViewModel ViewModel);
    @Nullable
    public com.draririo.app.viewmodel.chat.ChatMsgViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityChatMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_msg, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityChatMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityChatMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_msg, root, attachToRoot, component);
    }
    /**
     * For a view already inflated from activity_chat_msg, such as an activity's content view,
     * rather than inflating a new one.
     */
    public static ActivityChatMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChatMsgBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChatMsgBinding) ViewDataBinding.bind(component, view, R.layout.activity_chat_msg);
    }
}
