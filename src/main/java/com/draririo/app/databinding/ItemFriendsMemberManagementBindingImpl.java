/*
 * Keeps one member management row in step with a MemberManagementItem. setViewModel and changes to
 * the view model's member ObservableField each set a bit in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and refreshes only what they
 * cover. The member drives the avatar, the name text and colour, and the validity line. The view
 * model's removeAction, spacing and isLast drive the row's click handler and item spacing.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.binding.viewadapter.view.ClickBindingAdapter;
import com.draririo.app.entity.app.AssignUserEntity;
import com.draririo.app.util.DateUtils;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.MemberManagementItem;

import binding.BindingCommand;
import image.ImageBindingAdapter;

public class ItemFriendsMemberManagementBindingImpl extends ItemFriendsMemberManagementBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The set view has an id but no bound expression, so it is mapped by id into slot 4 of the
    // five-slot bindings array.
    sViewsWithIds.put(R.id.set, 4);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  @NonNull
  private final TypefaceTextView mboundView2;

  @NonNull
  private final TypefaceTextView mboundView3;

  /**
   * Bit 0x1 means the member field changed, 0x2 that a view model was set and 0x4 a full
   * invalidation. Bits 0x8 to 0x100 are only branch markers that executeBindings adds to its local
   * copy.
   */
  private long mDirtyFlags = -1L;
  public ItemFriendsMemberManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root layout, 1 the avatar, 2 and 3 the two text views, and 4 the view
    // found by R.id.set.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemFriendsMemberManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observable slot 0, which executeBindings registers for the
    // member field.
    super(bindingComponent, root, 1
      , (com.draririo.app.view.rclayout.RCImageView) bindings[1]
      , (com.draririo.app.view.TypefaceTextView) bindings[4]
      );
    this.avatarImage.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first frame binds every view, even before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any earlier bits with 0x4, which the 0x7 and 0x6
        // masks both cover.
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
    // Only variable id 7, the id this binding reports in notifyPropertyChanged, is accepted; any
    // other id returns false and leaves the binding unchanged.
    if (7 == variableId) {
      setViewModel((com.draririo.app.viewmodel.set.MemberManagementItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.draririo.app.viewmodel.set.MemberManagementItem ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 falls in both the 0x7 and 0x6 masks, so a new view model refreshes the member
      // views and the click and spacing setup.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the member ObservableField registered in executeBindings; no other slot is
        // registered.
        return onMemberChange((androidx.databinding.ObservableField<com.draririo.app.entity.app.AssignUserEntity>) object, fieldId);
    }
    return false;
  }
  private boolean onMemberChange(androidx.databinding.ObservableField<com.draririo.app.entity.app.AssignUserEntity> Member, int fieldId) {
    // field id 0 stands for a change of the whole observable
    if (fieldId == 0) {
      synchronized(this) {
        // Only 0x1 is set, so a member change refreshes the avatar and texts but not the click or
        // spacing, which the 0x6 mask guards.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a change arriving during this pass sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MemberManagementItem viewModel = this.viewModel;
    AssignUserEntity viewModelMemberGet = null;
    String endTimeText = null;
    boolean unassigned = false;
    boolean expired = false;
    int nameColor = 0;
    BindingCommand viewModelRemoveAction = null;
    int viewModelSpacing = 0;
    boolean viewModelIsLast = false;

    if ((dirtyFlags & 0x7L) != 0) {
        ObservableField<AssignUserEntity> viewModelMember = null;
        String viewModelMemberGetUid = null;
        long viewModelMemberGetEndTime = 0L;

        if (viewModel != null) {
            // read viewModel.member
            viewModelMember = viewModel.member;
        }
        // Registering on every pass moves the listener to whatever member field the current view
        // model holds, so later member changes reach onMemberChange.
        updateRegistration(0, viewModelMember);

        if (viewModelMember != null) {
            // read viewModel.member.get()
            viewModelMemberGet = viewModelMember.get();
        }

        if (viewModelMemberGet != null) {
            // read viewModel.member.get().uid
            viewModelMemberGetUid = viewModelMemberGet.getUid();
            // read viewModel.member.get().end_time
            viewModelMemberGetEndTime = viewModelMemberGet.getEnd_time();
        }

        // a uid of 0 marks a quota that has not been assigned yet
        unassigned = Long.parseLong(viewModelMemberGetUid) == 0L;
        // When no member is present, endTimeText is "0", because the end time stays at its default
        // of 0L.
        endTimeText = String.valueOf(viewModelMemberGetEndTime);
        expired = DateUtils.isPast(endTimeText);

        // 0x10/0x40: unassigned branch, 0x8/0x20: assigned branch
        if ((dirtyFlags & 0x7L) != 0) {
            // These marks change only the local dirtyFlags copy; 0x20 later gates reading the
            // nickname, so an unassigned row never reads it.
            if (unassigned) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }
        // 0x100: expired text, 0x80: valid-until text
        if ((dirtyFlags & 0x7L) != 0) {
            if (expired) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    // 0x80 gates building the valid-until text, so an expired row skips the date
                    // formatting and string lookups.
                    dirtyFlags |= 0x80L;
            }
        }

        // The colour is chosen from the same test as the name text: unassigned rows use rx_8c8c8c,
        // assigned ones rx_3c3c3c.
        nameColor = getColorFromResource(mboundView2, unassigned ? R.color.rx_8c8c8c : R.color.rx_3c3c3c);

        // These values are not observed, so they are re-read only when a view model is set or
        // everything is invalidated, not when just the member changes.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.removeAction
                viewModelRemoveAction = viewModel.removeAction;
                // read viewModel.isLast()
                viewModelIsLast = viewModel.isLast();
                // read viewModel.getSpacing()
                viewModelSpacing = viewModel.getSpacing();
            }
        }
    }

    String viewModelMemberGetNickname = null;
    if ((dirtyFlags & 0x20L) != 0) {
        if (viewModelMemberGet != null) {
            // read viewModel.member.get().getNickname()
            viewModelMemberGetNickname = viewModelMemberGet.getNickname();
        }
    }

    String validUntilText = null;
    if ((dirtyFlags & 0x80L) != 0) {
        String formattedEndTime = DateUtils.formatSeconds(endTimeText, mboundView3.getResources().getString(R.string.vip_time_format));
        String validUntilPrefix = mboundView3.getResources().getString(R.string.member_valid_until) + formattedEndTime;
        // The text is member_valid_until, then endTimeText formatted with vip_time_format, then
        // the expire string, joined with no separators.
        validUntilText = validUntilPrefix + mboundView3.getResources().getString(R.string.expire);
    }

    String nameText = null;
    String validityText = null;
    if ((dirtyFlags & 0x7L) != 0) {
        // With uid "0" the row shows not_assigned_the_quota; with uid "42" it shows the nickname
        // read under the 0x20 branch.
        nameText = unassigned ? mboundView2.getResources().getString(R.string.not_assigned_the_quota) : viewModelMemberGetNickname;
        validityText = expired ? mboundView3.getResources().getString(R.string.member_is_expired) : validUntilText;
    }

    if ((dirtyFlags & 0x7L) != 0) {
        ImageBindingAdapter.loadUserAvatar(this.avatarImage, viewModelMemberGet, 0);
        TextViewBindingAdapter.setText(this.mboundView2, nameText);
        this.mboundView2.setTextColor(nameColor);
        // Avatar loading is given the whole member object, which is null when the view model or
        // its member is absent.
        TextViewBindingAdapter.setText(this.mboundView3, validityText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        ViewAdapter.setItemSpacing(this.mboundView0, viewModelSpacing, viewModelIsLast);
        // The click runs the view model's removeAction; with no view model both the command and
        // spacing arguments keep their null, 0 and false defaults.
        ClickBindingAdapter.onClickCommand(this.mboundView0, viewModelRemoveAction, false);
    }
  }
}
