/*
 * Wires the exact alarm layout's clickable views to three commands from ExactAlarmOptViewModel. It
 * registers no observables, so the only dirty bits are 0x1 when the view model is replaced and 0x2
 * for a full rebind. Every executeBindings pass re-reads and re-binds all commands together, and a
 * null view model binds null to every view.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityExactAlarmOptBindingImpl extends ActivityExactAlarmOptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title is slot 5 of the six that mapBindings fills; slots 0 to 4 hold the root frame,
        // the icon, an image view, the subtitle and another image view.
        sViewsWithIds.put(R.id.title, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    private long mDirtyFlags = -1L;
    public ActivityExactAlarmOptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityExactAlarmOptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here observes a changing value, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so commands are bound on the first pass even before a view
        // model is set.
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
        // Only id 7 maps to the view model; setViewModel reports the same id to property
        // listeners.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.ExactAlarmOptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.ExactAlarmOptViewModel viewModel) {
        // Stored before the bit is set so the requested rebind reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this layout registers no observed fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock so a view model set during the pass
            // triggers another one.
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.ExactAlarmOptViewModel viewModel = this.viewModel;
        binding.BindingCommand viewModelFirstCommand = null;
        binding.BindingCommand viewModelSecondCommand = null;
        binding.BindingCommand viewModelThirdCommand = null;

        // 0x3 covers both possible bits, so any pending pass reads all three commands.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.thirdCommand
                    viewModelThirdCommand = viewModel.thirdCommand;
                    // read viewModel.firstCommand
                    viewModelFirstCommand = viewModel.firstCommand;
                    // read viewModel.secondCommand
                    viewModelSecondCommand = viewModel.secondCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // iconView and subtitleView both get firstCommand, so tapping either runs the same
            // command.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.iconView, viewModelFirstCommand);
            // The image views at slots 2 and 4 receive the second and third commands.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelSecondCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView4, viewModelThirdCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.subtitleView, viewModelFirstCommand);
        }
    }
}
