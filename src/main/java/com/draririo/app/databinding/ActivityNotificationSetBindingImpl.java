/*
 * Attaches four click commands from a NotificationSetViewModel to topImage, two unnamed image
 * views and descriptionText. mapBindings fills a nine-slot array: six views go to the superclass,
 * three stay here, and the constructor ends by marking all bindings dirty. setViewModel records a
 * change with bit 0 and requests a rebind. executeBindings copies and clears the flags under
 * synchronized(this), then re-attaches all four commands whenever either known bit was set.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingCommand;
import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.viewmodel.login.NotificationSetViewModel;

public class ActivityNotificationSetBindingImpl extends ActivityNotificationSetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id, not by tag, and go into slots 5 to 8. Slots 0 to 4 are
        // filled from binding tags.
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.playview, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ActivityNotificationSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed because playview is placed at index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives topImage from slot 1, containerLayout from 7, descText from 6,
        // playerView from 8, descriptionText from 3 and titleText from 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        // The tags cleared here are the markers mapBindings used to find these views. The id-found
        // views keep their tags.
        this.topImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so any pending bit 0 is folded into bit 1, which
                // rebinds everything anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero value, including the all-ones start value, means a pass is still owed.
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
        // Only id 7 is handled; it is cast to NotificationSetViewModel. Unknown ids return false
        // with state unchanged.
        if (7 == variableId) {
            setViewModel((NotificationSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationSetViewModel ViewModel) {
        // Writing the field before raising the bit ensures the scheduled pass sees this model.
        // notifyPropertyChanged(7) reports the change to anyone observing the binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock lets a setViewModel during this pass raise
        // a bit for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.draririo.app.viewmodel.login.NotificationSetViewModel viewModel = this.mViewModel;
        BindingCommand viewModelFourthCommand = null;
        BindingCommand viewModelSecondCommand = null;
        BindingCommand viewModelThirdCommand = null;
        BindingCommand viewModelFirstCommand = null;
        // For example, flags of 0x1 (model set) or 0x2 (invalidated) both give a nonzero result
        // with 0x3. Flags of 0 skip the block and leave the listeners as they were.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelThirdCommand = viewModel.thirdCommand;
                    viewModelFourthCommand = viewModel.fourthCommand;
                    viewModelFirstCommand = viewModel.firstCommand;
                    viewModelSecondCommand = viewModel.secondCommand;
                }

                // topImage gets fourthCommand, the two kept image views get secondCommand and
                // thirdCommand, and descriptionText gets firstCommand. With a null model, all four
                // receive null.
                ViewBindingAdapter.onClickCommand(this.topImage, viewModelFourthCommand);
                ViewBindingAdapter.onClickCommand(this.mboundView2, viewModelSecondCommand);
                ViewBindingAdapter.onClickCommand(this.mboundView4, viewModelThirdCommand);
                ViewBindingAdapter.onClickCommand(this.descriptionText, viewModelFirstCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
