/*
 * Concrete binding for activity_base. It maps one view from the root and keeps a dirty-flag word.
 * The layout has no variables or observed fields, so a binding pass only clears that word.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityBaseBindingImpl extends ActivityBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, so a pass is pending from the moment of construction; invalidateAll
   * uses only bit 0x1 here.
   */
  private long mDirtyFlags = -1L;

  public ActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps one slot with no included layouts and no id-only views, so bindings[0] is the only
    // entry and becomes container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
    );
    // Clears the binding tag that mapBindings used to find the view, now that the view has been
    // captured.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a pass does, so hasPendingBindings reports false after the first
      // pass until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
