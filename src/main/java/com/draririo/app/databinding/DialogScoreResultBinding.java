/*
 * Typed binding for the dialog_score_result layout, with title, score and hint text views and a
 * nullable ScoreResultDialog model. Its static factories either inflate the layout or attach to a
 * view that already holds it. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload, which calls
 * ViewDataBinding with the layout's resource id. setModel is abstract, so how a new model reaches
 * the views depends on the subclass.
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
import com.draririo.app.view.ScoreResultDialog;
import com.draririo.app.view.TypefaceTextView;

public abstract class DialogScoreResultBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView titleText;

    @NonNull
    public final TypefaceTextView scoreText;

    @NonNull
    public final TypefaceTextView hintText;

    @Bindable
    protected ScoreResultDialog model;

    /**
     * The subclass finds the views and passes them as title, score, hint; they are kept in final
     * fields for the binding's lifetime.
     */
    protected DialogScoreResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView titleText, TypefaceTextView scoreText, TypefaceTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.scoreText = scoreText;
        this.hintText = hintText;
    }

    public abstract void setModel(@Nullable ScoreResultDialog model);

    @Nullable
    public ScoreResultDialog getModel() {
        return model;
    }

    @NonNull
    public static DialogScoreResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the caller to attach the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogScoreResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogScoreResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a given parent only supplies layout parameters and does not
        // receive the view.
        return ViewDataBinding.<DialogScoreResultBinding>inflateInternal(inflater, R.layout.dialog_score_result, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogScoreResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and no attaching.
        return ViewDataBinding.<DialogScoreResultBinding>inflateInternal(inflater, R.layout.dialog_score_result, null, false, component);
    }

    public static DialogScoreResultBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogScoreResultBinding bindView(@NonNull View view,
        @Nullable Object component) {
        // Binds a view that already holds the layout; the cast fails unless the view came from
        // dialog_score_result.
        return (DialogScoreResultBinding)bind(component, view, R.layout.dialog_score_result);
    }
}
