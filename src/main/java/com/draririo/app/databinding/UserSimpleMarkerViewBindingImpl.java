/*
 * Concrete binding for the simple user marker: it fills the base class's view fields from the
 * array mapBindings builds and loads the avatar image from the bound MapUserEntity. setUserEntity
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and calls ImageLoader.loadAvatar when either bit is set.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

import unnamed.ImageLoader;

public class UserSimpleMarkerViewBindingImpl extends UserSimpleMarkerViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with IDs occupy array slots 2 through 9; slot 0 is the root, and slot 1, the
        // avatar, has no entry here.
        sViewsWithIds.put(R.id.big, 2);
        sViewsWithIds.put(R.id.marker_body, 3);
        sViewsWithIds.put(R.id.unread_zaimoji_count, 4);
        sViewsWithIds.put(R.id.speed_layout, 5);
        sViewsWithIds.put(R.id.speed, 6);
        sViewsWithIds.put(R.id.stop_time_layout, 7);
        sViewsWithIds.put(R.id.stop_time, 8);
        sViewsWithIds.put(R.id.small, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public UserSimpleMarkerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 10 covers slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public UserSimpleMarkerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.draririo.app.view.RoundImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.draririo.app.view.TypefaceTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            );
        // The avatar at slot 1 is found through its binding tag rather than an ID, and that tag is
        // cleared once the view is captured.
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind; even with bit 0x1 clear, executeBindings still
                // loads the avatar because it tests the mask 0x3.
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
        if (2 == variableId) {
            setUserEntity((com.draririo.app.entity.app.MapUserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserEntity(@Nullable com.draririo.app.entity.app.MapUserEntity UserEntity) {
        this.mUserEntity = UserEntity;
        synchronized(this) {
            // Bit 0x1 marks the user as changed; OR-ing it in keeps a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setUserEntity call made during
            // the load sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.entity.app.MapUserEntity userEntity = mUserEntity;
        // Example: after setUserEntity the flags are 0x1, and 0x1 & 0x3 = 0x1, so the avatar
        // loads; after a pass has cleared them, 0 & 0x3 = 0 and nothing happens. The user may be
        // null if it was never set and is passed on as is.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadAvatar(this.avatar, userEntity, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userEntity
    flag mapping end*/
}
