/*
 * Loads an InviteUserEntity's head image into the invite item's avatar. setInviteUser and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits under the lock and passes the headimg value to ImageBindingAdapter.loadImageUrl.
 * The user object is not observed, so later edits to it show only after another setInviteUser or
 * invalidateAll.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import image.ImageBindingAdapter;

public class ItemInviteUserBindingImpl extends ItemInviteUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is found by id; the only slot is the root.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;
  public ItemInviteUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, because the layout's root view is itself the avatar image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemInviteUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, matching onFieldChange returning false.
    super(bindingComponent, root, 0
      , (com.draririo.app.view.rclayout.RCImageView) bindings[0]
      );
    this.avatarImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and 0x1 a new user; the 0x3 mask in executeBindings
        // accepts either.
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
    // Only variable id 2, the id this binding reports in notifyPropertyChanged, is accepted; any
    // other returns false.
    if (2 == variableId) {
      setInviteUser((com.draririo.app.entity.app.UserEntity.InviteUserEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInviteUser(@Nullable com.draririo.app.entity.app.UserEntity.InviteUserEntity InviteUser) {
    this.inviteUser = InviteUser;
    synchronized(this) {
      // A null user is accepted and leads to a null URL being passed to the image loader.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so field changes never arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String inviteUserHeadimg = null;
    com.draririo.app.entity.app.UserEntity.InviteUserEntity inviteUser = this.inviteUser;

    if ((dirtyFlags & 0x3L) != 0) {



                if (inviteUser != null) {
                    // read inviteUser.headimg
                    inviteUserHeadimg = inviteUser.getHeadimg();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // When no user is set, inviteUserHeadimg stays null and that null is what the loader
        // receives.
        ImageBindingAdapter.loadImageUrl(this.avatarImage, inviteUserHeadimg, 0);
    }
  }
}
