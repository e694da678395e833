/*
 * Connects the locked background page layout to its view model's four click commands. Setting the
 * view model sets bit 0x1, and the constructor's invalidateAll sets the full-rebind bit 0x2.
 * executeBindings takes and clears those bits under the object lock; when either bit is set, it
 * reads the four commands and attaches them to the background image, the action text and two image
 * views known only by slot. No observable field is watched, so only a new model or an invalidation
 * triggers another pass.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityLockedBackgroudPageBindingImpl extends ActivityLockedBackgroudPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These id-only views take slots 5 to 8, after the bound views in slots 0 to 4, and the
        // private constructor reads the same indexes.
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

    public ActivityLockedBackgroudPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 through 8, cover the five bound views and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityLockedBackgroudPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which reports no changes because nothing
        // observable is registered.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[7]
                , (com.draririo.app.view.TypefaceTextView) bindings[6]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
                , (com.draririo.app.view.TypefaceTextView) bindings[3]
                , (com.draririo.app.view.TypefaceTextView) bindings[5]
        );
        this.backgroundImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; both execution masks are 0x3, so a full pass rebinds the
            // same commands a model change would.
            mDirtyFlags = 2L;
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
        // Only id 7, the view model, is accepted; other ids return false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.LockedBackgroundPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.LockedBackgroundPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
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
        synchronized (this) {
            // Snapshotting then zeroing under the lock lets a model set during this pass schedule
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.draririo.app.viewmodel.login.LockedBackgroundPageViewModel viewModel = mViewModel;
        BindingCommand viewModelThirdCommand = null;
        BindingCommand viewModelFourthCommand = null;
        BindingCommand viewModelFirstCommand = null;
        BindingCommand viewModelSecondCommand = null;

        // With a null view model every command stays null, and null is what the click bindings
        // receive.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelThirdCommand = viewModel.thirdCommand;
                    viewModelFourthCommand = viewModel.fourthCommand;
                    viewModelFirstCommand = viewModel.firstCommand;
                    viewModelSecondCommand = viewModel.secondCommand;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four setOnClickCommand calls share the 0x3 guard, so the commands are always
            // replaced together.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.backgroundImage, viewModelFourthCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.mboundView2, viewModelSecondCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.mboundView4, viewModelThirdCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.actionText, viewModelFirstCommand);
        }
    }

    // dirty flag: 0x1 view model changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
