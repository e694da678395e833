/*
 * Concrete binding for the add-friend dialog. The constructor locates seven views, then
 * executeBindings copies five BindingCommand fields from the AddFriendDialog view model onto four
 * image views and one text view through BindingAdapters. Bits in mDirtyFlags record why a rebind
 * is needed: setViewModel and invalidateAll set bits and call requestRebind, and executeBindings
 * takes and clears the bits under a lock before applying them. No observable field is tracked, so
 * changing a command field inside the view model is not seen until a new view model is set or
 * invalidateAll runs.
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
import com.draririo.app.view.TypefaceTextView;

import com.draririo.app.ui.main.dialog.AddFriendDialog;
import unnamed.BindingAdapters;
import binding.BindingCommand;

public class DialogAddFriendBindingImpl extends DialogAddFriendBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 6 is found by the id R.id.phoneNum instead of by tag, and the constructor hands it to
    // the parent as rootLayout.
    sViewsWithIds.put(R.id.phoneNum, 6);
  }
  // views
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final ImageView imageView1;
  @NonNull
  public final ImageView imageView2;
  @NonNull
  public final ImageView imageView3;
  @NonNull
  public final ImageView imageView4;
  @NonNull
  public final TypefaceTextView phoneNumText;

  public DialogAddFriendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots, 0 through 6, match the indexes read from the bindings array in the next
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public DialogAddFriendBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, because nothing observable is registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        );
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that was used to locate this view during mapping.
    this.frameLayout.setTag(null);
    this.imageView1 = (android.widget.ImageView) bindings[1];
    this.imageView1.setTag(null);
    this.imageView2 = (android.widget.ImageView) bindings[2];
    this.imageView2.setTag(null);
    this.imageView3 = (android.widget.ImageView) bindings[3];
    this.imageView3.setTag(null);
    this.imageView4 = (android.widget.ImageView) bindings[4];
    this.imageView4.setTag(null);
    this.phoneNumText = (com.draririo.app.view.TypefaceTextView) bindings[5];
    this.phoneNumText.setTag(null);
    // invalidateAll runs last, so the first rebind sees every view field assigned.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment rather than an OR, so any leftover bits are replaced by the single
        // invalidateAll bit, which still passes the 0x3 mask in executeBindings.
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
    // Variable id 1 is the viewModel; any other id returns false, so callers know this layout has
    // no such variable.
    if (1 == variableId) {
      setViewModel((AddFriendDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AddFriendDialog ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 matches the id handled in setVariable, so listeners on this binding learn that
    // the view model changed.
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
      // Because the flags are copied and then zeroed inside the lock, a flag that another thread
      // sets during this pass stays set and causes the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddFriendDialog viewModel = mViewModel;
    BindingCommand searchFriendBindingCommand1 = null;
    BindingCommand qqShareBindingCommand = null;
    BindingCommand smsShareBindingCommand = null;
    BindingCommand wechatShareBindingCommand = null;
    BindingCommand cancelDialogBindingCommand = null;

    // Example: after setViewModel only 0x1 is set, and 0x1 & 0x3 is nonzero, so all five commands
    // are read; with a null view model all five stay null, and null is passed to every adapter.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.searchFriend
          searchFriendBindingCommand1 = viewModel.searchFriend;
          // read viewModel.qqShare
          qqShareBindingCommand = viewModel.qqShare;
          // read viewModel.smsShare
          smsShareBindingCommand = viewModel.smsShare;
          // read viewModel.wechatShare
          wechatShareBindingCommand = viewModel.wechatShare;
          // read viewModel.cancelDialog
          cancelDialogBindingCommand = viewModel.cancelDialog;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      BindingAdapters.bindCommand(this.imageView1, wechatShareBindingCommand);
      BindingAdapters.bindCommand(this.imageView2, qqShareBindingCommand);
      BindingAdapters.bindCommand(this.imageView3, smsShareBindingCommand);
      BindingAdapters.bindCommand(this.imageView4, searchFriendBindingCommand1);
      // The cancelDialog command goes on phoneNumText with the flag false, while the four image
      // views use plain bindCommand.
      BindingAdapters.bindCommandWithFlag(this.phoneNumText, cancelDialogBindingCommand, false);
    }
  }
  // dirty flag: 0x1L viewModel, 0x2L invalidateAll
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
