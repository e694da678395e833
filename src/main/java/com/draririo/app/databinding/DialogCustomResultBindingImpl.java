/*
 * Attaches a CustomResultDialog model's two commands to the confirm and cancel text views of the
 * result dialog. The constructor maps six views into an array, hands five of them to the base
 * class and then forces a first binding pass. setData and invalidateAll set dirty bits, and
 * executeBindings takes and clears them under a lock before rebinding both buttons.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.CustomResultDialog;
import com.draririo.app.view.TypefaceTextView;

public class DialogCustomResultBindingImpl extends DialogCustomResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Title, icon and body are located by id into slots 3, 4 and 5; the remaining slots hold the
     * root and the two buttons found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.body, 5);
    }
    // views
    @NonNull
    private final FrameLayout rootView;
    /**
     * 0x1 is the model bit and 0x2 the full-rebind bit; -1 keeps hasPendingBindings true until the
     * first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public DialogCustomResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCustomResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: body from slot 5, icon from 4,
        // confirmButton from 1, cancelButton from 2 and title from 3.
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[5]
            , (ImageView) bindings[4]
            , (TypefaceTextView) bindings[1]
            , (TypefaceTextView) bindings[2]
            , (TypefaceTextView) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags, since bit 0x2 alone already triggers every
                // binding.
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
        // Variable id 1 is the only one accepted; it is the same id setData reports to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setData((CustomResultDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CustomResultDialog Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are tracked, so model changes arrive through
     * setData.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.view.CustomResultDialog data = mData;
        binding.BindingCommand dataNegativeCommand = null;
        binding.BindingCommand dataPositiveCommand = null;

        // For example, after setData the flags are 0x1, and 0x1 & 0x3 = 1, so both commands are
        // reread; with a null model they remain null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.negativeCommand
                    dataNegativeCommand = data.negativeCommand;
                    // read data.positiveCommand
                    dataPositiveCommand = data.positiveCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // confirmButton receives the model's negativeCommand and cancelButton its
            // positiveCommand.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.confirmButton, dataNegativeCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.cancelButton, dataPositiveCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
