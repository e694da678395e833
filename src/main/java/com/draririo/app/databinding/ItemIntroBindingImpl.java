/*
 * Binds an IntroPageViewModel's image resource and title into the intro item's image and text
 * views. setViewModel and invalidateAll each set a bit in mDirtyFlags and request a rebind, and
 * executeBindings takes and clears those bits and pushes both values at once. The view model's
 * fields are read only during a rebind, so changing them later shows nothing until setViewModel or
 * invalidateAll runs again.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import image.ImageBindingAdapter;

public class ItemIntroBindingImpl extends ItemIntroBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is found by id; the three slots come from the layout's bound views.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.ImageView mboundView1;

  @NonNull
  private final com.draririo.app.view.TypefaceTextView mboundView2;

  /**
   * Bit 0x1 means a view model was set and 0x2 a full invalidation; the -1 start is replaced by
   * the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public ItemIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observables are tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 discards earlier bits; either bit passes the 0x3 mask, so every pass after
        // a change rebinds both views.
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
    // Only variable id 7 is accepted; any other id returns false and changes nothing.
    if (7 == variableId) {
      setViewModel((com.draririo.app.viewmodel.IntroPageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.draririo.app.viewmodel.IntroPageViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Setting null is allowed and, on the next pass, sends resource 0 and a null title to the
      // views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.draririo.app.viewmodel.IntroPageViewModel viewModel = this.viewModel;
    int viewModelImageRes = 0;
    java.lang.String viewModelTitle = null;

    // Both values stay at their defaults, 0 and null, when no view model is set.
    if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageRes
                    viewModelImageRes = viewModel.imageRes;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            // The resource id is passed as read, including 0 when there is no view model.
            ImageBindingAdapter.loadImageResource(this.mboundView1, viewModelImageRes, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
    }
  }
}
