/*
 * Wires the nine BindingCommand fields of a BuyMemberViewModel to click handlers on nine views:
 * four held privately here and five public ones from the parent. setViewModel and invalidateAll
 * set bits in mDirtyFlags and call requestRebind. executeBindings swaps the bits to zero under the
 * lock and, if bit 0x1 or 0x2 was set, rereads every command and reattaches every handler. Views
 * that have ids but take no expressions are placed through sViewsWithIds and are only captured.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.viewmodel.set.BuyMemberViewModel;

import binding.BindingCommand;

public class ActivityBuyMemberBindingImpl extends ActivityBuyMemberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Places the nineteen views found only by id in slots 10 to 28, after the ten tagged slots 0
    // to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_member_tab, 10);
    sViewsWithIds.put(R.id.v_member_desc_content, 11);
    sViewsWithIds.put(R.id.tv_view_location_on_time, 12);
    sViewsWithIds.put(R.id.tv_set_three_location_reminder, 13);
    sViewsWithIds.put(R.id.tv_send_face_emoji, 14);
    sViewsWithIds.put(R.id.tv_chat, 15);
    sViewsWithIds.put(R.id.tv_bind_locator, 16);
    sViewsWithIds.put(R.id.tv_clean_ad, 17);
    sViewsWithIds.put(R.id.tv_view_friend_history_location, 18);
    sViewsWithIds.put(R.id.tv_set_twenty_location_reminder, 19);
    sViewsWithIds.put(R.id.tv_view_friend_net_status, 20);
    sViewsWithIds.put(R.id.tv_view_friend_phone_model, 21);
    sViewsWithIds.put(R.id.tv_setting_view, 22);
    sViewsWithIds.put(R.id.tv_stealth, 23);
    sViewsWithIds.put(R.id.tv_read_status, 24);
    sViewsWithIds.put(R.id.tv_auto_renewal, 25);
    sViewsWithIds.put(R.id.v_member_comb, 26);
    sViewsWithIds.put(R.id.tv_buy_member_protocol, 27);
    sViewsWithIds.put(R.id.v_pay_single, 28);
  }
  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  private final ImageView avatarImage;
  @NonNull
  private final ImageView iconImage;
  @NonNull
  private final LinearLayout descLayout;
  @NonNull
  private final LinearLayout payLayout;

  /**
   * Bit 0x1 marks a view model change and 0x2 a full invalidation; -1 sets both, so the first pass
   * always binds.
   */
  private long mDirtyFlags = -1L;

  public ActivityBuyMemberBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twenty-nine slots: 0 to 9 for tagged views, with 0 being the root FrameLayout, and 10 to 28
    // for the entries of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private ActivityBuyMemberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads a fixed slot; for example, topActionText comes from tagged slot 2, while
    // tvAutoRenewal comes from slot 25, which sViewsWithIds gave to R.id.tv_auto_renewal.
    super(bindingComponent, root, 0
        , (com.draririo.app.view.TypefaceTextView) bindings[25]
        , (com.draririo.app.view.TypefaceTextView) bindings[16]
        , (android.widget.TextView) bindings[27]
        , (com.draririo.app.view.TypefaceTextView) bindings[15]
        , (com.draririo.app.view.TypefaceTextView) bindings[17]
        , (com.draririo.app.view.TypefaceTextView) bindings[2]
        , (com.draririo.app.view.TypefaceTextView) bindings[24]
        , (com.draririo.app.view.TypefaceTextView) bindings[14]
        , (com.draririo.app.view.TypefaceTextView) bindings[13]
        , (com.draririo.app.view.TypefaceTextView) bindings[19]
        , (com.draririo.app.view.TypefaceTextView) bindings[22]
        , (com.draririo.app.view.TypefaceTextView) bindings[23]
        , (com.draririo.app.view.TypefaceTextView) bindings[18]
        , (com.draririo.app.view.TypefaceTextView) bindings[20]
        , (com.draririo.app.view.TypefaceTextView) bindings[21]
        , (com.draririo.app.view.TypefaceTextView) bindings[12]
        , (com.draririo.app.view.TypefaceTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[5]
        );
    // Slots 0 to 9 held binding tags, and each view's tag is cleared once it is captured, whether
    // the view is kept privately here or in a public field of the parent.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatarImage = (android.widget.ImageView) bindings[1];
    this.avatarImage.setTag(null);
    this.iconImage = (android.widget.ImageView) bindings[6];
    this.iconImage.setTag(null);
    this.descLayout = (android.widget.LinearLayout) bindings[8];
    this.descLayout.setTag(null);
    this.payLayout = (android.widget.LinearLayout) bindings[9];
    this.payLayout.setTag(null);
    this.topActionText.setTag(null);
    this.actionText.setTag(null);
    this.actionLayout.setTag(null);
    this.payRelativeLayout.setTag(null);
    this.bottomLayout.setTag(null);
    setRootTag(root);
    // Queues the first pass, so every click adapter runs once, with null commands if no view model
    // has been set yet.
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
      setViewModel((com.draririo.app.viewmodel.set.BuyMemberViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BuyMemberViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Only bit 0x1 is set; a bit 0x2 left by invalidateAll survives until the next pass.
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
    // Reading and zeroing the flags in one locked step means a change made during the pass sets
    // fresh bits and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BuyMemberViewModel viewModel = this.viewModel;
    BindingCommand viewModelThirdCommand = null;
    BindingCommand viewModelEighthCommand = null;
    BindingCommand viewModelSeventhCommand = null;
    BindingCommand viewModelNinthCommand = null;
    BindingCommand viewModelFirstCommand = null;
    BindingCommand viewModelSixthCommand = null;
    BindingCommand viewModelSecondCommand = null;
    BindingCommand viewModelFourthCommand = null;
    BindingCommand viewModelFifthCommand = null;

    // Either bit rebinds all nine views: flags of 0x1 after setViewModel give 0x1 & 0x3 = 1, and
    // 0x2 after invalidateAll gives 2.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null view model leaves all nine commands null, and each adapter call below then receives
      // null.
      if (viewModel != null) {
        viewModelThirdCommand = viewModel.thirdCommand;
        viewModelEighthCommand = viewModel.eighthCommand;
        viewModelSeventhCommand = viewModel.seventhCommand;
        viewModelNinthCommand = viewModel.ninthCommand;
        viewModelFirstCommand = viewModel.firstCommand;
        viewModelSixthCommand = viewModel.sixthCommand;
        viewModelSecondCommand = viewModel.secondCommand;
        viewModelFourthCommand = viewModel.fourthCommand;
        viewModelFifthCommand = viewModel.fifthCommand;
      }

      ViewBindingAdapter.onClickCommand(this.avatarImage, viewModelFirstCommand);
      // Unlike the other eight views, iconImage goes through onClickCommandWithFlag, with false as
      // the third argument.
      ViewBindingAdapter.onClickCommandWithFlag(this.iconImage, viewModelNinthCommand, false);
      ViewBindingAdapter.onClickCommand(this.descLayout, viewModelSeventhCommand);
      ViewBindingAdapter.onClickCommand(this.payLayout, viewModelEighthCommand);
      ViewBindingAdapter.onClickCommand(this.topActionText, viewModelSecondCommand);
      ViewBindingAdapter.onClickCommand(this.actionText, viewModelThirdCommand);
      ViewBindingAdapter.onClickCommand(this.actionLayout, viewModelSixthCommand);
      ViewBindingAdapter.onClickCommand(this.payRelativeLayout, viewModelFourthCommand);
      ViewBindingAdapter.onClickCommand(this.bottomLayout, viewModelFifthCommand);
    }
  }
}
