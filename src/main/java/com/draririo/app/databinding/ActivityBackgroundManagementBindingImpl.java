/*
 * Binds a BackgroundManagementViewModel to its layout by setting four click commands: autoStart,
 * finish, battery and openSettings. It has no observables: setViewModel sets bit 0, invalidateAll
 * sets bit 1, and executeBindings re-reads every command whenever either bit is set. The
 * constructor fills nine slots from the inflated tree, passes six views to the base class, keeps
 * the root and the images in slots 2 and 4, clears the bound views' tags and schedules the first
 * pass.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class ActivityBackgroundManagementBindingImpl extends ActivityBackgroundManagementBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 5 to 8, after the five bound slots, which matches the array
        // size of 9 given to mapBindings.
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

    public ActivityBackgroundManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityBackgroundManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, matching onFieldChange returning false. Slot 6 (R.id.desc) is passed
        // third as descText, and slot 5 (R.id.title) last as titleText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        // Only views with binding expressions have their tags cleared; the id-only slots are left
        // alone.
        this.iconImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.subText.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting mask, leaving bit 1 to drive one full first
                // pass.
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
        // Only id 7 is handled; any other id returns false. An object of the wrong type for id 7
        // throws ClassCastException at the cast.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.BackgroundManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.BackgroundManagementViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Example: setViewModel(vm) makes the mask 0x1. 0x1 & 0x3 is nonzero, so the next pass
            // reads vm's four commands and rebinds them all.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners that property id 7 changed, the same id that setVariable accepts.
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
            // Clearing under the lock means a setViewModel that runs during this pass sets bit 0
            // again and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.BackgroundManagementViewModel viewModel = this.viewModel;
        binding.BindingCommand viewModelBatteryCommand = null;
        binding.BindingCommand viewModelAutoStartCommand = null;
        binding.BindingCommand viewModelFinishCommand = null;
        binding.BindingCommand viewModelOpenSettingsCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the four locals stay null, and bindCommand receives null
                // for each view.
                if (viewModel != null) {
                    // read viewModel.batteryCommand
                    viewModelBatteryCommand = viewModel.batteryCommand;
                    // read viewModel.autoStartCommand
                    viewModelAutoStartCommand = viewModel.autoStartCommand;
                    // read viewModel.finishCommand
                    viewModelFinishCommand = viewModel.finishCommand;
                    // read viewModel.openSettingsCommand
                    viewModelOpenSettingsCommand = viewModel.openSettingsCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // autoStart goes to iconImage (slot 1), finish to slot 2, battery to slot 4 and
            // openSettings to subText (slot 3).
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.iconImage, viewModelAutoStartCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelFinishCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView4, viewModelBatteryCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.subText, viewModelOpenSettingsCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
