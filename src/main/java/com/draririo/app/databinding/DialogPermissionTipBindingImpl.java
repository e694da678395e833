/*
 * Binds a PermissionTipDialog to the permission-tip layout. Only the title view is bound to data;
 * the four row views are located by id and exposed, but nothing is bound to them. The constructor
 * maps six slots, clears the title and root tags and calls invalidateAll. Each setModel marks bit
 * 0 and requests a rebind. executeBindings clears the flags under the lock and, when either bit
 * was set, passes the model's confirmCommand, or null when there is no model, to titleText as its
 * click command.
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
import com.draririo.app.ui.PermissionTipDialog;
import com.draririo.app.view.TypefaceTextView;

import binding.BindingCommand;

public class DialogPermissionTipBindingImpl extends DialogPermissionTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have no binding tag, so mapBindings finds them by id and places them in
        // slots 2 to 5.
        sViewsWithIds.put(R.id.location, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.sdcard, 4);
        sViewsWithIds.put(R.id.notification, 5);
    }
    @NonNull
    private final FrameLayout rootLayout;

    // bit 0: model changed, bit 1: full rebind requested
    private long dirtyFlags = -1L;
    public DialogPermissionTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root, 1 the tagged title, and 2 to 5 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPermissionTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 5 (notification) comes
        // before slots 3 and 4 (phone, sdcard).
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[1]
            , (TypefaceTextView) bindings[2]
            , (TypefaceTextView) bindings[5]
            , (TypefaceTextView) bindings[3]
            , (TypefaceTextView) bindings[4]
            );
        // Only the title and root had binding tags to clear; the id-mapped views keep their own
        // tags.
        this.titleText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces one full bind so the title gets its click command even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than OR-ing; since executeBindings tests both bits together,
                // dropping bit 0 here changes nothing.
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
        // Shares id 1 with notifyPropertyChanged in setModel; unknown ids return false.
        if (1 == variableId) {
            setModel((PermissionTipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PermissionTipDialog Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are notified after the flag is set; repeated calls before the next frame lead
        // to one executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are captured and zeroed together so a concurrent setModel sets fresh bits
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PermissionTipDialog model = this.model;
        BindingCommand modelConfirmCommand = null;
        // Example: binding, then setModel, leaves 0x3; 0x3 & 0x3 is nonzero, so confirmCommand is
        // read, or stays null for a null model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.confirmCommand
                    modelConfirmCommand = model.confirmCommand;
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.bindClickCommand(this.titleText, modelConfirmCommand);
        }
    }
}
