/*
 * Binds a PermissionRequestDialog to the permission-request layout. Every view carries a binding
 * tag, so mapBindings needs no id map. The constructor clears those tags and calls invalidateAll
 * to force a first full bind. Each setModel marks bit 0 and schedules a rebind. executeBindings
 * reads the pending bits once and, if either is set, gives titleText the model's confirmCommand
 * and messageText its cancelCommand, both null while no model is set.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.ui.PermissionRequestDialog;
import com.draririo.app.view.TypefaceTextView;

import binding.BindingCommand;

public class DialogPermissionRequestBindingImpl extends DialogPermissionRequestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view needed is found through its binding tag rather than by view id.
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout rootLayout;

    // bit 0: model changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    public DialogPermissionRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root FrameLayout, 1 the message view, 2 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogPermissionRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[2]
            , (TypefaceTextView) bindings[1]
            );
        // The binding tags were needed only by mapBindings and are cleared once the views are
        // captured.
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Guarantees the click commands are applied, as nulls, even before any model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing; any earlier bit 0 is covered because both
                // bits lead to the same full rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or setModel until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the model property notified in setModel; other ids return false and leave the
        // binding unchanged.
        if (1 == variableId) {
            setModel((PermissionRequestDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PermissionRequestDialog Model) {
        this.model = Model;
        synchronized(this) {
            // Sets the flag before the notify and the rebind request, so the scheduled pass is
            // sure to see the change.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock so a setModel arriving mid-bind is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PermissionRequestDialog model = this.model;
        BindingCommand modelConfirmCommand = null;
        BindingCommand modelCancelCommand = null;
        // Example: a fresh binding has flags 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so both commands
        // are read and applied even with a null model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.cancelCommand
                    modelCancelCommand = model.cancelCommand;
                    // read model.confirmCommand
                    modelConfirmCommand = model.confirmCommand;
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both calls run together, so setting a model updates the two click handlers in the
            // same pass.
            ViewBindingAdapter.bindClickCommand(this.titleText, modelConfirmCommand);
            ViewBindingAdapter.bindClickCommand(this.messageText, modelCancelCommand);
        }
    }
}
