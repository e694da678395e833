/*
 * Links the dialog_open_ad_mode views to an OpenAdModeDialog view model: clickCommand goes to
 * messageView and confirmClick goes to confirmView. The constructor reads four views from a mapped
 * array and passes the view with id content up as titleView. It then calls invalidateAll so a
 * first pass happens. setViewModel and invalidateAll set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings consumes the bits and reapplies both handlers. No
 * observable fields are watched.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class DialogOpenAdModeBindingImpl extends DialogOpenAdModeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id content fills slot 3, and the constructor passes that slot as
        // titleView. The count 4 below covers the root in slot 0, messageView in slot 1,
        // confirmView in slot 2 and this slot.
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogOpenAdModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogOpenAdModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // titleView is not cleared because it was located by id, not by a binding tag.
        this.messageView.setTag(null);
        this.confirmView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits, dropping a pending 0x1, but the 0x3 mask in executeBindings
                // still reads the current view model on the next pass.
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
        boolean variableSet = true;
        // Only id 1 is accepted. The wrong type fails the cast, and other ids return false.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.main.dialog.OpenAdModeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.main.dialog.OpenAdModeDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 so that both requests share one pass.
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
            // Reading and zeroing the bits under one lock lets a view model set mid-pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        binding.BindingCommand confirmClick = null;
        binding.BindingCommand clickCommand = null;
        com.draririo.app.ui.main.dialog.OpenAdModeDialog viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {





                // When the view model is null, both commands stay null and are still handed to
                // onClick.
                if (viewModel != null) {
                    // read viewModel.clickCommand
                    clickCommand = viewModel.clickCommand;
                    // read viewModel.confirmClick
                    confirmClick = viewModel.confirmClick;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on the first pass through bit 0x2 and after each setViewModel through bit 0x1.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClick(this.messageView, clickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClick(this.confirmView, confirmClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
