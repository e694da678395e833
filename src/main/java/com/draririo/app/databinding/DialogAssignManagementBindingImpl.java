/*
 * Drives the assign-management dialog from an AssignManagementDialog view model. The constructor
 * locates a root layout and three text views. executeBindings then derives textView1's text and
 * textView2's visibility from viewModel.assignUser and attaches the accept, reject and close
 * commands. assignUser is an ObservableField registered as local field 0, so a change to it flows
 * through onFieldChange into dirty bit 0x1, and only the text and visibility are rebound.
 * setViewModel, invalidateAll and the field listener set dirty bits, which are read and cleared
 * under a lock at the start of each executeBindings.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

import com.draririo.app.ui.set.dialog.AssignManagementDialog;
import unnamed.BindingAdapters;
import binding.BindingCommand;

public class DialogAssignManagementBindingImpl extends DialogAssignManagementBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is found by id; all four are located by tag.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TypefaceTextView textView1;
  @NonNull
  public final TypefaceTextView textView2;
  @NonNull
  public final TypefaceTextView textView3;

  public DialogAssignManagementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots, matching bindings[0] to bindings[3] in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public DialogAssignManagementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, slot 0, which holds the observed viewModel.assignUser.
    super(bindingComponent, root, 1
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView1 = (com.draririo.app.view.TypefaceTextView) bindings[1];
    this.textView1.setTag(null);
    this.textView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
    this.textView2.setTag(null);
    this.textView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
    this.textView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidateAll bit and lies inside both the 0x7 and the 0x6 mask, so every
        // view is rebound.
        mDirtyFlags = 0x4L;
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
      setViewModel((AssignManagementDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AssignManagementDialog ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 is the viewModel bit; it passes both masks, so a new view model rebinds the text, the
      // visibility and all three commands.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists, so any other id is ignored and reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAssignUser((androidx.databinding.ObservableField<com.draririo.app.entity.app.AssignUserEntity>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelAssignUser(androidx.databinding.ObservableField<com.draririo.app.entity.app.AssignUserEntity> ViewModelAssignUser, int fieldId) {
    // Only a fieldId of 0 marks the field dirty and returns true; any other fieldId returns false
    // without setting a bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelAssignUserUidEmpty = false;
    java.lang.String viewModelAssignUserTextView1AndroidStringAssignTextView1AndroidStringCancelAssign = null;
    int viewModelAssignUserTextView1AndroidStringAssignTextView1AndroidStringCancelAssignViewVISIBLEViewGONE = 0;
    boolean viewModelAssignUserUidLongParseLongViewModelAssignUserGetUid0L = false;
    java.lang.String viewModelAssignUserUid = null;
    com.draririo.app.entity.app.AssignUserEntity viewModelAssignUserGet = null;
    BindingCommand viewModelAcceptCommand = null;
    BindingCommand viewModelRejectCommand = null;
    androidx.databinding.ObservableField<com.draririo.app.entity.app.AssignUserEntity> viewModelAssignUser = null;
    BindingCommand viewModelCloseCommand = null;
    AssignManagementDialog viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                  // read viewModel.assignUser
                  viewModelAssignUser = viewModel.assignUser;
                }
                // Points local field 0 at the current assignUser, so a later set on that field
                // reaches onFieldChange with id 0 and sets bit 0x1.
                updateRegistration(0, viewModelAssignUser);


                if (viewModelAssignUser != null) {
                  // read viewModel.assignUser.get()
                  viewModelAssignUserGet = viewModelAssignUser.get();
                }


                // If viewModel, assignUser, its value or uid is null, uid stays null and the
                // Long.parseLong below throws NumberFormatException; a uid that is not a decimal
                // long throws the same exception.
                if (viewModelAssignUserGet != null) {
                  // read viewModel.assignUser.get().uid
                  viewModelAssignUserUid = viewModelAssignUserGet.getUid();
                }


                // read Long.parseLong(viewModel.assignUser.get().uid)
                viewModelAssignUserUidLongParseLongViewModelAssignUserGetUid0L = java.lang.Long.parseLong(viewModelAssignUserUid) == (0L);
                // read Long.parseLong(viewModel.assignUser.get().uid) == 0
                viewModelAssignUserUidEmpty = viewModelAssignUserUidLongParseLongViewModelAssignUserGetUid0L;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelAssignUserUidEmpty) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


                // read Long.parseLong(viewModel.assignUser.get().uid) == 0 ? @string/assign : @string/cancel_assign
                viewModelAssignUserTextView1AndroidStringAssignTextView1AndroidStringCancelAssign = ((viewModelAssignUserUidEmpty) ? (textView1.getResources().getString(R.string.assign)) : (textView1.getResources().getString(R.string.cancel_assign)));
                // read Long.parseLong(viewModel.assignUser.get().uid) == 0 ? View.GONE : View.VISIBLE
                viewModelAssignUserTextView1AndroidStringAssignTextView1AndroidStringCancelAssignViewVISIBLEViewGONE = ((viewModelAssignUserUidEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // The commands depend only on the view model itself, so this mask leaves out the
        // assignUser bit 0x1, and a change to assignUser alone does not re-attach them.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                  // read viewModel.acceptCommand
                  viewModelAcceptCommand = viewModel.acceptCommand;
                  // read viewModel.rejectCommand
                  viewModelRejectCommand = viewModel.rejectCommand;
                  // read viewModel.closeCommand
                  viewModelCloseCommand = viewModel.closeCommand;
                }
        }
    }
    // Example: uid "0" parses to 0, so textView1 shows @string/assign and textView2 is GONE; uid
    // "42" gives @string/cancel_assign and VISIBLE.
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelAssignUserTextView1AndroidStringAssignTextView1AndroidStringCancelAssign);
      this.textView2.setVisibility(viewModelAssignUserTextView1AndroidStringAssignTextView1AndroidStringCancelAssignViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // textView1 carries both the assign text and the accept command, and textView2 carries both
      // the visibility and the reject command. Accept and reject use the flagged adapter with
      // false, and close uses plain bindCommand.
      BindingAdapters.bindCommandWithFlag(this.textView1, viewModelAcceptCommand, false);
      BindingAdapters.bindCommandWithFlag(this.textView2, viewModelRejectCommand, false);
      BindingAdapters.bindCommand(this.textView3, viewModelCloseCommand);
    }
  }
  // dirty flag: 0x1L viewModel.assignUser, 0x2L viewModel, 0x4L invalidateAll
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
