/*
 * Implements the self-marker binding by mapping four views from the layout. setUser stores a
 * UserEntity, sets dirty bit 0x1, notifies property 2 and requests a rebind. executeBindings
 * snapshots and clears the flags under the lock, reads the user's head image when bit 0x1 or 0x2
 * is set, and passes it to ImageLoader for avatarImage. bigContainer and smallContainer are mapped
 * but never written here.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.view.RoundImageView;

import unnamed.ImageLoader;

public class SelfMarkerViewBindingImpl extends SelfMarkerViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.big, 2);
        sViewsWithIds.put(R.id.small, 3);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public SelfMarkerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 is the avatar image, and 2 and 3 are the
        // containers found by R.id.big and R.id.small.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SelfMarkerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (RoundImageView) bindings[1]
            , (FrameLayout) bindings[3]
            );
        // Clears the tags on the avatar and root views once they have been mapped into fields.
        this.avatarImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Id 2 is the only variable this binding accepts, and it is the same id that setUser
        // passes to notifyPropertyChanged.
        if (2 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable UserEntity User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing in one synchronized block means a setUser arriving during the
            // view update sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userHeadimg = null;
        UserEntity user = this.user;

        // Example: after setUser alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the image
        // reloads. After invalidateAll it is 0x2, which also passes. When it is 0, nothing is
        // read. A null user leaves userHeadimg null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.headimg
                    userHeadimg = user.getHeadimg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadImage(this.avatarImage, userHeadimg, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
