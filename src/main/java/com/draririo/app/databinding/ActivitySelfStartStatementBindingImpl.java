/*
 * Binds the self-start-statement layout to a SelfStartStatementViewModel, making two of its
 * commands the click handlers of the action text and the image. Only the view-model reference is
 * tracked, through a two-bit dirty mask. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2,
 * and each requests a rebind. executeBindings then clears the mask and, if either bit was set,
 * rereads both commands and reattaches both handlers.
 */
package com.draririo.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.view.TypefaceTextView;

public class ActivitySelfStartStatementBindingImpl extends ActivitySelfStartStatementBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only title is found by id; slots 0 to 2 are the views whose tags the constructor clears.
    sViewsWithIds.put(R.id.title, 3);
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView2;

  /**
   * The all-ones start is replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivitySelfStartStatementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns a 4-slot view array that the private constructor unpacks by slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivitySelfStartStatementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes actionText, and slot 3, the view with id title, becomes titleText.
    super(bindingComponent, root, 0
        , (TypefaceTextView) bindings[1]
        , (TypefaceTextView) bindings[3]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    // Schedules the first pass so both click handlers are attached without waiting for a view
    // model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls inside the 0x3 mask, so this bit alone reattaches both handlers.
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
    // Only variable id 7 reaches setViewModel; any other id returns false.
    if (7 == variableId) {
      setViewModel((com.draririo.app.viewmodel.login.SelfStartStatementViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable com.draririo.app.viewmodel.login.SelfStartStatementViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so there is no local field to match and the result is false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets bits set during the pass trigger a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    binding.BindingCommand viewModelOnFirstCommand = null;
    binding.BindingCommand viewModelOnSecondCommand = null;
    com.draririo.app.viewmodel.login.SelfStartStatementViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null view model leaves both commands null, and they are passed on as null.
      if (viewModel != null) {
        // read viewModel.onFirstCommand
        viewModelOnFirstCommand = viewModel.onFirstCommand;
        // read viewModel.onSecondCommand
        viewModelOnSecondCommand = viewModel.onSecondCommand;
      }
    }
    // A view-model change (0x1) or an invalidation (0x2) both lead here; there is no separate bit
    // per command.
    if ((dirtyFlags & 0x3L) != 0) {
      // mboundView2 gets the second command and actionText, slot 1, the first.
      ViewBindingAdapter.onClickCommand(this.mboundView2, viewModelOnSecondCommand);
      ViewBindingAdapter.onClickCommand(this.actionText, viewModelOnFirstCommand);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidateAll
  flag mapping end*/
}
