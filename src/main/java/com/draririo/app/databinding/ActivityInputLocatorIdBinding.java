/*
 * Abstract binding for the locator-id input screen. It exposes the icon, the id edit field and the
 * title as public views and holds the bindable InputLocatorIdViewModel. The inflate overloads pass
 * R.layout.activity_input_locator_id to ViewDataBinding.inflateInternal, and bindView passes an
 * existing view to ViewDataBinding.bind. The overloads without a component argument use
 * DataBindingUtil's default component. setViewModel and the binding logic are left to a subclass.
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
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.locator.InputLocatorIdViewModel;

public abstract class ActivityInputLocatorIdBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TypefaceEditText editLocatorId;

    /**
     * Read by getViewModel; the subclass's setViewModel assigns it and also schedules the rebind.
     */
    @Bindable
    protected InputLocatorIdViewModel mViewModel;

    @NonNull
    public final TypefaceTextView tvTitle;

    /**
     * The local field count tells the base class how many observable slots to reserve, and the
     * three views arrive already mapped and cast by the subclass.
     */
    protected ActivityInputLocatorIdBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TypefaceEditText editLocatorId, TypefaceTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.editLocatorId = editLocatorId;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable InputLocatorIdViewModel viewModel);

    @Nullable
    public InputLocatorIdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityInputLocatorIdBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both paths
        // inflate the same layout.
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityInputLocatorIdBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_input_locator_id, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInputLocatorIdBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityInputLocatorIdBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated root is never attached, the same as calling
        // inflateView(inflater, null, false, component).
        return inflateInternal(inflater, R.layout.activity_input_locator_id, null, false, component);
    }

    public static ActivityInputLocatorIdBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInputLocatorIdBinding bindView(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to this layout; a binding of any other type throws
        // ClassCastException.
        return (ActivityInputLocatorIdBinding) bind(component, view, R.layout.activity_input_locator_id);
    }
}
