/*
 * Binds the VIP center screen to a VipCenterViewModel. It shows the user's avatar, nickname, VIP
 * badge and expiry text, fills a RecyclerView from the view model's rights list, and wires seven
 * views to the view model's six click commands. setViewModel, invalidateAll and onFieldChange each
 * OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose inputs are dirty. The included dialog background layout is
 * a child binding: this one forwards invalidation, pending checks, the lifecycle owner and
 * execution to it.
 */
package com.draririo.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers;
import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.util.DateUtils;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.set.VipCenterViewModel;
import com.draririo.app.viewmodel.set.VipRightItem;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import binding.BindingCommand;
import image.ImageBindingAdapter;

public class ActivityVipCenterBindingImpl extends ActivityVipCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has nineteen binding slots. Slot 0, the root FrameLayout, includes the dialog
        // background layout, and that included binding lands in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"add_friend_dialog_bg_layout"},
            new int[] {14},
            new int[] {R.layout.add_friend_dialog_bg_layout});
        // These views have ids but no bound expressions. They take slots 15 to 18 so that
        // mapBindings can find them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.score, 15);
        sViewsWithIds.put(R.id.tv_invite_code, 16);
        sViewsWithIds.put(R.id.tv_invite, 17);
        sViewsWithIds.put(R.id.invite_container, 18);
    }
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final android.widget.ImageView bgImage;
    @NonNull
    private final RCImageView avatarImage;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView nicknameText;
    @NonNull
    private final android.widget.ImageView vipBadge;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView expireText;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    private final android.widget.LinearLayout inviteContainer;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView actionText;

    public ActivityVipCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 19-slot array, placing each tagged view,
        // each id-mapped view and the included binding at its index. The private constructor then
        // casts those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityVipCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: ids 0 and 1 for the user field and the
        // rights list, and id 2 for the included layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.draririo.app.databinding.AddFriendDialogBgLayoutBinding) bindings[14]
            , (com.draririo.app.view.TypefaceTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (com.draririo.app.view.TypefaceTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[15]
            , (com.draririo.app.view.TypefaceTextView) bindings[10]
            , (com.draririo.app.view.TypefaceTextView) bindings[17]
            , (com.draririo.app.view.TypefaceTextView) bindings[16]
            );
        // Registers the included binding as a child so that it is rebound together with this one.
        setContainedBinding(this.dialogBgLayout);
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.contentLayout.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.bgImage = (android.widget.ImageView) bindings[13];
        this.bgImage.setTag(null);
        this.avatarImage = (RCImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nicknameText = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.nicknameText.setTag(null);
        this.vipBadge = (android.widget.ImageView) bindings[5];
        this.vipBadge.setTag(null);
        this.expireText = (com.draririo.app.view.TypefaceTextView) bindings[6];
        this.expireText.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.recyclerView.setTag(null);
        this.inviteContainer = (android.widget.LinearLayout) bindings[8];
        this.inviteContainer.setTag(null);
        this.actionText = (com.draririo.app.view.TypefaceTextView) bindings[9];
        this.actionText.setTag(null);
        this.priceView.setTag(null);
        this.buyButton.setTag(null);
        // Attaches this binding to the root view's tag, so a later bind on the same view finds it.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit. Every mask checked in executeBindings (0x18, 0x19,
                // 0x1a, 0x1b) includes it, so a full invalidation rebinds each view. It is also
                // the only bit that sets the RecyclerView's layout manager and fixed size. Plain
                // assignment drops any other pending bits, which 0x10 already covers.
                mDirtyFlags = 0x10L;
        }
        // The child binding is invalidated too and rebinds on its own flags.
        dialogBgLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if either this binding or the included one has dirty flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dialogBgLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the view model. Any other id returns false, telling the caller nothing
        // was set.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.VipCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.VipCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 reruns every block guarded by 0x18, 0x19, 0x1a or 0x1b, so a new view model
            // refreshes the commands, the user views and the list.
            mDirtyFlags |= 0x8L;
        }
        // Reports this binding's own property 7 as changed before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dialogBgLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the user ObservableField, 1
        // for the rights ObservableList and 2 for the included binding. Each handler returns true
        // only when it sets a dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserEntity((androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity>) object, fieldId);
            case 1 :
                return onChangeViewModelVipRights((androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.VipRightItem>) object, fieldId);
            case 2 :
                return onChangeDialogBgLayout((com.draririo.app.databinding.AddFriendDialogBgLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserEntity(androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity> ViewModelUserEntity, int fieldId) {
        // Only field id 0, the whole-value change an ObservableField raises when its value is
        // replaced, marks the user data dirty. Other ids return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipRights(androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.VipRightItem> ViewModelVipRights, int fieldId) {
        // Bit 0x2 reruns only the adapter block (mask 0x1a); the commands and user views are left
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogBgLayout(com.draririo.app.databinding.AddFriendDialogBgLayoutBinding DialogBgLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 appears in no mask of executeBindings, so it only makes
                    // hasPendingBindings true. The included layout still executes at the end of
                    // every pass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipCenterViewModel viewModel = mViewModel;
        BindingCommand viewModelFirstCommand = null;
        BindingCommand viewModelSecondCommand = null;
        BindingCommand viewModelThirdCommand = null;
        BindingCommand viewModelFourthCommand = null;
        BindingCommand viewModelFifthCommand = null;
        BindingCommand viewModelSixthCommand = null;
        UserEntity viewModelUserEntityGet = null;
        boolean viewModelVipBoolean = false;
        Drawable contentLayoutBackground = null;
        ObservableList<VipRightItem> viewModelVipRights = null;
        String viewModelUserEntityHeadimg = null;
        ItemBinding viewModelRightItemBinding = null;
        Drawable vipBadgeDrawable = null;
        String viewModelUserEntityNickname = null;
        String expireTextValue = null;

        // 0x1b is the union of every input read below. When none of those bits is dirty, nothing
        // is read from the view model.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Commands are reread only when the view model changed or everything was invalidated.
            // With a null view model they stay null and the clicks are bound to null.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelFifthCommand = viewModel.fifthCommand;
                    viewModelThirdCommand = viewModel.thirdCommand;
                    viewModelSecondCommand = viewModel.secondCommand;
                    viewModelFirstCommand = viewModel.firstCommand;
                    viewModelFourthCommand = viewModel.fourthCommand;
                    viewModelSixthCommand = viewModel.sixthCommand;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.rightItemBinding
                    viewModelRightItemBinding = viewModel.rightItemBinding;
                    // read viewModel.vipRights
                    viewModelVipRights = viewModel.vipRights;
                }
                // Registering under slot 1 moves the list listener to the current list, or removes
                // it when the list is null. Later list edits then arrive in onFieldChange as
                // localFieldId 1.
                updateRegistration(1, viewModelVipRights);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<UserEntity> viewModelUserEntity = null;
                if (viewModel != null) {
                    // read viewModel.userEntity
                    viewModelUserEntity = viewModel.userEntity;
                }
                // Slot 0 tracks the user ObservableField the same way; its value is then read
                // through get().
                updateRegistration(0, viewModelUserEntity);
                if (viewModelUserEntity != null) {
                    // read viewModel.userEntity.get()
                    viewModelUserEntityGet = viewModelUserEntity.get();
                }
                // With no view model, no field or a null user, isVip stays false, the avatar URL
                // and nickname stay null, and the non-VIP look is chosen.
                if (viewModelUserEntityGet != null) {
                    viewModelVipBoolean = viewModelUserEntityGet.isVip();
                    viewModelUserEntityHeadimg = viewModelUserEntityGet.getHeadimg();
                    viewModelUserEntityNickname = viewModelUserEntityGet.getNickname();
                }
                // These bits record which isVip branch was taken. Only 0x100 is read afterwards,
                // to build the expiry text.
                if(viewModelVipBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                // Example: isVip true gives the vip_yes badge and the tx_bg background; false
                // gives vip_no and tx_bg_n.
                vipBadgeDrawable = viewModelVipBoolean ? AppCompatResources.getDrawable(vipBadge.getContext(), R.drawable.vip_yes) : AppCompatResources.getDrawable(vipBadge.getContext(), R.drawable.vip_no);
                contentLayoutBackground = AppCompatResources.getDrawable(contentLayout.getContext(), viewModelVipBoolean ? R.drawable.tx_bg : R.drawable.tx_bg_n);
            }
        }

        // 0x100 is set only inside the 0x19 block when isVip is true, so viewModelUserEntityGet is
        // non-null on this path.
        if ((dirtyFlags & 0x100L) != 0) {
            // The expiry time goes to DateUtils.formatSeconds as a decimal string, with the
            // vip_time_format resource as the pattern.
            String vipExpiredTime = DateUtils.formatSeconds(String.valueOf(viewModelUserEntityGet != null ? viewModelUserEntityGet.getVip_expired_time() : 0L), expireText.getResources().getString(R.string.vip_time_format));
            // Example: a VIP user gets the to string, then the formatted time, then the expire
            // string, joined with no separator.
            expireTextValue = expireText.getResources().getString(R.string.to) + vipExpiredTime;
            expireTextValue = expireTextValue + expireText.getResources().getString(R.string.expire);
        }

        // For a non-VIP user the text becomes not_vip. When user data was not dirty the value is
        // reset to null but never applied, because setText below runs under the same 0x19 mask.
        if((dirtyFlags & 0x19L) != 0) {
            if(!viewModelVipBoolean) {
                    expireTextValue = expireText.getResources().getString(R.string.not_vip);
            }
        }
        else {
            expireTextValue = null;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.titleView, viewModelFourthCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.subtitleView, viewModelFifthCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.bgImage, viewModelFirstCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.inviteContainer, viewModelSecondCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.actionText, viewModelSixthCommand);
            // priceView and inviteContainer share the second command; priceView's call also passes
            // false to the app's bindClick.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.priceView, viewModelSecondCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.buyButton, viewModelThirdCommand);
        }
        if((dirtyFlags & 0x19L) != 0) {
            // All user-derived views update together, so a null user clears the nickname and
            // avatar URL and shows the non-VIP badge, background and text.
            ViewBindingAdapter.setBackground(this.contentLayout, contentLayoutBackground);
            ImageBindingAdapter.loadUrl(this.avatarImage, viewModelUserEntityHeadimg, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, viewModelUserEntityNickname);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vipBadge, vipBadgeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireText, expireTextValue);
        }
        // Only a full invalidation, such as the one in the constructor, sets the layout manager
        // and fixed size; a new view model does not redo this.
        if ((dirtyFlags & 0x10L) != 0) {
            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.linear(0, false));
            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setHasFixedSize(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The adapter receives the current item binding and list; with a null view model both
            // are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelRightItemBinding, viewModelVipRights, null, null, null, null);
        }
        // The included layout runs its own pending bindings after this binding's views are set.
        executeBindingsOn(dialogBgLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userEntity
        flag 1 (0x2L): viewModel.vipRights
        flag 2 (0x4L): dialogBgLayout
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5, 7, 9 (0x20L, 0x80L, 0x200L): viewModel.userEntity.get().isVip() is false
        flags 6, 8, 10 (0x40L, 0x100L, 0x400L): viewModel.userEntity.get().isVip() is true
    flag mapping end*/
}
