/*
 * Wires a SignEverydayTipDialog's confirm and cancel commands onto the tip layout: confirmCommand
 * goes to the text view in slot 1, and cancelCommand goes to the private image view in slot 2. The
 * constructor maps three tagged views, hands slot 1 to the superclass as textView, and invalidates
 * everything, which schedules the first pass. setViewModel sets dirty bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits under a lock and re-attaches both click
 * commands whenever either bit was set.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.view.TypefaceTextView;

public class DialogSignEverydayTipBindingImpl extends DialogSignEverydayTipBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * There are no id lookups: every view in the three-slot array is found through its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView2;

  /**
   * All bits stay set until invalidateAll lowers the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public DialogSignEverydayTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 slots are the root LinearLayout at index 0, the text view at 1 and the image view at
    // 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogSignEverydayTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TypefaceTextView) bindings[1]
        );
    // Clears binding tags now that each tagged view is held in a field; all three views were found
    // by tag, so all three get cleared.
    this.textView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 passes the 0x3 check in executeBindings, so the first pass runs before any view model
      // is set.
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
    if (1 == variableId) {
      setViewModel((com.draririo.app.ui.SignEverydayTipDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.draririo.app.ui.SignEverydayTipDialog ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps a pending 0x2, so the flags become 0x3 and one pass covers both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were registered in the constructor, so no field change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing happen in one locked step, so a later setViewModel sets 0x1 again and
      // schedules another pass.
      mDirtyFlags = 0;
    }
    com.draririo.app.ui.SignEverydayTipDialog viewModel = mViewModel;
    binding.BindingCommand viewModelConfirmCommandOnClickCommand = null;
    binding.BindingCommand viewModelCancelCommandOnClickCommand = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // With no view model, both commands stay null and are still passed to the adapter.
      if (viewModel != null) {
        // read viewModel.confirmCommand
        viewModelConfirmCommandOnClickCommand = viewModel.confirmCommand;
        // read viewModel.cancelCommand
        viewModelCancelCommandOnClickCommand = viewModel.cancelCommand;
      }

      com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.textView, viewModelConfirmCommandOnClickCommand);
      com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView2, viewModelCancelCommandOnClickCommand);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
