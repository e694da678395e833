/*
 * Declares the binding for the activity_user_set layout. It holds eight views and the current
 * UserSetViewModel, and its static methods create or attach a binding for that layout. Each
 * overload without a component forwards with DataBindingUtil's default component to a version that
 * calls the library's inflateInternal or bind with this layout id and casts the result.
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
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.UserSetViewModel;

public abstract class ActivityUserSetBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView backButton;
    @NonNull
    public final TypefaceTextView titleText;
    @NonNull
    public final TypefaceTextView aboutText;
    @NonNull
    public final TypefaceTextView saveButton;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TypefaceTextView nicknameText;
    @NonNull
    public final TypefaceTextView phoneText;
    @NonNull
    public final TypefaceTextView logoutButton;
    @Bindable
    protected UserSetViewModel mViewModel;

    /**
     * The parameter order differs from the field order: avatarImage comes third, and aboutText and
     * saveButton come last. Seven of the views share the TypefaceTextView type, so passing two of
     * them in swapped positions compiles but assigns the wrong views.
     */
    protected ActivityUserSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView backButton, TypefaceTextView titleText, ImageView avatarImage,
        TypefaceTextView nicknameText, TypefaceTextView phoneText, TypefaceTextView logoutButton,
        TypefaceTextView aboutText, TypefaceTextView saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.phoneText = phoneText;
        this.logoutButton = logoutButton;
        this.aboutText = aboutText;
        this.saveButton = saveButton;
    }

    /**
     * Abstract: the concrete binding decides how the view model is stored and applied to the
     * views.
     */
    public abstract void setViewModel(@Nullable UserSetViewModel viewModel);

    @Nullable
    public UserSetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attach false inflates the layout standalone, leaving the caller to
        // add it to a hierarchy.
        return (ActivityUserSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_set, null,
                false, component);
    }

    @NonNull
    public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUserSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_set, root,
                attachToRoot, component);
    }

    public static ActivityUserSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserSetBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from activity_user_set.
        return (ActivityUserSetBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_set);
    }
}
