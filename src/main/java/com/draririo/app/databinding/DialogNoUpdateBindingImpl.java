/*
 * Links the dialog_no_update views to a NoUpdateDialog view model: clickCommand drives clicks on
 * primaryText and confirmClick drives clicks on the inner LinearLayout. The constructor pulls four
 * views from a mapped array, with secondaryText coming from the id map, and calls invalidateAll so
 * the first pass runs before any view model arrives. Dirty bits in mDirtyFlags, set under the
 * object lock by setViewModel and invalidateAll, schedule executeBindings, which clears them and
 * reapplies both handlers. Nothing observable inside the view model is tracked.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class DialogNoUpdateBindingImpl extends DialogNoUpdateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id content fills slot 3 and becomes secondaryText. The count 4 below
        // covers slots 0 to 3: the root FrameLayout, the LinearLayout, primaryText and
        // secondaryText.
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DialogNoUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogNoUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        // Tags are cleared on the three tagged views: primaryText, the root and the LinearLayout.
        // secondaryText was found by id and has no tag to clear.
        this.primaryText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bits, so a pending 0x1 is lost, but the 0x3 mask in executeBindings
                // still reads the current view model on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction until a pass clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; a mismatched type fails the cast, and any other id returns false.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.main.dialog.NoUpdateDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.main.dialog.NoUpdateDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 in place, so one pass handles both.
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
            // Taking and zeroing the bits under the lock lets a concurrent setViewModel leave
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        binding.BindingCommand confirmClick = null;
        binding.BindingCommand clickCommand = null;
        com.draririo.app.ui.main.dialog.NoUpdateDialog viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {





                // If the view model is null, both commands remain null and are still applied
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

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClick(this.primaryText, clickCommand);
            // mboundView1 is the LinearLayout from slot 1, so the confirm handler sits on that
            // container and not on a text view.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClick(this.mboundView1, confirmClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
