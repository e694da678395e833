/*
 * Connects the unblock-friend dialog's two clickable text views to an UnblockFriendDialog,
 * installing confirmCommand on one and cancelCommand on the other. Every view is found by its
 * binding tag, and the binding keeps its own private references because the base class exposes
 * none. setViewModel records bit 0x1 in mDirtyFlags and invalidateAll records bit 0x2, both under
 * the object lock, and each then requests a rebind. executeBindings consumes the bits and
 * re-applies both handlers.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogUnblockFriendBindingImpl extends DialogUnblockFriendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are mapped by ID, so every slot is filled from the binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView1;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;

    public DialogUnblockFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: the root LinearLayout at 0 and the two clickable text views
        // at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogUnblockFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all flag bits, and narrows them to 0x2 so the
        // handlers are installed on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which is harmless because 0x2 selects the same work
                // in executeBindings.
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
        // Accepts id 1 only. A non-UnblockFriendDialog object under that id throws on the cast.
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.set.dialog.UnblockFriendDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.set.dialog.UnblockFriendDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as dirty under the lock shared with executeBindings.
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
            // The snapshot-and-clear step means a concurrent setViewModel either lands in this
            // pass or leaves its bit set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        binding.BindingCommand viewModelCancelCommand = null;
        com.draririo.app.ui.set.dialog.UnblockFriendDialog viewModel = this.viewModel;
        binding.BindingCommand viewModelConfirmCommand = null;

        // Entered for either bit. If the view model is null, both commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cancelCommand
                    viewModelCancelCommand = viewModel.cancelCommand;
                    // read viewModel.confirmCommand
                    viewModelConfirmCommand = viewModel.confirmCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Slot 1 runs confirmCommand through the three-argument adapter overload with false.
            // Slot 2 runs cancelCommand through the two-argument form.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView1, viewModelConfirmCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView2, viewModelCancelCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
