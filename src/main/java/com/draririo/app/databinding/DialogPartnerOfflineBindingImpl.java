/*
 * Binds a PartnerOfflineDialog to the partner-offline layout. The constructor locates the views,
 * clears their tags and calls invalidateAll, so the first pass does a full bind even when no model
 * has been set. setModel and setVariable mark bit 0 and request a rebind. executeBindings then
 * takes and clears the flags under the lock and, if either bit was set, gives textSecondary the
 * model's confirmCommand as its click command, or null when there is no model.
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
import com.draririo.app.ui.main.dialog.PartnerOfflineDialog;
import com.draririo.app.view.TypefaceTextView;

import binding.BindingCommand;

public class DialogPartnerOfflineBindingImpl extends DialogPartnerOfflineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings uses this map to place the body view, which carries no binding tag, into
        // slot 2; the constructor makes that slot textPrimary.
        sViewsWithIds.put(R.id.body, 2);
    }
    @NonNull
    private final FrameLayout rootLayout;

    // bit 0: model changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    public DialogPartnerOfflineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: 0 is the root FrameLayout, 1 becomes textSecondary and 2 is the
        // body view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogPartnerOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[2]
            , (TypefaceTextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The tags mapBindings relied on are cleared, and setRootTag marks the root so the binding
        // can be looked up from that view later.
        this.rootLayout.setTag(null);
        this.textSecondary.setTag(null);
        setRootTag(root);
        // Without this, the views would stay unbound until setModel was first called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, which drops a pending bit 0; this does no harm
                // because executeBindings tests both bits with the same 0x3 mask.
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
        // Id 1 is the same property id that setModel notifies; any other id returns false so the
        // caller knows the variable is not part of this layout.
        if (1 == variableId) {
            setModel((PartnerOfflineDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PartnerOfflineDialog Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are told after the flag is set, and several calls before the next frame still
        // lead to a single executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setModel made while binding sets new
            // bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PartnerOfflineDialog model = this.model;
        BindingCommand modelConfirmCommand = null;
        // Example: after construction and one setModel the flags are 0x2 | 0x1 = 0x3, and 0x3 &
        // 0x3 is nonzero, so the command is read and rebound.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.confirmCommand
                    modelConfirmCommand = model.confirmCommand;
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.bindClickCommand(this.textSecondary, modelConfirmCommand);
        }
    }
}
