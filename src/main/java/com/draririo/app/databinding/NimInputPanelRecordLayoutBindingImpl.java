/*
 * Maps the recording panel's views into the binding fields and has nothing else to update. With no
 * variables and no observed fields, the dirty mask only tracks whether a binding pass is still
 * due. invalidateAll sets the mask to 0x1, hasPendingBindings reports true until executeBindings
 * runs, and executeBindings just clears it.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class NimInputPanelRecordLayoutBindingImpl extends NimInputPanelRecordLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id-carrying view gets a fixed slot from 1 to 5, and slot 0 holds the root layout,
        // which makes the six slots passed to mapBindings.
        sViewsWithIds.put(R.id.line_left, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.line_right, 3);
        sViewsWithIds.put(R.id.iv_record, 4);
        sViewsWithIds.put(R.id.tv_record, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NimInputPanelRecordLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NimInputPanelRecordLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order, so each cast picks its view by index:
        // the image at 4, the two plain views at 1 and 3, the chronometer at 2 and the label at 5.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.Chronometer) bindings[2]
                , (com.draririo.app.view.TypefaceTextView) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here before invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write to the views, so a pass only marks the binding as up to date.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
