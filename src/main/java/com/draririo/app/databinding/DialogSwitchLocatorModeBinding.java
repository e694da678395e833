/*
 * Declares the four typed text views and the view-model slot for the dialog_switch_locator_mode
 * layout, along with static helpers that inflate that layout or bind an existing view and return
 * this type. Overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_switch_locator_mode. A subclass supplies the views through the protected
 * constructor and implements setViewModel. getViewModel just returns mViewModel, which is null
 * until a SwitchModeDialog is stored there.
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
import com.draririo.app.ui.locator.dialog.SwitchModeDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogSwitchLocatorModeBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView contentText;
    @NonNull
    public final TypefaceTextView confirmText;
    @NonNull
    public final TypefaceTextView titleText;
    @NonNull
    public final TypefaceTextView cancelText;
    @Bindable
    protected SwitchModeDialog mViewModel;

    /**
     * Views are taken in the order cancel, confirm, content, title, unlike the field order; a
     * subclass passing views by position must follow this parameter order, or views end up in the
     * wrong fields.
     */
    protected DialogSwitchLocatorModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypefaceTextView cancelText, TypefaceTextView confirmText, TypefaceTextView contentText, TypefaceTextView titleText
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable SwitchModeDialog ViewModel);

    @Nullable
    public SwitchModeDialog getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogSwitchLocatorModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument inflate below, so the layout is inflated with no parent
        // and not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSwitchLocatorModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSwitchLocatorModeBinding bind(@NonNull View view) {
        // Delegates with the default component; the view passed in must belong to
        // dialog_switch_locator_mode for the cast in the overload below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSwitchLocatorModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot act as in LayoutInflater: true attaches the new tree to root,
        // while false uses root only for layout parameters.
        return ViewDataBinding.<DialogSwitchLocatorModeBinding>inflateInternal(inflater, R.layout.dialog_switch_locator_mode, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogSwitchLocatorModeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogSwitchLocatorModeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_switch_locator_mode);
    }

    @Deprecated
    @NonNull
    public static DialogSwitchLocatorModeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Passes null and false, so the returned root is detached and the caller must add it to a
        // parent itself.
        return ViewDataBinding.<DialogSwitchLocatorModeBinding>inflateInternal(inflater, R.layout.dialog_switch_locator_mode, null, false, component);
    }
}
