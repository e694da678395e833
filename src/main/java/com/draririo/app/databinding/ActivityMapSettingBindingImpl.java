/*
 * Binds the map settings screen's three clickable views to commands from MapSettingViewModel,
 * using a two-bit dirty mask. setViewModel marks 0x1 and invalidateAll marks 0x2. Either bit makes
 * executeBindings read the three commands and pass them to the app's ViewBindingAdapter. No
 * observable fields are registered, so the commands are re-read only when the view model is
 * replaced or everything is invalidated.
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
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.MapSettingViewModel;

import binding.BindingCommand;

public class ActivityMapSettingBindingImpl extends ActivityMapSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title view has an id but no binding expression, so this entry makes mapBindings put
        // it in slot 4 of the five-slot array. The constructor then hands it to the superclass.
        sViewsWithIds.put(R.id.title, 4);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView iconImage;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 0x2
     * before any binding pass runs.
     */
    private long dirtyFlags = -1L;
    /**
     * flag mapping
     *   flag 0 (0x1L): viewModel
     *   flag 1 (0x2L): null
     * flag mapping end*/
    public ActivityMapSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMapSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypefaceTextView) bindings[4], (TypefaceTextView) bindings[1], (TypefaceTextView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // Queues the first pass with only 0x2 set. Views get bound even before a view model
        // exists, and with a null view model all three commands are bound as null.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setViewModel call during a pass sets a fresh
        // bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        binding.BindingCommand viewModelOpenMapCommand = null;
        binding.BindingCommand viewModelFinishCommand = null;
        com.draririo.app.viewmodel.set.MapSettingViewModel viewModel = mViewModel;
        binding.BindingCommand viewModelOpenLocationCommand = null;

        // 0x3 covers both the view-model bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.openMapCommand
                    viewModelOpenMapCommand = viewModel.openMapCommand;
                    // read viewModel.finishCommand
                    viewModelFinishCommand = viewModel.finishCommand;
                    // read viewModel.openLocationCommand
                    viewModelOpenLocationCommand = viewModel.openLocationCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.iconImage, viewModelFinishCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommandWithFlag(this.subtitleText, viewModelOpenMapCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommandWithFlag(this.summaryText, viewModelOpenLocationCommand, false);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. The 0x3 masks still include
            // 0x2, so the current view model is read anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and it is the same id setViewModel announces. Any other
        // id returns false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.MapSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.MapSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
