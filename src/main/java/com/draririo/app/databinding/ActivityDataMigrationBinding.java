/*
 * Base binding for the data-migration screen, holding its two text views for the activity to write
 * into; the generated Impl fills them in.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

/**
 * Typed binding for R.layout.activity_data_migration: the migration's status and row count. It has
 * no variables.
 */
public abstract class ActivityDataMigrationBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView statusView;
    @NonNull
    public final TypefaceTextView rowsView;

    /**
     * Takes rowsView before statusView; the Impl passes bindings[2] and bindings[1] in that order.
     */
    protected ActivityDataMigrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypefaceTextView rowsView, TypefaceTextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowsView = rowsView;
        this.statusView = statusView;
    }

    public static ActivityDataMigrationBinding bind(@NonNull View view) {
        // Casts the binding that DataBindingUtil builds for this layout.
        return (ActivityDataMigrationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_data_migration);
    }
}
