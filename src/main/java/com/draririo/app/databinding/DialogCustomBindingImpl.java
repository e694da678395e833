/*
 * Wires a CustomDialog model's negative and positive commands onto two text views of the dialog
 * layout. The constructor maps the layout's views into an array, passes them to the base binding
 * and marks all bindings dirty. setData later stores a model and sets a dirty bit, and
 * executeBindings reads and clears the bits under the same lock before reattaching both commands.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.view.TypefaceTextView;

public class DialogCustomBindingImpl extends DialogCustomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id: title lands in array slot 3 and body in slot 4, which are the slots the
     * constructor reads back for them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.body, 4);
    }
    // views
    @NonNull
    private final FrameLayout rootView;
    /**
     * Bit 0x1 marks a changed model and 0x2 a full rebind; the initial -1 sets every bit, so
     * bindings count as pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public DialogCustomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root, 1 and 2 are found through layout tags, and 3
        // and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[4]
            , (TypefaceTextView) bindings[1]
            , (TypefaceTextView) bindings[2]
            , (TypefaceTextView) bindings[3]
            );
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Guarantees a first pass that attaches both commands even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1, which is harmless because
                // executeBindings reacts to either bit the same way.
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
        // Only variable id 1 is handled. Any other id returns false, and a value that is not a
        // CustomDialog throws ClassCastException at the cast.
        if (1 == variableId) {
            setData((CustomDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CustomDialog Data) {
        this.mData = Data;
        synchronized(this) {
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
            // Copying and zeroing under the lock means a setData that races with this pass sets a
            // new bit and schedules another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.view.CustomDialog data = mData;
        binding.BindingCommand dataNegativeCommand = null;
        binding.BindingCommand dataPositiveCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both commands stay null and are still handed to bindCommand.
                if (data != null) {
                    // read data.negativeCommand
                    dataNegativeCommand = data.negativeCommand;
                    // read data.positiveCommand
                    dataPositiveCommand = data.positiveCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.negativeButton, dataNegativeCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.positiveButton, dataPositiveCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
