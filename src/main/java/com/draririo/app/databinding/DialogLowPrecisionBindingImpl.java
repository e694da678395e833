/*
 * Binds the dialog_low_precision layout to a LowPrecisionDialog. It finds the root FrameLayout and
 * two text views, then puts the view model's cancelCommand on primaryText. setViewModel and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind, and executeBindings takes and
 * clears those bits under the lock before applying the command. secondaryText is located but
 * receives no binding.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class DialogLowPrecisionBindingImpl extends DialogLowPrecisionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps R.id.content to slot 2, which the constructor passes up as secondaryText, so that
        // view is located by id rather than by binding tag.
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogLowPrecisionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, primaryText at 1 and secondaryText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogLowPrecisionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            );
        this.primaryText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit 0x2 and schedules the first pass, so binding runs once even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the only variable this layout has; any other id returns false.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.main.dialog.LowPrecisionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.main.dialog.LowPrecisionDialog ViewModel) {
        // A null view model is accepted, and the next pass then hands a null command to
        // primaryText.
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
            // Snapshot and reset under the lock, so a setViewModel made during the pass leaves its
            // bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.ui.main.dialog.LowPrecisionDialog viewModel = this.viewModel;
        binding.BindingCommand cancelCommandViewModelGetCommand = null;

        // 0x3 matches either the view-model bit 0x1 or the invalidate bit 0x2; with no bits set,
        // the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.cancelCommand
                cancelCommandViewModelGetCommand = viewModel.cancelCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The cancel command is attached to primaryText, not to secondaryText.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.primaryText, cancelCommandViewModelGetCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
