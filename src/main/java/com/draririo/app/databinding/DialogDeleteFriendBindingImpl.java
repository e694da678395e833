/*
 * Holds the five views of the delete-friend dialog privately and refreshes their click commands
 * from a DeleteFriendDialog model. With no id map, the layout's tags alone fill the view array,
 * and construction stores and untags each view before scheduling a pass. setData marks the model
 * bit, and executeBindings swaps the dirty bits to zero under a lock and rebinds all four commands
 * when either bit is set.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.ui.set.dialog.DeleteFriendDialog;
import com.draririo.app.view.TypefaceTextView;

/**
 * Binds the four DeleteFriendDialog commands to the four text views, in layout order: block,
 * delete, alias, cancel.
 */
public class DialogDeleteFriendBindingImpl extends DialogDeleteFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null means no view is looked up by id, so every slot in the array comes from a layout
        // tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TypefaceTextView mboundView1;
    @NonNull
    private final TypefaceTextView mboundView2;
    @NonNull
    private final TypefaceTextView mboundView3;
    @NonNull
    private final TypefaceTextView mboundView4;
    /**
     * Bit 0x1 tracks the model and 0x2 a full rebind; -1 marks everything pending before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public DialogDeleteFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the LinearLayout root, and 1 to 4 are the text views stored as
        // mboundView1 to mboundView4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogDeleteFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards any pending 0x1, which changes nothing because 0x2 alone
                // reaches every binding in executeBindings.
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
        // Only variable id 1 is recognised. Other ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setData((DeleteFriendDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable DeleteFriendDialog Data) {
        // Storing the model before raising the bit means any pass started by that bit reads the
        // new model.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The binding registers no observable fields, so there are no field changes to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock lets a concurrent setData set a new bit
            // and trigger another pass instead of being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.ui.set.dialog.DeleteFriendDialog data = mData;
        binding.BindingCommand dataBlockCommand = null;
        binding.BindingCommand dataDeleteCommand = null;
        binding.BindingCommand dataAliasCommand = null;
        binding.BindingCommand dataCancelCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the model is null, all four commands stay null and are still passed to the
                // adapters.
                if (data != null) {
                    // read data.blockCommand
                    dataBlockCommand = data.blockCommand;
                    // read data.deleteCommand
                    dataDeleteCommand = data.deleteCommand;
                    // read data.aliasCommand
                    dataAliasCommand = data.aliasCommand;
                    // read data.cancelCommand
                    dataCancelCommand = data.cancelCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Block, delete and alias pass false as the option. Only cancel goes through plain
            // bindCommand.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommandWithOption(this.mboundView1, dataBlockCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommandWithOption(this.mboundView2, dataDeleteCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommandWithOption(this.mboundView3, dataAliasCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView4, dataCancelCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
