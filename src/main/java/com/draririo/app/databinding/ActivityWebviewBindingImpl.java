/*
 * Implements the web view binding. The only value it binds is the view model's close command,
 * which becomes the click action of the back ImageView. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings clears those bits and reattaches the
 * click. The title, progress bar and web view are only located by id and handed to the base class;
 * nothing here writes to them.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.X5WebView;
import com.draririo.app.viewmodel.set.WebViewViewModel;

import binding.BindingCommand;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The three id-mapped views take slots 2 to 4, after the root (slot 0) and the back button
    // (slot 1).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.webView, 4);
  }

  @NonNull
  private final android.widget.FrameLayout container;

  @NonNull
  private final ImageView backButton;

  public ActivityWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing observable is registered, so onFieldChange never gets a slot to
    // handle.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[3]
        , (com.draririo.app.view.TypefaceTextView) bindings[2]
        , (com.draririo.app.view.X5WebView) bindings[4]
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.backButton = (ImageView) bindings[1];
    this.backButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full invalidation. executeBindings checks 0x3, so either this bit
        // or the view model bit 0x1 reattaches the click.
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
    // Id 7 is the view model; any other id returns false.
    if (7 == variableId) {
      setViewModel((com.draririo.app.viewmodel.set.WebViewViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.draririo.app.viewmodel.set.WebViewViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change report falls through and returns false, so no rebind
    // follows.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps any later setViewModel bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.draririo.app.viewmodel.set.WebViewViewModel viewModel = this.viewModel;
    BindingCommand viewModelCloseCommand = null;

    // With a null view model the command stays null and the back button is bound to null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          // read viewModel.closeCommand
          viewModelCloseCommand = viewModel.closeCommand;
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.backButton, viewModelCloseCommand);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
