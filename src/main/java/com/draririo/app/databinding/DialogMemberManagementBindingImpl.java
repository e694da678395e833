/*
 * Binds the member management dialog layout to a MemberManagementDialog, wiring five command
 * fields to five text views. Three of those views get their visibility from the UserEntity held in
 * viewModel.memberEntity. This binding observes memberEntity: executeBindings registers the
 * ObservableField as local field 0, and a change to its value arrives through onFieldChange, which
 * sets bit 0x1. setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings recomputes
 * visibility for any of the three bits but rereads the commands only for 0x2 or 0x4, so a member
 * change alone leaves the click bindings as they were.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogMemberManagementBindingImpl extends DialogMemberManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView1;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView3;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView4;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView5;

    public DialogMemberManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the LinearLayout root at 0 and text views 1 to 5, all found by tag because
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogMemberManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the viewModel.memberEntity ObservableField, registered as field 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.draririo.app.view.TypefaceTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules the first pass, and that pass also makes the first
        // updateRegistration of memberEntity.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit here because 0x1 and 0x2 belong to memberEntity and
                // viewModel; it falls within both masks used in executeBindings, 0x7 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; a completed executeBindings pass zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; any other id returns false.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.set.dialog.MemberManagementDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.set.dialog.MemberManagementDialog ViewModel) {
        // The next pass reads memberEntity from the new object and moves the field registration to
        // it; a null view model leaves every command null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMemberEntity((androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMemberEntity(androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity> ViewModelMemberEntity, int fieldId) {
        // Only fieldId 0 marks the member as dirty, and returning true tells the base class to
        // schedule a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a change that arrives mid-pass sets a fresh
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        com.draririo.app.ui.set.dialog.MemberManagementDialog viewModel = this.viewModel;
        int viewModelMemberEntityIsSubscriberViewVisibleViewGone = 0;
        int viewModelMemberEntityIsVipViewGoneViewVisible = 0;
        int viewModelMemberEntityRefundableInt1ViewVisibleViewGone = 0;
        binding.BindingCommand removeCommandViewModelGetCommand = null;
        binding.BindingCommand muteCommandViewModelGetCommand = null;
        binding.BindingCommand transferCommandViewModelGetCommand = null;
        binding.BindingCommand blockCommandViewModelGetCommand = null;
        binding.BindingCommand cancelCommandViewModelGetCommand = null;

        // 0x7 is any of the three bits; the whole computation sits inside this check, so an empty
        // flag set leaves every view untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity> viewModelMemberEntity = null;
            com.draririo.app.entity.app.UserEntity viewModelMemberEntityGetValue = null;
            boolean viewModelMemberEntityIsSubscriber = false;
            int viewModelMemberEntityRefundable = 0;
            boolean viewModelMemberEntityIsVip = false;

            if (viewModel != null) {
                // read viewModel.memberEntity
                viewModelMemberEntity = viewModel.memberEntity;
            }
            // This runs even when viewModelMemberEntity is null, so a listener on a previously
            // bound field is dropped and a replaced field is observed instead.
            updateRegistration(0, viewModelMemberEntity);

            if (viewModelMemberEntity != null) {
                // read viewModel.memberEntity.get()
                viewModelMemberEntityGetValue = viewModelMemberEntity.get();
            }

            // With no view model, no field or a null value, the defaults remain: isSubscriber
            // false, refundable 0 and isVip false. mboundView1 then becomes visible, and
            // mboundView3 and mboundView4 become gone.
            if (viewModelMemberEntityGetValue != null) {
                // read viewModel.memberEntity.isSubscriber
                viewModelMemberEntityIsSubscriber = viewModelMemberEntityGetValue.isSubscriber();
                // read viewModel.memberEntity.refundable
                viewModelMemberEntityRefundable = viewModelMemberEntityGetValue.getRefundable();
                // read viewModel.memberEntity.isVip
                viewModelMemberEntityIsVip = viewModelMemberEntityGetValue.getIsVip();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMemberEntityIsSubscriber) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMemberEntityIsVip) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read viewModel.memberEntity.isSubscriber ? View.VISIBLE : View.GONE
            viewModelMemberEntityIsSubscriberViewVisibleViewGone = viewModelMemberEntityIsSubscriber ? (0) : (8);
            // read viewModel.memberEntity.refundable == 1
            boolean viewModelMemberEntityRefundableInt1 = (viewModelMemberEntityRefundable) == (1);
            // read viewModel.memberEntity.isVip ? View.GONE : View.VISIBLE
            viewModelMemberEntityIsVipViewGoneViewVisible = viewModelMemberEntityIsVip ? (8) : (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMemberEntityRefundableInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read viewModel.memberEntity.refundable == 1 ? View.VISIBLE : View.GONE
            viewModelMemberEntityRefundableInt1ViewVisibleViewGone = viewModelMemberEntityRefundableInt1 ? (0) : (8);

            // 0x6 limits the command reads to a view-model or invalidate change; a pass triggered
            // only by memberEntity gives 0x1 & 0x6 = 0 and keeps the commands already attached.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.transferCommand
                    transferCommandViewModelGetCommand = viewModel.transferCommand;
                    // read viewModel.removeCommand
                    removeCommandViewModelGetCommand = viewModel.removeCommand;
                    // read viewModel.muteCommand
                    muteCommandViewModelGetCommand = viewModel.muteCommand;
                    // read viewModel.blockCommand
                    blockCommandViewModelGetCommand = viewModel.blockCommand;
                    // read viewModel.cancelCommand
                    cancelCommandViewModelGetCommand = viewModel.cancelCommand;
                }
            }
        }

        // Visibility values are 0 (View.VISIBLE) and 8 (View.GONE). A member with isVip true,
        // isSubscriber false and refundable 1 hides mboundView1 and mboundView3 and shows
        // mboundView4. Refundable counts only when it equals exactly 1, so a value of 2 also hides
        // mboundView4.
        if ((dirtyFlags & 0x7L) != 0) {
            // mboundView1 is both hidden for VIP members here and wired to removeCommand below.
            this.mboundView1.setVisibility(viewModelMemberEntityIsVipViewGoneViewVisible);
            this.mboundView3.setVisibility(viewModelMemberEntityIsSubscriberViewVisibleViewGone);
            this.mboundView4.setVisibility(viewModelMemberEntityRefundableInt1ViewVisibleViewGone);
        }
        // mboundView1 to mboundView4 use bindClickCommand with false, and mboundView5 uses
        // bindCommand for cancelCommand; mboundView1 takes removeCommand and mboundView3 takes
        // transferCommand, unlike the read order above.
        if ((dirtyFlags & 0x6L) != 0) {
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.mboundView1, removeCommandViewModelGetCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.mboundView2, muteCommandViewModelGetCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.mboundView3, transferCommandViewModelGetCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.mboundView4, blockCommandViewModelGetCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView5, cancelCommandViewModelGetCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.memberEntity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.memberEntity.isSubscriber ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.memberEntity.isSubscriber ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.memberEntity.refundable == 1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.memberEntity.refundable == 1 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.memberEntity.isVip ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.memberEntity.isVip ? View.GONE : View.VISIBLE
    flag mapping end*/
}
