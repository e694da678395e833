/*
 * Declares the single text-view handle and the view-model slot for the dialog_vip_new_rule_tip
 * layout, together with static entry points that inflate or bind that layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * call inflateInternal or bind with the layout ID. A subclass supplies textView through the
 * constructor and implements setViewModel, whose value getViewModel returns.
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
import com.draririo.app.ui.VipNewRuleTipDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogVipNewRuleTipBinding extends ViewDataBinding {

    @Bindable
    protected VipNewRuleTipDialog viewModel;

    /**
     * textView is the only view this binding exposes; the subclass attaches the view model's click
     * command to it.
     */
    @NonNull
    public final TypefaceTextView textView;

    protected DialogVipNewRuleTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView textView) {
        // The field count given to the base class is the number of observable fields the subclass
        // watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable VipNewRuleTipDialog viewModel);

    @Nullable
    public VipNewRuleTipDialog getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DialogVipNewRuleTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVipNewRuleTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVipNewRuleTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogVipNewRuleTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_new_rule_tip, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogVipNewRuleTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches the inflated root to the parent only when attachToRoot is true.
        return (DialogVipNewRuleTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_new_rule_tip, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds to an already inflated dialog_vip_new_rule_tip view using the default component.
     */
    public static DialogVipNewRuleTipBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogVipNewRuleTipBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogVipNewRuleTipBinding)bind(bindingComponent, view, R.layout.dialog_vip_new_rule_tip);
    }
}
