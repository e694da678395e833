/*
 * Typed binding for the dialog_score layout, holding title, score and action text views and a
 * nullable ScoreDialog model. The static inflate methods build it from the layout resource, and
 * the bindView methods wrap a view that already holds it. Each overload without a component
 * argument uses DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that
 * takes one.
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
import com.draririo.app.ui.main.dialog.ScoreDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogScoreBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView titleText;

    @NonNull
    public final TypefaceTextView scoreText;

    @NonNull
    public final TypefaceTextView actionText;

    @Bindable
    protected ScoreDialog model;

    /**
     * Views come from the subclass in the order title, score, action and are fixed here for the
     * binding's lifetime.
     */
    protected DialogScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView titleText, TypefaceTextView scoreText, TypefaceTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.scoreText = scoreText;
        this.actionText = actionText;
    }

    public abstract void setModel(@Nullable ScoreDialog model);

    @Nullable
    public ScoreDialog getModel() {
        return model;
    }

    @NonNull
    public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent, when attachToRoot is false, is used only for layout parameters.
        return ViewDataBinding.<DialogScoreBinding>inflateInternal(inflater, R.layout.dialog_score, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload above with a null parent.
        return ViewDataBinding.<DialogScoreBinding>inflateInternal(inflater, R.layout.dialog_score, null, false, component);
    }

    public static DialogScoreBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogScoreBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the cast is valid only for a view inflated from dialog_score.
        return (DialogScoreBinding)bind(component, view, R.layout.dialog_score);
    }
}
