/*
 * Binds a SubscribeConfirmDialog to the subscribe-confirm layout by attaching its cancel and
 * confirm commands as click handlers. The constructor maps four view slots, passes slots 1, 2 and
 * 3 to the superclass as cancelText, confirmText and contentText, and calls invalidateAll so a
 * first pass is scheduled. setViewModel and setVariable store the dialog, set dirty bit 0x1 and
 * request a rebind. executeBindings takes and clears the bits under a lock and re-attaches both
 * commands if either bit was set. contentText receives no binding, and the dialog's fields are
 * read only during a pass, not observed.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

public class DialogSubscribeConfirmBindingImpl extends DialogSubscribeConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // subscribe_content5 is found by id into slot 3, which the superclass call below stores as
        // contentText.
        sViewsWithIds.put(R.id.subscribe_content5, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The value -1 leaves every bit set, so the binding counts as pending until the first pass
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public DialogSubscribeConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The four slots are the root at 0, cancel at 1 and confirm at 2 found by binding tag, and
        // content at 3 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogSubscribeConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The superclass takes cancel, confirm and content in that order, so bindings[1] becomes
        // cancelText and bindings[2] becomes confirmText.
        super(bindingComponent, root, 0
                , (TypefaceTextView) bindings[1]
                , (TypefaceTextView) bindings[2]
                , (TypefaceTextView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only tag-located views have their tags cleared; contentText came from an id lookup.
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 on its own still satisfies the 0x3 mask, so the first pass wires both views
            // even with no view model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is recognised; anything else returns false and leaves the binding untouched.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.set.dialog.SubscribeConfirmDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.set.dialog.SubscribeConfirmDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Right after construction the flags are 0x2; this makes them 0x3, and a single
            // executeBindings handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local fields, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setViewModel that runs after this snapshot sets 0x1
            // again and causes another pass.
            mDirtyFlags = 0;
        }
        com.draririo.app.ui.set.dialog.SubscribeConfirmDialog viewModel = mViewModel;
        binding.BindingCommand viewModelCancelCommandOnClickCommand = null;
        binding.BindingCommand viewModelConfirmCommandOnClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves both commands null, and the adapter is still called
                // with them.
                if (viewModel != null) {
                    // read viewModel.cancelCommand
                    viewModelCancelCommandOnClickCommand = viewModel.cancelCommand;
                    // read viewModel.confirmCommand
                    viewModelConfirmCommandOnClickCommand = viewModel.confirmCommand;
                }

                // cancelCommand is attached to cancelText and confirmCommand to confirmText.
                // Swapping them swaps the actions.
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.cancelText, viewModelCancelCommandOnClickCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.confirmText, viewModelConfirmCommandOnClickCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
