/*
 * Links the dialog_notify_permission views to a NotifyPermissionDialog view model: clickCommand
 * handles clicks on messageView and confirmClick handles clicks on confirmView. The constructor
 * reads five views from a mapped array, where titleView and contentView are found through the id
 * map, and calls invalidateAll to force a first pass. setViewModel and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings clears the bits and
 * reapplies both handlers. No observable fields are tracked.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class DialogNotifyPermissionBindingImpl extends DialogNotifyPermissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // title goes to slot 3 and content to slot 4. The constructor passes slot 4 first, as
        // contentView, and slot 3 last, as titleView, so the slots do not follow the parameter
        // order.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.content, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogNotifyPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the root in slot 0, messageView and confirmView in slots 1 and 2, and
        // the two id-mapped views in slots 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogNotifyPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views, the root, messageView and confirmView, are cleared; titleView and
        // contentView were located by id.
        this.messageView.setTag(null);
        this.confirmView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites a pending 0x1, but the 0x3 test in executeBindings still picks up the
                // current view model.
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
        // Id 1 is the sole variable. The wrong type fails the cast, and other ids return false.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.main.dialog.NotifyPermissionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.main.dialog.NotifyPermissionDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR preserves a pending 0x2 so that one pass serves both requests.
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
            // Swapping the bits out under the lock means work requested during the pass sets new
            // bits instead of disappearing.
            mDirtyFlags = 0;
        }
        binding.BindingCommand confirmClick = null;
        binding.BindingCommand clickCommand = null;
        com.draririo.app.ui.main.dialog.NotifyPermissionDialog viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {





                // A null view model leaves both commands null, and these nulls still reach onClick
                // below.
                if (viewModel != null) {
                    // read viewModel.clickCommand
                    clickCommand = viewModel.clickCommand;
                    // read viewModel.confirmClick
                    confirmClick = viewModel.confirmClick;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Only messageView and confirmView receive handlers; titleView and contentView are
            // left untouched by this pass.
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
