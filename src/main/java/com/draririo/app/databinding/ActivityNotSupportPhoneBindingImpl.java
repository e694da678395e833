/*
 * Ties the activity_not_support_phone views to a NotSupportPhoneViewModel by attaching its
 * firstCommand as the click handler of actionView. The constructor fills a four-slot view array,
 * passes three views to the superclass, keeps the root frame and marks the binding dirty.
 * setViewModel raises bit 0 and schedules a rebind. executeBindings then snapshots and clears the
 * bits under synchronized(this) before re-attaching the command.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingCommand;
import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.viewmodel.login.NotSupportPhoneViewModel;

public class ActivityNotSupportPhoneBindingImpl extends ActivityNotSupportPhoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // title and desc are found by id into slots 2 and 3. Slots 0 and 1 hold the root frame and
        // the tagged actionView.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.desc, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityNotSupportPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers slot indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNotSupportPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass parameters: descriptionView from slot 3, actionView
        // from slot 1 and titleView from slot 2.
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the two views found by tag have their markers cleared; the views found by id are
        // left as they are.
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 1, which the 0x3 mask in executeBindings treats like a model
                // change.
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
        // Id 7 is the same id passed to notifyPropertyChanged in setViewModel. Any other id
        // returns false without changing state.
        if (7 == variableId) {
            setViewModel((NotSupportPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotSupportPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so this always reports
        // no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.draririo.app.viewmodel.login.NotSupportPhoneViewModel viewModel = mViewModel;
        BindingCommand viewModelFirstCommand = null;
        // Either bit triggers the block. A null model leaves the command null, and that null is
        // still handed to the adapter for actionView.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelFirstCommand = viewModel.firstCommand;
                }

                ViewBindingAdapter.onClickCommand(this.actionView, viewModelFirstCommand);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
