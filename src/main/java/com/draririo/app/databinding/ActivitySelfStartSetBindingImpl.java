/*
 * Binds the self-start-set layout to a SelfStartSetViewModel, turning four of its commands into
 * click handlers on the logo image, the images in slots 2 and 4, and the subtitle text. Only the
 * view-model reference is tracked. setViewModel and invalidateAll each set a dirty bit and request
 * a rebind. executeBindings clears the bits and reattaches all four handlers together whenever
 * either bit was set. No observable field is watched, so a command replaced inside the view model
 * is not noticed until the next pass.
 */
package com.draririo.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.view.TypefaceTextView;

public class ActivitySelfStartSetBindingImpl extends ActivitySelfStartSetBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // title, desc, container and playview take slots 5 to 8, which the private constructor passes
    // on as titleText, descText, containerLayout and playerView.
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.desc, 6);
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.playview, 8);
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView2;

  @NonNull
  private final ImageView mboundView4;

  /**
   * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x2 before any pass
   * runs.
   */
  private long mDirtyFlags = -1L;

  public ActivitySelfStartSetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 9 slots: 0 to 4 are the views whose tags are cleared below, and 5 to 8 are
    // found through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivitySelfStartSetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, matching the empty switch in onFieldChange.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[7]
        , (TypefaceTextView) bindings[6]
        , (PlayerView) bindings[8]
        , (TypefaceTextView) bindings[3]
        , (TypefaceTextView) bindings[5]
    );
    this.logoImage.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Both checks in executeBindings use mask 0x3, so this bit alone reapplies every click
        // handler.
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
    // Only variable id 7 reaches setViewModel; other ids return false and leave the binding as it
    // is.
    if (7 == variableId) {
      setViewModel((com.draririo.app.viewmodel.login.SelfStartSetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.draririo.app.viewmodel.login.SelfStartSetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is ever registered through updateRegistration here, so there is no local field to
    // handle and the result is false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are copied and cleared under the lock so that a change arriving mid-pass schedules
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    binding.BindingCommand viewModelOnSecondCommand = null;
    binding.BindingCommand viewModelOnFourthCommand = null;
    binding.BindingCommand viewModelOnOpenSettingsCommand = null;
    binding.BindingCommand viewModelOnThirdCommand = null;
    com.draririo.app.viewmodel.login.SelfStartSetViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null view model all four commands stay null and are handed to the adapter as null.
      if (viewModel != null) {
        // read viewModel.onSecondCommand
        viewModelOnSecondCommand = viewModel.onSecondCommand;
        // read viewModel.onFourthCommand
        viewModelOnFourthCommand = viewModel.onFourthCommand;
        // read viewModel.onOpenSettingsCommand
        viewModelOnOpenSettingsCommand = viewModel.onOpenSettingsCommand;
        // read viewModel.onThirdCommand
        viewModelOnThirdCommand = viewModel.onThirdCommand;
      }
    }
    // Example: setViewModel sets 0x1, and 0x1 & 0x3 is nonzero, so all four handlers are replaced
    // together even if only one command differs.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.onClickCommand(this.logoImage, viewModelOnFourthCommand);
      ViewBindingAdapter.onClickCommand(this.mboundView2, viewModelOnThirdCommand);
      ViewBindingAdapter.onClickCommand(this.mboundView4, viewModelOnSecondCommand);
      ViewBindingAdapter.onClickCommand(this.subtitleText, viewModelOnOpenSettingsCommand);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidateAll
  flag mapping end*/
}
