/*
 * Connects the four BindingCommand fields of a BatteryOptViewModel to click handlers on four
 * views. setViewModel and invalidateAll set bits in mDirtyFlags and call requestRebind.
 * executeBindings then takes and clears those bits under the lock and, if either bit was set,
 * hands the commands to ViewBindingAdapter.onClickCommand.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.viewmodel.login.BatteryOptViewModel;

import binding.BindingCommand;

public class ActivityBatteryOptBindingImpl extends ActivityBatteryOptBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Puts the views found only by id in slots 5 to 8, after the tagged slots; slot 8 is
    // R.id.playview, which the parent receives as player.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.desc, 6);
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.playview, 8);
  }
  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  private final ImageView thumbnail;
  @NonNull
  private final ImageView playIcon;

  /**
   * Bit 0x1 marks a view model change and bit 0x2 a full invalidation; the starting value of -1
   * sets both.
   */
  private long mDirtyFlags = -1L;

  public ActivityBatteryOptBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: 0 to 4 hold tagged views, with 0 being the root FrameLayout, and 5 to 8 hold the
    // entries of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityBatteryOptBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[7]
        , (com.draririo.app.view.TypefaceTextView) bindings[6]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
        , (com.draririo.app.view.TypefaceTextView) bindings[3]
        , (com.draririo.app.view.TypefaceTextView) bindings[5]
        );
    // Tagged views have their binding tags cleared once they are captured; the views found only by
    // id are left as they are.
    this.icon.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.thumbnail = (android.widget.ImageView) bindings[2];
    this.thumbnail.setTag(null);
    this.playIcon = (android.widget.ImageView) bindings[4];
    this.playIcon.setTag(null);
    this.optimizeText.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the click adapters run even if no view model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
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
    // variable id 7 is the view model
    if (7 == variableId) {
      setViewModel((com.draririo.app.viewmodel.login.BatteryOptViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BatteryOptViewModel ViewModel) {
    this.viewModel = ViewModel;
    // Sets only bit 0x1; a bit 0x2 still pending from invalidateAll is kept until the next pass.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the flags together, so a change arriving during the pass sets fresh bits
    // and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BatteryOptViewModel viewModel = this.viewModel;
    BindingCommand viewModelSettingsCommand = null;
    BindingCommand viewModelFinishCommand = null;
    BindingCommand viewModelOptimizeCommand = null;
    BindingCommand viewModelIgnoreCommand = null;

    // The mask covers both bits: flags of 0x1 after setViewModel give 0x1 & 0x3 = 1, and 0x2 after
    // invalidateAll gives 2, so either case rebinds all four clicks.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null view model, all four commands stay null and null is passed to each adapter
      // call.
      if (viewModel != null) {
        viewModelSettingsCommand = viewModel.settingsCommand;
        viewModelFinishCommand = viewModel.finishCommand;
        viewModelOptimizeCommand = viewModel.optimizeCommand;
        viewModelIgnoreCommand = viewModel.ignoreCommand;
      }

      // Mapping: icon gets finishCommand, thumbnail gets ignoreCommand, playIcon gets
      // settingsCommand and optimizeText gets optimizeCommand.
      ViewBindingAdapter.onClickCommand(this.icon, viewModelFinishCommand);
      ViewBindingAdapter.onClickCommand(this.thumbnail, viewModelIgnoreCommand);
      ViewBindingAdapter.onClickCommand(this.playIcon, viewModelSettingsCommand);
      ViewBindingAdapter.onClickCommand(this.optimizeText, viewModelOptimizeCommand);
    }
  }
}
