/*
 * Binds the invite-users popup layout by mapping the inflated tree into a root LinearLayout and
 * the invite_container view, keeping an InviteUsersPopup reference and tracking pending work in a
 * dirty-flag word. The constructor maps the views, clears the root tag, registers the binding on
 * the root and calls invalidateAll, which marks it dirty and requests a rebind. executeBindings
 * writes nothing to any view, so a rebind only resets the flags.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import app.invite.InviteUsersPopup;

public class PopupwindowInviteUsersBindingImpl extends PopupwindowInviteUsersBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array is filled by looking up R.id.invite_container, while slot 0
        // is the root.
        sViewsWithIds.put(R.id.invite_container, 1);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public PopupwindowInviteUsersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates two binding slots, covering the root at index 0 and the id-mapped view at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PopupwindowInviteUsersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. It replaces the all-ones initial value, so
                // hasPendingBindings reports true until executeBindings runs.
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
        // Only variable id 6 is accepted. Any other id returns false, so the caller knows this
        // binding has no such variable.
        if (6 == variableId) {
            setPopup((InviteUsersPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopup(@Nullable InviteUsersPopup Popup) {
        this.mPopup = Popup;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
