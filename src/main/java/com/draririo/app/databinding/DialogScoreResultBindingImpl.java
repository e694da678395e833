/*
 * Connects a ScoreResultDialog model to its dialog layout. The public constructor collects the
 * layout's views into a four-slot array, hands three of them to the superclass by position, and
 * calls invalidateAll so a first binding pass is scheduled. setModel or setVariable store the
 * model, set bit 0x1 in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits under the same lock and, if bit 0x1 or 0x2 was set, attaches the model's
 * negativeCommand to scoreText and its positiveCommand to hintText. No fields inside the model are
 * observed, so changes there show up only after another setModel or invalidateAll.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

public class DialogScoreResultBindingImpl extends DialogScoreResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 3 of the bindings array is filled by looking up R.id.body, slots 0 to 2 come from
        // the layout's binding tags, and no included layouts are used.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogScoreResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 4 entries: index 0 is the root,
        // 1 and 2 are the tagged views, and 3 is the view with id body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogScoreResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The three views go to the superclass constructor by position, in slot order 3, 1, 2. The
        // local field count of 0 registers no observable fields, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (TypefaceTextView) bindings[3]
                , (TypefaceTextView) bindings[1]
                , (TypefaceTextView) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only views found by binding tag have the tag cleared; the view in slot 3 was found by id
        // and keeps its tag.
        this.mboundView0.setTag(null);
        this.scoreText.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 passes the 0x3 test in executeBindings even when no model has been set, so
            // the first pass calls onClickCommand with null commands.
            mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller knows it was not handled.
        if (1 == variableId) {
            setModel((com.draririo.app.view.ScoreResultDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.draririo.app.view.ScoreResultDialog Model) {
        this.model = Model;
        synchronized (this) {
            // ORing keeps a pending 0x2 from invalidateAll: right after construction the flags are
            // 0x2, this makes them 0x3, and one executeBindings serves both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Reading and clearing under the lock means a setModel arriving after this point sets
            // 0x1 again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.view.ScoreResultDialog Model = model;
        binding.BindingCommand modelNegativeCommandOnClickCommand = null;
        binding.BindingCommand modelPositiveCommandOnClickCommand = null;

        // With only two flags, 0x3 covers every dirty state, so any pending change re-wires both
        // click listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Model != null) {
                    // read Model.negativeCommand
                    modelNegativeCommandOnClickCommand = Model.negativeCommand;
                    // read Model.positiveCommand
                    modelPositiveCommandOnClickCommand = Model.positiveCommand;
                }

                // The negative command goes on scoreText and the positive one on hintText; when
                // Model is null, both calls receive null.
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.scoreText, modelNegativeCommandOnClickCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.hintText, modelPositiveCommandOnClickCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
