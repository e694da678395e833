/*
 * Connects the unbind-locator dialog's cancel and confirm views to an UnbindLocatorDialog, running
 * cancelCommand on one and unbindCommand on the other. The constructor fills a five-slot view
 * array, hands the text views to the base class, and schedules a first bind through invalidateAll.
 * Changes are recorded as bits in mDirtyFlags under the object lock: 0x1 from setViewModel and 0x2
 * from invalidateAll. executeBindings takes the bits, clears them, and re-applies both click
 * handlers when either bit is set.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;
import com.draririo.app.ui.locator.dialog.UnbindLocatorDialog;

public class DialogUnbindLocatorBindingImpl extends DialogUnbindLocatorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_title and tv_content carry no binding expressions, so they are located by ID into
        // slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogUnbindLocatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: root at 0, clickable views at 1 and 2, and ID-mapped views at
        // 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogUnbindLocatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 3 are passed in that order, so contentText comes from tv_content and
        // titleText comes from tv_title.
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2. A first pass therefore installs the
        // handlers even before any view model arrives.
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
        // Id 1 is the only variable accepted; any other id leaves the binding untouched and
        // returns false.
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((UnbindLocatorDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UnbindLocatorDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Guarded by the same lock that executeBindings uses to read and clear the flags.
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
            // Taking and zeroing the flags together means an update made during binding is kept
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnbindLocatorDialog viewModel = this.viewModel;
        binding.BindingCommand viewModelCancelCommand = null;
        binding.BindingCommand viewModelUnbindCommand = null;

        // Either bit selects this branch. A null view model leaves both commands null, and the
        // null commands are still passed on below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cancelCommand
                    viewModelCancelCommand = viewModel.cancelCommand;
                    // read viewModel.unbindCommand
                    viewModelUnbindCommand = viewModel.unbindCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.cancelText, viewModelCancelCommand);
            // The confirm view runs unbindCommand.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.confirmText, viewModelUnbindCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
