/*
 * Attaches an ErrorInviteCodeDialog model's confirm command to the dialog's title text view. The
 * constructor resolves three views, passes body and title to the base class and schedules a first
 * pass. setData sets a dirty bit, and executeBindings takes and clears the bits under a lock
 * before rebinding that single command.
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
import com.draririo.app.ui.login.dialog.ErrorInviteCodeDialog;
import com.draririo.app.view.TypefaceTextView;

public class DialogErrorInviteCodeBindingImpl extends DialogErrorInviteCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only body is found by id, landing in slot 2; slot 0 is the root, and slot 1, the title,
        // comes from its layout tag.
        sViewsWithIds.put(R.id.body, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootView;
    /**
     * 0x1 marks a new model and 0x2 a full rebind; the initial -1 leaves bindings pending until
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogErrorInviteCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogErrorInviteCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is body then title, so slot 2 goes first and slot 1 second.
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[2]
            , (TypefaceTextView) bindings[1]
            );
        this.title.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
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
        if (1 == variableId) {
            setData((ErrorInviteCodeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ErrorInviteCodeDialog Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field changes never mark this binding dirty.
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
        com.draririo.app.ui.login.dialog.ErrorInviteCodeDialog data = mData;
        binding.BindingCommand dataConfirmCommand = null;

        // Either bit passes the 0x3 mask: 0x1 after setData, 0x2 after invalidateAll. A null model
        // leaves the command null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.confirmCommand
                    dataConfirmCommand = data.confirmCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The confirm command is attached to the title view, not to body.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.title, dataConfirmCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
