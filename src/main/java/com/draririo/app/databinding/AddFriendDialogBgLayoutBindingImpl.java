/*
 * Implements the dialog background binding, which has no expressions. It maps the root FrameLayout
 * to slot 0 and the two text views to slots 1 and 2 by id, and its executeBindings only clears the
 * dirty flags. When the VIP center binding includes it, that parent invalidates, queries and
 * executes it as a child.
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
import com.draririo.app.view.TypefaceTextView;

public class AddFriendDialogBgLayoutBindingImpl extends AddFriendDialogBgLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_invite_code, 1);
    sViewsWithIds.put(R.id.tv_invite_day, 2);
  }

  public AddFriendDialogBgLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AddFriendDialogBgLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (com.draririo.app.view.TypefaceTextView) bindings[1]
        , (com.draririo.app.view.TypefaceTextView) bindings[2]
        );
    // Only the root carries a binding tag. The two text views were found by id, so they have no
    // tag to clear.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the single full-invalidation bit; nothing reads it except hasPendingBindings.
        mDirtyFlags = 0x1L;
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
      // Returns true for every id, including ids this layout does not declare, and stores nothing.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on a variable, so a pass only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
