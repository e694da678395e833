/*
 * Connects the VIP rule tip dialog's one clickable text view to a VipNewRuleTipDialog by
 * installing its onKnowCommand as the click handler. The constructor maps a two-slot array by
 * binding tags, gives the text view to the base class, and schedules a first bind. setViewModel
 * sets bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags under the object lock.
 * executeBindings consumes those bits and reinstalls the handler.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogVipNewRuleTipBindingImpl extends DialogVipNewRuleTipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by ID, so both slots are filled from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogVipNewRuleTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: the root FrameLayout at 0 and the clickable text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogVipNewRuleTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        // Clears the tag that was used to find this view during mapping.
        this.textView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the handler is installed on the first
        // pass even with no view model.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.VipNewRuleTipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.VipNewRuleTipDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Set under the lock that executeBindings uses when it clears the flags.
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
            // Clearing in the same locked step keeps a concurrent setViewModel from being lost.
            mDirtyFlags = 0;
        }
        binding.BindingCommand viewModelOnKnowCommand = null;
            com.draririo.app.ui.VipNewRuleTipDialog viewModel = this.viewModel;

        // Either bit enters here. A null view model leaves onKnowCommand null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onKnowCommand
                    viewModelOnKnowCommand = viewModel.onKnowCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The null case is passed to the adapter as well.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.textView, viewModelOnKnowCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
