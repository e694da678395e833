/*
 * Binds the memory-not-check layout to a MemoryNotCheckViewModel by attaching four of the model's
 * BindingCommand fields to four views. The constructor finds the views in the inflated tree, then
 * invalidateAll marks everything dirty and schedules a pass. setViewModel sets a dirty bit and
 * also requests a rebind. executeBindings takes and clears mDirtyFlags under the object lock and,
 * when either low bit is set, hands each command to ViewBindingAdapter.bindCommand.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;

import binding.BindingCommand;

public class ActivityMemoryNotCheckBindingImpl extends ActivityMemoryNotCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id, not by binding tag; each id maps to its slot in the
        // bindings array, here slots 5 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.playview, 8);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.ImageView imageFirst;
    @NonNull
    private final android.widget.ImageView imageSecond;
    // 0x1: view model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityMemoryNotCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root frame, 1 to 4 are the tagged views used in bindings, and 5 to
        // 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMemoryNotCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields leaves onFieldChange with nothing to observe; the views are
        // positional, so their order must match the superclass constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        // The layout's binding tags are only needed while mapBindings locates the views, so each
        // mapped view's tag is reset to null afterwards.
        this.backImage.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.imageFirst = (android.widget.ImageView) bindings[2];
        this.imageFirst.setTag(null);
        this.imageSecond = (android.widget.ImageView) bindings[4];
        this.imageSecond.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // The initial -1 flags are replaced with 0x2, so the first pass still binds every command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops a pending 0x1, but 0x2 alone passes the 0x3
                // mask, so all four commands are rebound.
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
        if (7 == variableId) {
            // A value of another type fails this cast with ClassCastException; null passes and
            // clears the model.
            setViewModel((com.draririo.app.viewmodel.login.MemoryNotCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.MemoryNotCheckViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps an already queued 0x2, so a pending full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 7 that setVariable accepts, then schedules the pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because zero local fields are registered, so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setViewModel during this pass sets a fresh
        // bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.MemoryNotCheckViewModel viewModel = this.mViewModel;
        BindingCommand firstCommand = null;
        BindingCommand secondCommand = null;
        BindingCommand thirdCommand = null;
        BindingCommand fourthCommand = null;

        // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so this runs;
        // with a null model every command stays null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            thirdCommand = viewModel.thirdCommand;
            fourthCommand = viewModel.fourthCommand;
            firstCommand = viewModel.firstCommand;
            secondCommand = viewModel.secondCommand;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The pairing is by field, not ordinal: backImage gets fourthCommand, imageFirst
            // secondCommand, imageSecond thirdCommand and actionText firstCommand.
            ViewBindingAdapter.bindCommand(this.backImage, fourthCommand);
            ViewBindingAdapter.bindCommand(this.imageFirst, secondCommand);
            ViewBindingAdapter.bindCommand(this.imageSecond, thirdCommand);
            ViewBindingAdapter.bindCommand(this.actionText, firstCommand);
        }
    }
}
