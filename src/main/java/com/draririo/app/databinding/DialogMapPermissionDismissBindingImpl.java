/*
 * Binds the map permission dismiss layout to a MapPermissionDismissDialog, sending confirmCommand
 * to primaryText and cancelCommand to the ImageView in slot 1. setViewModel and invalidateAll
 * record bits in mDirtyFlags and request a rebind. executeBindings reads and clears the bits under
 * the lock and, when either bit was set, applies both commands together. No observable fields are
 * registered, so edits inside the view model are not picked up until the view model is set again
 * or invalidateAll runs.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class DialogMapPermissionDismissBindingImpl extends DialogMapPermissionDismissBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.tip maps to slot 3, which becomes secondaryText, so that view is found by id rather
        // than by binding tag.
        sViewsWithIds.put(R.id.tip, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public DialogMapPermissionDismissBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root FrameLayout at 0, the ImageView at 1, primaryText at 2 and
        // secondaryText at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMapPermissionDismissBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.primaryText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces one pass at construction, so both views get a command, possibly null, before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 overwrites any pending bits, which loses nothing, because 0x1 and 0x2 both
                // fall within the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; any other id returns false.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.main.dialog.MapPermissionDismissDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.main.dialog.MapPermissionDismissDialog ViewModel) {
        // Null is allowed, and then both views receive null commands on the next pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a setViewModel made mid-pass keeps its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.draririo.app.ui.main.dialog.MapPermissionDismissDialog viewModel = this.viewModel;
        binding.BindingCommand confirmCommandViewModelGetCommand = null;
        binding.BindingCommand cancelCommandViewModelGetCommand = null;

        // After setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so both commands are reread
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.confirmCommand
                confirmCommandViewModelGetCommand = viewModel.confirmCommand;
                // read viewModel.cancelCommand
                cancelCommandViewModelGetCommand = viewModel.cancelCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.primaryText, confirmCommandViewModelGetCommand);
            // The ImageView gets cancelCommand through the same bindCommand adapter used for
            // primaryText.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView1, cancelCommandViewModelGetCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
