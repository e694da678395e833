/*
 * Links the dialog_no_notification views to a NoNotificationDialog view model: the view model's
 * clickCommand becomes the click handler of primaryText. The constructor takes three views from a
 * mapped array, where secondaryText is found through the id map rather than a binding tag, and
 * then calls invalidateAll so a first pass runs. setViewModel and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings consumes those bits and
 * applies the handler again. No observable fields are watched.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class DialogNoNotificationBindingImpl extends DialogNoNotificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the view with id content to slot 2, which the constructor passes up as
        // secondaryText. The count 3 below sizes the array for slots 0 to 2.
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogNoNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogNoNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            );
        // Only primaryText and the root are cleared; secondaryText was located by id, not by a
        // tag.
        this.primaryText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier 0x1 bit is overwritten, but the 0x3 mask in executeBindings still
                // makes the next pass read the current view model.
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
        // Id 1 is the only variable accepted. A value of another type fails the cast, and any
        // other id returns false without changing anything.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.main.dialog.NoNotificationDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.main.dialog.NoNotificationDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Using OR preserves a pending 0x2, so a single pass covers both requests.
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
            // Reading and zeroing the bits together under the lock means a view model set during
            // the pass marks new work instead of being missed.
            mDirtyFlags = 0;
        }
        binding.BindingCommand clickCommand = null;
        com.draririo.app.ui.main.dialog.NoNotificationDialog viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model clickCommand stays null, and that null is still handed to
                // onClick below.
                if (viewModel != null) {
                    // read viewModel.clickCommand
                    clickCommand = viewModel.clickCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs both on the first pass after construction (bit 0x2) and after every
            // setViewModel (bit 0x1).
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClick(this.primaryText, clickCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
