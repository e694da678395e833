/*
 * Binds a ScoreDialog to the score layout and wires three click targets. The constructor maps five
 * slots, keeps a private bodyText that the base class does not expose, clears the tags of the
 * bound views and calls invalidateAll. setModel marks bit 0 and schedules a rebind.
 * executeBindings swaps the flags to zero and, if either bit was set, reads the model's later,
 * feedback and market commands, each null without a model. It then binds them to bodyText,
 * scoreText and actionText in one pass.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.ui.main.dialog.ScoreDialog;
import com.draririo.app.view.TypefaceTextView;

import binding.BindingCommand;

public class DialogScoreBindingImpl extends DialogScoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The body view has no binding tag, so mapBindings places it in slot 4 by id; the
        // constructor makes that slot titleText.
        sViewsWithIds.put(R.id.body, 4);
    }
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Held only here, not in the base class, so code outside this class reaches this view only
     * through the view tree.
     */
    @NonNull
    private final TypefaceTextView bodyText;

    // bit 0: model changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    public DialogScoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 score, 2 action, 3 bodyText and 4 the body view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogScoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[4]
            , (TypefaceTextView) bindings[1]
            , (TypefaceTextView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText = (TypefaceTextView) bindings[3];
        // The views that take commands had binding tags for mapBindings, and those tags are
        // cleared once they are captured.
        this.bodyText.setTag(null);
        this.scoreText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Applies all three commands, as nulls, before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags; losing a pending bit 0 is harmless because the same 0x3 mask
                // covers both bits.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the property notified by setModel; any other id returns false.
        if (1 == variableId) {
            setModel((ScoreDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ScoreDialog Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The flag is set first so the scheduled pass sees the change; several setModel calls
        // before the next frame still bind once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a setModel made during the bind
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScoreDialog model = this.model;
        BindingCommand modelMarketCommand = null;
        BindingCommand modelFeedbackCommand = null;
        BindingCommand modelLaterCommand = null;
        // Example: a fresh binding holds 0x2; 0x2 & 0x3 = 0x2 is nonzero, so all three commands
        // are read, and stay null if no model is set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.feedbackCommand
                    modelFeedbackCommand = model.feedbackCommand;
                    // read model.marketCommand
                    modelMarketCommand = model.marketCommand;
                    // read model.laterCommand
                    modelLaterCommand = model.laterCommand;
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bodyText goes through bindCommand with an extra false argument, while the other two
            // go through bindClickCommand.
            ViewBindingAdapter.bindCommand(this.bodyText, modelLaterCommand, false);
            ViewBindingAdapter.bindClickCommand(this.scoreText, modelFeedbackCommand);
            ViewBindingAdapter.bindClickCommand(this.actionText, modelMarketCommand);
        }
    }
}
