/*
 * Connects a dialog layout's two clickable text views to a SwitchModeDialog view model by
 * installing the model's cancelCommand and confirmCommand as click handlers. The public
 * constructor maps the inflated view tree into a five-slot array and passes the views to the base
 * class. It then calls invalidateAll so that a first bind is scheduled. setViewModel and
 * invalidateAll each set a bit in mDirtyFlags under the object lock and then request a rebind.
 * executeBindings later takes those bits, clears them, and re-applies both handlers if either bit
 * was set.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class DialogSwitchLocatorModeBindingImpl extends DialogSwitchLocatorModeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have no binding expression are found by ID rather than by tag: tv_title fills
        // slot 3 and tv_content fills slot 4, after the tagged slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogSwitchLocatorModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root FrameLayout, 1 and 2 are the clickable views,
        // and 3 and 4 are the ID-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSwitchLocatorModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        // Clears the tags that were used to find these views while the bindings were mapped.
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones.
        // invalidateAll replaces that with 0x2, so the first executeBindings still installs the
        // handlers even if no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so a pending 0x1 bit is dropped. That does no
                // harm, because executeBindings tests both bits together through the 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, so the caller learns the variable was not
        // accepted. A wrongly typed object passed under id 1 fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.locator.dialog.SwitchModeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.locator.dialog.SwitchModeDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed. It is set under the lock because
            // executeBindings reads and clears the flags under the same lock.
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
            // Copies and clears the flags in one locked step. A setViewModel call that arrives
            // while bindings run therefore sets its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.ui.locator.dialog.SwitchModeDialog viewModel = this.mViewModel;
        binding.BindingCommand viewModelCancelCommand = null;
        binding.BindingCommand viewModelConfirmCommand = null;

        // Mask 0x3 covers both the view-model bit and the invalidate bit. With a null view model
        // both commands stay null and are still passed to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cancelCommand
                    viewModelCancelCommand = viewModel.cancelCommand;
                    // read viewModel.confirmCommand
                    viewModelConfirmCommand = viewModel.confirmCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // cancelText gets cancelCommand and confirmText gets confirmCommand.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.cancelText, viewModelCancelCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.confirmText, viewModelConfirmCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
