/*
 * Connects the update dialog's cancel and confirm views to an UpdateDialog, installing
 * onCloseCommand on the cancel view and confirmCommand on the confirm view. The constructor fills
 * a six-slot view array, passes the five views to the base class, and calls invalidateAll to
 * schedule the first bind. Flag bit 0x1 from setViewModel and bit 0x2 from invalidateAll are set
 * under the object lock. executeBindings later reads and clears them and reinstalls both handlers
 * when either bit is set.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;
import com.draririo.app.ui.main.dialog.UpdateDialog;

public class DialogUpdateBindingImpl extends DialogUpdateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // title, body and pb have no binding expressions, so they are found by ID and placed in
        // slots 3, 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.body, 4);
        sViewsWithIds.put(R.id.pb, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: root at 0, tagged clickable views at 1 and 2, and ID-mapped
        // views at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to match the base constructor: 4 is bodyView, 1 is
        // cancelView, 5 is progressBar, 2 is confirmView and 3 is titleView.
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        // Only the two tagged views need their tags cleared; the ID-mapped views were never
        // tagged.
        this.cancelView.setTag(null);
        this.confirmView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x2, so the first pass runs even with no view
        // model.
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
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            // A non-UpdateDialog object passed under id 1 throws on this cast; other ids return
            // false.
            setViewModel((UpdateDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpdateDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Written under the lock because executeBindings clears the flags under that same
            // lock.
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
            // Read-and-zero as one locked step, so any update made during this pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdateDialog viewModel = this.viewModel;
        binding.BindingCommand viewModelConfirmCommand = null;
        binding.BindingCommand viewModelOnCloseCommand = null;

        // Either dirty bit enters this branch. A null view model leaves both commands null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.confirmCommand
                    viewModelConfirmCommand = viewModel.confirmCommand;
                    // read viewModel.onCloseCommand
                    viewModelOnCloseCommand = viewModel.onCloseCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cancel view runs onCloseCommand, not a cancelCommand.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.cancelView, viewModelOnCloseCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.confirmView, viewModelConfirmCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
