/*
 * Binds the locked-clear-app screen layout to a LockedClearAppViewModel by attaching four of the
 * view model's commands to four clickable views. The static table and the public constructor
 * gather nine views into a bindings array: tagged views fill the low slots and id-only views fill
 * the slots listed in sViewsWithIds. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits and passes the commands to
 * the views. The view model has no observed fields here, so onFieldChange returns false for every
 * call.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class ActivityLockedClearAppBindingImpl extends ActivityLockedClearAppBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression are placed at fixed slots 5 to 8 of the
        // bindings array.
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

    public ActivityLockedClearAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 slots, one for each indexed view, and the private
        // constructor casts each slot to its concrete view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLockedClearAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observable local fields this binding registers, so no property of the
        // view model is watched for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        // Clearing the tags after mapping removes the binding markers that the views carried
        // during the lookup.
        this.backgroundImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings pass runs even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x2 alone is enough: executeBindings tests 0x3,
                // so either bit causes a full rebind.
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
        // 7 is the variable id for viewModel; any other id returns false, so the caller knows the
        // variable was not applied.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.LockedClearAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.LockedClearAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records that the view model changed; the rebind is requested only after the
            // lock is released.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.LockedClearAppViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.fourthCommand
            binding.BindingCommand viewModelFourthCommand = null;
            // read viewModel.thirdCommand
            binding.BindingCommand viewModelThirdCommand = null;
            // read viewModel.secondCommand
            binding.BindingCommand viewModelSecondCommand = null;
            // read viewModel.firstCommand
            binding.BindingCommand viewModelFirstCommand = null;

            if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model all four commands stay null and are still handed to
                // bindCommand, so each view receives a null command.
                if (viewModel != null) {
                    // read viewModel.fourthCommand
                    viewModelFourthCommand = viewModel.fourthCommand;
                    // read viewModel.thirdCommand
                    viewModelThirdCommand = viewModel.thirdCommand;
                    // read viewModel.secondCommand
                    viewModelSecondCommand = viewModel.secondCommand;
                    // read viewModel.firstCommand
                    viewModelFirstCommand = viewModel.firstCommand;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // The pairing is fixed by slot: backgroundImage takes fourthCommand, view 2 takes
                // secondCommand, view 4 takes thirdCommand and actionText takes firstCommand.
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.backgroundImage, viewModelFourthCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelSecondCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView4, viewModelThirdCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.actionText, viewModelFirstCommand);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
