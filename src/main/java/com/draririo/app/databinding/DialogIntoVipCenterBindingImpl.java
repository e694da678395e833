/*
 * Binds a VipCenterDialog held as the data variable to its dialog layout, turning the dialog's
 * confirm and cancel commands into click handlers. The constructor maps the view tree into five
 * slots and marks everything dirty. setData stores the dialog, sets dirty bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits under the object lock and rebinds both click
 * targets when either bit is set.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.ui.chat.dialog.VipCenterDialog;
import com.draririo.app.view.TypefaceTextView;

public class DialogIntoVipCenterBindingImpl extends DialogIntoVipCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding tag get fixed slots here: body goes to slot 3 and
        // positiveText to slot 4, while slots 0 to 2 are filled from binding tags.
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.positiveText, 4);
    }
    // flag 0x1L: data changed, flag 0x2L: everything invalidated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout boundView0;
    @NonNull
    private final LinearLayout mboundView2;

    public DialogIntoVipCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed because the private constructor reads indices 0 to 4; a smaller
        // count would make the read of slot 4 fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogIntoVipCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[3]
            , (TypefaceTextView) bindings[1]
            , (TypefaceTextView) bindings[4]
            );
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Called last so the first pass binds the current data even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1 bit, which is harmless because
                // executeBindings tests both bits with the 0x3 mask.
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
            setData((VipCenterDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable VipCenterDialog Data) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipCenterDialog data = mData;
        BindingCommand dataConfirmCommand = null;
        BindingCommand dataCancelCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null data both commands stay null and are still passed to the adapter.
                if (data != null) {
                    // read data.cancelCommand
                    dataCancelCommand = data.cancelCommand;
                    // read data.confirmCommand
                    dataConfirmCommand = data.confirmCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                ViewBindingAdapter.onClick(this.mboundView2, dataConfirmCommand);
                ViewBindingAdapter.onClick(this.messageText, dataCancelCommand);
        }
    }
}
