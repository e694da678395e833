/*
 * Concrete binding for activity_high_power that attaches four HighPowerViewModel commands to the
 * imageView field, two unnamed image views and the action text. The constructor maps the layout
 * into nine slots, keeps the views and calls invalidateAll. setViewModel sets bit 0x1, and
 * executeBindings clears the bits under the lock and rebinds all four commands whenever bit 0x1 or
 * 0x2 was set. No observable fields are watched, so replacing the model or invalidating is the
 * only way to rebind.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityHighPowerBindingImpl extends ActivityHighPowerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 are the title, description, container and player views, found by id alone;
        // slots 1 to 4 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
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

    public ActivityHighPowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in 0, the bound views in 1 to 4 and the id-only views in 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHighPowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes imageView, 7 containerLayout, 6 descText, 8 playerView, 3 actionText and
        // 5 titleText; local field count 0 matches onFieldChange, which tracks nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // The first rebind runs before any model is set, binding all four views with null
        // commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is enough because executeBindings tests mask 0x3, which covers it.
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
        // 7 is the variable id of the view model
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.HighPowerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.HighPowerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORed so a pending full rebind survives: 0x2 plus a new model gives 0x3.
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
        // Taking and clearing under the lock lets a concurrent setViewModel schedule a fresh
        // rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.HighPowerViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            BindingCommand thirdCommand = null;
            BindingCommand fourthCommand = null;
            BindingCommand firstCommand = null;
            BindingCommand secondCommand = null;

            if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all four commands null, and they are still passed on.
                if (viewModel != null) {
                    // read viewModel.thirdCommand
                    thirdCommand = viewModel.thirdCommand;
                    // read viewModel.fourthCommand
                    fourthCommand = viewModel.fourthCommand;
                    // read viewModel.firstCommand
                    firstCommand = viewModel.firstCommand;
                    // read viewModel.secondCommand
                    secondCommand = viewModel.secondCommand;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // The commands go to views out of name order: fourth to slot 1, second to slot 2,
                // third to slot 4 and first to slot 3 (actionText).
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.imageView, fourthCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, secondCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView4, thirdCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.actionText, firstCommand);
            }
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
