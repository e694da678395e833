/*
 * Wires a PrivacyDialog view model into the privacy dialog's views. The constructor locates a root
 * frame and the two texts. setViewModel and invalidateAll set dirty bits and request a rebind, and
 * executeBindings takes those bits under a lock and applies the view model's commands through
 * BindingAdapters. A null view model leaves both commands null, and null is what reaches the
 * adapters.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.ui.locator.dialog.PrivacyDialog;
import unnamed.BindingAdapters;
import binding.BindingCommand;

/**
 * Binds cancelCommand and agreeCommand to the two texts. Nothing observable is tracked, so only a
 * new view model or invalidateAll rebinds.
 */
public class DialogBindLocatorPrivacyBindingImpl extends DialogBindLocatorPrivacyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is looked up by id; all three are found by tag.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final FrameLayout frameLayout;

  public DialogBindLocatorPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: bindings[0] is the root frame, and bindings[1] and bindings[2] go to the parent
    // as firstText and secondText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public DialogBindLocatorPrivacyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.draririo.app.view.TypefaceTextView) bindings[1]
        , (com.draririo.app.view.TypefaceTextView) bindings[2]
        );
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    // The parent constructor has already stored the texts, so their tags can be cleared through
    // the inherited fields.
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any bits with 0x2, which still passes the 0x3 mask in executeBindings.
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
    // Only variable id 1, the view model, is accepted; other ids return false.
    if (1 == variableId) {
      setViewModel((PrivacyDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PrivacyDialog ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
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
      // Because the bits are copied and cleared inside the lock, a bit that another thread sets
      // during this pass is kept for the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PrivacyDialog viewModel = mViewModel;
    BindingCommand viewModelCancelCommand = null;
    BindingCommand viewModelAgreeCommand = null;

    // Either bit, 0x1 from setViewModel or 0x2 from invalidateAll, re-reads both commands.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.cancelCommand
          viewModelCancelCommand = viewModel.cancelCommand;
          // read viewModel.agreeCommand
          viewModelAgreeCommand = viewModel.agreeCommand;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // firstText gets cancelCommand and secondText gets agreeCommand, both through plain
      // bindCommand.
      BindingAdapters.bindCommand(this.firstText, viewModelCancelCommand);
      BindingAdapters.bindCommand(this.secondText, viewModelAgreeCommand);
    }
  }
  // dirty flag: 0x1L viewModel, 0x2L invalidateAll
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
