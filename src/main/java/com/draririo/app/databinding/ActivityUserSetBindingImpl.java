/*
 * Binds the user settings screen to a UserSetViewModel. It caches the layout's views and tracks
 * pending work in a long bit mask. setViewModel and a change to the observed userEntity field each
 * set a dirty bit and request a rebind, and invalidateAll sets the full-rebind bit.
 * executeBindings copies and clears the mask, then reads the user entity and click commands and
 * pushes them into the views. Along the way it derives extra bits from the VIP, regular-member and
 * assigned-member flags, which choose the medal icon and the membership text.
 */
package com.draririo.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewClickAdapter;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.util.DateUtils;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.set.UserSetViewModel;

import binding.BindingCommand;
import image.ImageBindingAdapter;

public class ActivityUserSetBindingImpl extends ActivityUserSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INDEX;
    static {
        INCLUDES = null;
        // Maps view ids that carry no binding expression to slots 22 to 27 of the bindings array,
        // after slots 0 to 21 used by bound views; INCLUDES stays null because no included layout
        // is declared here.
        SPARSE_INDEX = new SparseIntArray();
        SPARSE_INDEX.put(R.id.title, 22);
        SPARSE_INDEX.put(R.id.tv_name, 23);
        SPARSE_INDEX.put(R.id.tv_birth, 24);
        SPARSE_INDEX.put(R.id.tv_vip, 25);
        SPARSE_INDEX.put(R.id.tv_friends, 26);
        SPARSE_INDEX.put(R.id.friend_count, 27);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final RelativeLayout avatarLayout;
    @NonNull
    private final TypefaceTextView memberText;
    @NonNull
    private final RelativeLayout optionLayout;
    @NonNull
    private final TypefaceTextView firstOptionText;
    @NonNull
    private final TypefaceTextView secondOptionText;
    @NonNull
    private final TypefaceTextView thirdOptionText;
    @NonNull
    private final TypefaceTextView fourthOptionText;
    @NonNull
    private final TypefaceTextView fifthOptionText;
    @NonNull
    private final TypefaceTextView sixthOptionText;
    @NonNull
    private final TypefaceTextView seventhOptionText;
    @NonNull
    private final TypefaceTextView eighthOptionText;
    @NonNull
    private final FrameLayout avatarFrame;
    @NonNull
    private final ImageView actionImage;
    @NonNull
    private final RCImageView avatarImage;
    @NonNull
    private final RelativeLayout nicknameLayout;
    @NonNull
    private final TypefaceTextView nicknameText;
    @NonNull
    private final RelativeLayout birthdayLayout;
    @NonNull
    private final TypefaceTextView birthdayText;
    @NonNull
    private final RelativeLayout memberLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    public ActivityUserSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 28-slot array, indices 0 to 27, which the
        // private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, INCLUDES, SPARSE_INDEX));
    }
    private ActivityUserSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the observable userEntity; the casts that follow must match
        // the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (TypefaceTextView) bindings[27]
            , (TypefaceTextView) bindings[20]
            , (ImageView) bindings[9]
            , (TypefaceTextView) bindings[22]
            , (TypefaceTextView) bindings[24]
            , (TypefaceTextView) bindings[26]
            , (TypefaceTextView) bindings[23]
            , (TypefaceTextView) bindings[25]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, so no leftover
        // binding tags remain on the views.
        this.titleText.setTag(null);
        super.avatarImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarLayout = (RelativeLayout) bindings[1];
        this.avatarLayout.setTag(null);
        this.memberText = (TypefaceTextView) bindings[10];
        this.memberText.setTag(null);
        this.optionLayout = (RelativeLayout) bindings[11];
        this.optionLayout.setTag(null);
        this.firstOptionText = (TypefaceTextView) bindings[12];
        this.firstOptionText.setTag(null);
        this.secondOptionText = (TypefaceTextView) bindings[13];
        this.secondOptionText.setTag(null);
        this.thirdOptionText = (TypefaceTextView) bindings[14];
        this.thirdOptionText.setTag(null);
        this.fourthOptionText = (TypefaceTextView) bindings[15];
        this.fourthOptionText.setTag(null);
        this.fifthOptionText = (TypefaceTextView) bindings[16];
        this.fifthOptionText.setTag(null);
        this.sixthOptionText = (TypefaceTextView) bindings[17];
        this.sixthOptionText.setTag(null);
        this.seventhOptionText = (TypefaceTextView) bindings[18];
        this.seventhOptionText.setTag(null);
        this.eighthOptionText = (TypefaceTextView) bindings[19];
        this.eighthOptionText.setTag(null);
        this.avatarFrame = (FrameLayout) bindings[2];
        this.avatarFrame.setTag(null);
        this.actionImage = (ImageView) bindings[21];
        this.actionImage.setTag(null);
        this.avatarImage = (RCImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.nicknameLayout = (RelativeLayout) bindings[4];
        this.nicknameLayout.setTag(null);
        this.nicknameText = (TypefaceTextView) bindings[5];
        this.nicknameText.setTag(null);
        this.birthdayLayout = (RelativeLayout) bindings[6];
        this.birthdayLayout.setTag(null);
        this.birthdayText = (TypefaceTextView) bindings[7];
        this.birthdayText.setTag(null);
        this.memberLayout = (RelativeLayout) bindings[8];
        this.memberLayout.setTag(null);
        // setRootTag links the root view to this binding so a later lookup on that view returns
        // this instance; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 lies inside both masks executeBindings tests for
                // entity and command work (0x7 and 0x6), so any pending 0x1 or 0x2 is already
                // covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, means a bind is still due; only
            // executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id of the view model
        if (7 == variableId) {
            setViewModel((UserSetViewModel) variable);
        }
        else {
            // Any other variable id is ignored and reported as not set, so the caller can tell
            // this layout does not declare it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserSetViewModel ViewModel) {
        // Only the dirty bit is guarded by the lock; setting 0x2 makes the next pass re-read both
        // the commands and the entity.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told the viewModel variable changed before the rebind is
        // requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable registered here, the view model's userEntity field;
        // any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeUserEntity((ObservableField<UserEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserEntity(ObservableField<UserEntity> viewModelUserEntity, int fieldId) {
        // Field id 0 is the whole-object notification that ObservableField.set sends; returning
        // true makes the base class schedule a rebind with 0x1 set.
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
        // The mask is copied and zeroed under the lock, so changes arriving during this pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserSetViewModel viewModel = mViewModel;
        ObservableField<UserEntity> viewModelUserEntity = null;
        UserEntity userEntity = null;
        boolean isVip = false;
        boolean isRegularMember = false;
        boolean isAssignMember = false;
        String birthday = null;
        String headimg = null;
        String nickname = null;
        Drawable avatarBackgroundDrawable = null;
        Drawable medalDrawable = null;
        String vipExpiredText = null;
        String regularExpiredText = null;
        String assignText = null;
        BindingCommand viewModelFirstCommand = null;
        BindingCommand viewModelSecondCommand = null;
        BindingCommand viewModelThirdCommand = null;
        BindingCommand viewModelFourthCommand = null;
        BindingCommand viewModelFifthCommand = null;
        BindingCommand viewModelSixthCommand = null;
        BindingCommand viewModelSeventhCommand = null;
        BindingCommand viewModelEighthCommand = null;
        BindingCommand viewModelNinthCommand = null;
        BindingCommand viewModelTenthCommand = null;
        BindingCommand viewModelEleventhCommand = null;
        BindingCommand viewModelTwelfthCommand = null;
        BindingCommand viewModelThirteenthCommand = null;
        BindingCommand viewModelFourteenthCommand = null;
        BindingCommand viewModelFifteenthCommand = null;

        // 0x1: userEntity changed, 0x2: viewModel changed, 0x4: full rebind;
        // the higher bits pick the branches for the member text and the medal.
        if ((dirtyFlags & 0x7L) != 0) {
                // Commands are read only when the view model changed or a full rebind is due (0x2
                // or 0x4), not when only the entity changed; with a null view model they stay
                // null.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelFifteenthCommand = viewModel.fifteenthCommand;
                    viewModelThirteenthCommand = viewModel.thirteenthCommand;
                    viewModelEighthCommand = viewModel.eighthCommand;
                    viewModelSixthCommand = viewModel.sixthCommand;
                    viewModelFifthCommand = viewModel.fifthCommand;
                    viewModelFirstCommand = viewModel.firstCommand;
                    viewModelFourteenthCommand = viewModel.fourteenthCommand;
                    viewModelTwelfthCommand = viewModel.twelfthCommand;
                    viewModelNinthCommand = viewModel.ninthCommand;
                    viewModelFourthCommand = viewModel.fourthCommand;
                    viewModelEleventhCommand = viewModel.eleventhCommand;
                    viewModelThirdCommand = viewModel.thirdCommand;
                    viewModelSeventhCommand = viewModel.seventhCommand;
                    viewModelTenthCommand = viewModel.tenthCommand;
                    viewModelSecondCommand = viewModel.secondCommand;
                }

                if (viewModel != null) {
                    viewModelUserEntity = viewModel.userEntity;
                }
                // Registers the current userEntity field as local field 0, replacing the earlier
                // registration so its changes reach onChangeUserEntity; a null view model passes
                // null and stops observing.
                updateRegistration(0, viewModelUserEntity);

                if (viewModelUserEntity != null) {
                    userEntity = viewModelUserEntity.get();
                }

                // A null entity leaves isVip false and the three strings null, so the screen takes
                // the non-VIP branch with null name, birthday and headimg.
                if (userEntity != null) {
                    isVip = userEntity.isVip();
                    birthday = userEntity.getBirthday();
                    headimg = userEntity.getHeadimg();
                    nickname = userEntity.getNickname();
                }
            // Derives branch bits from isVip: a VIP gets 0x10, which builds the VIP expiry text,
            // while a non-VIP gets 0x8 and 0x8000, which lead on to the regular-member and
            // assigned-member checks.
            if((dirtyFlags & 0x7L) != 0) {
                if(isVip) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
            }

                // The frame background is set_tx_bg for a VIP and set_tx_bg_n otherwise, chosen
                // again on every pass that touches 0x7.
                if(isVip) {
                    avatarBackgroundDrawable = AppCompatResources.getDrawable(this.avatarFrame.getContext(), R.drawable.set_tx_bg);
                }
                else {
                    avatarBackgroundDrawable = AppCompatResources.getDrawable(this.avatarFrame.getContext(), R.drawable.set_tx_bg_n);
                }
        }
        // Entered for a non-VIP (0x8 or 0x8000) or a VIP (0x10); the entity is fetched and
        // registered again here because each block works from its own copy.
        if ((dirtyFlags & 0x8018L) != 0) {

                if (viewModel != null) {
                    viewModelUserEntity = viewModel.userEntity;
                }
                updateRegistration(0, viewModelUserEntity);

                if (viewModelUserEntity != null) {
                    userEntity = viewModelUserEntity.get();
                }
            if((dirtyFlags & 0x8008L) != 0) {
                if (userEntity != null) {
                    isRegularMember = userEntity.getIs_regular_member();
                }
            // For a non-VIP, 0x8000 becomes 0x40 for a regular member or 0x20 for a non-regular
            // one, and 0x20 sends control into the assigned-member block below.
            if((dirtyFlags & 0x8000L) != 0) {
                if(isRegularMember) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0x8 splits the text path the same way: 0x1000 builds the regular expiry text, while
            // 0x800 moves on to the assigned-member text.
            if((dirtyFlags & 0x8L) != 0) {
                if(isRegularMember) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            }
            // Reached only for a VIP, and the expiry stays 0 if the entity is null and is still
            // formatted. DateUtils.formatSeconds gets the value as a decimal string plus the
            // vip_time_format pattern, and the result is appended to valid_until.
            if((dirtyFlags & 0x10L) != 0) {
                long vipExpiredTime = 0;
                if (userEntity != null) {
                    vipExpiredTime = userEntity.getVip_expired_time();
                }

                String formattedVipExpiredTime = DateUtils.formatSeconds(String.valueOf(vipExpiredTime), memberText.getResources().getString(R.string.vip_time_format));
                vipExpiredText = memberText.getResources().getString(R.string.valid_until) + formattedVipExpiredTime;
            }
        }
        // Entered for a non-VIP who is either a regular member (0x1000) or not one (0x20 or
        // 0x800).
        if ((dirtyFlags & 0x1820L) != 0) {

                if (viewModel != null) {
                    viewModelUserEntity = viewModel.userEntity;
                }
                updateRegistration(0, viewModelUserEntity);

                if (viewModelUserEntity != null) {
                    userEntity = viewModelUserEntity.get();
                }
            if((dirtyFlags & 0x1000L) != 0) {
                long regularExpiredTime = 0;
                if (userEntity != null) {
                    regularExpiredTime = userEntity.getRegular_expired_time();
                }

                // Same formatting as the VIP text, applied to the regular-member expiry, with 0
                // when the entity is null.
                String formattedRegularExpiredTime = DateUtils.formatSeconds(String.valueOf(regularExpiredTime), memberText.getResources().getString(R.string.vip_time_format));
                regularExpiredText = memberText.getResources().getString(R.string.valid_until) + formattedRegularExpiredTime;
            }
            // isAssignMember is read only for a non-VIP, non-regular user; for anyone else it
            // stays false.
            if((dirtyFlags & 0x820L) != 0) {
                if (userEntity != null) {
                    isAssignMember = userEntity.getIs_assign_member();
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(isAssignMember) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x800L) != 0) {
                if(isAssignMember) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // An assigned member who is neither VIP nor regular gets member_medal here.
            if(((dirtyFlags & 0x20L) != 0) && (isAssignMember)) {
                    medalDrawable = AppCompatResources.getDrawable(super.avatarImage.getContext(), R.drawable.member_medal);
            }
            }
        }
        // The medal is settled by successive overrides. A regular non-VIP gets member_medal here,
        // but without 0x8000, as for a VIP, the drawable is reset to null and the next block
        // supplies vip_medal.
        if ((dirtyFlags & 0x8000L) != 0) {
                if(isRegularMember) {
                        medalDrawable = AppCompatResources.getDrawable(super.avatarImage.getContext(), R.drawable.member_medal);
                }
        }
        else {
                medalDrawable = null;
        }
        // Runs last, so for a VIP vip_medal replaces whatever the member branches chose; for a
        // non-VIP the earlier choice stays, and a user with no membership flag ends with null.
        if ((dirtyFlags & 0x7L) != 0) {
                if(isVip) {
                        medalDrawable = AppCompatResources.getDrawable(super.avatarImage.getContext(), R.drawable.vip_medal);
                }
        }
        else {
                medalDrawable = null;
        }
        // Assigned-member expiry text, built only for a non-VIP, non-regular user whose
        // is_assign_member flag is set, using 0 when the entity is null.
        if ((dirtyFlags & 0x4000L) != 0) {
                long assignExpiredTime = 0;
                if (userEntity != null) {
                    assignExpiredTime = userEntity.getAssign_expired_time();
                }

                String formattedAssignExpiredTime = DateUtils.formatSeconds(String.valueOf(assignExpiredTime), memberText.getResources().getString(R.string.vip_time_format));
                assignText = memberText.getResources().getString(R.string.valid_until) + formattedAssignExpiredTime;
        }
        // With 0x800 set (non-VIP, not regular) and no assignment, the text becomes the click_get
        // prompt; without 0x800 it is cleared, covering VIP and regular users whose text comes
        // from elsewhere.
        if ((dirtyFlags & 0x800L) != 0) {
                if(!isAssignMember) {
                        assignText = memberText.getResources().getString(R.string.click_get);
                }
        }
        else {
                assignText = null;
        }
        // A non-VIP regular member gets the regular expiry text, and without 0x8 (a VIP) the text
        // is nulled. Example: a non-VIP who is neither regular nor assigned collects 0x8, 0x8000,
        // 0x800, 0x20 and 0x2000, and keeps the click_get text.
        if ((dirtyFlags & 0x8L) != 0) {
                if(isRegularMember) {
                        assignText = regularExpiredText;
                }
        }
        else {
                assignText = null;
        }
        String memberTextValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
                // A VIP sees the VIP expiry text; anyone else sees assignText, which is by now the
                // regular expiry, the assigned expiry or the click_get prompt.
                memberTextValue = isVip ? vipExpiredText : assignText;
        }

        // The pairing of views and commands does not follow the command numbering (titleText gets
        // fifteenthCommand, avatarLayout gets secondCommand), so check each line when changing
        // one; actionImage alone uses bindClickCommand.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewClickAdapter.onClickCommand(this.titleText, viewModelFifteenthCommand, false);
            ViewClickAdapter.onClickCommand(this.avatarLayout, viewModelSecondCommand, false);
            ViewClickAdapter.onClickCommand(this.optionLayout, viewModelFifthCommand, false);
            ViewClickAdapter.onClickCommand(this.firstOptionText, viewModelSeventhCommand, false);
            ViewClickAdapter.onClickCommand(this.secondOptionText, viewModelEighthCommand, false);
            ViewClickAdapter.onClickCommand(this.thirdOptionText, viewModelSixthCommand, false);
            ViewClickAdapter.onClickCommand(this.fourthOptionText, viewModelEleventhCommand, false);
            ViewClickAdapter.onClickCommand(this.fifthOptionText, viewModelTenthCommand, false);
            ViewClickAdapter.onClickCommand(this.sixthOptionText, viewModelTwelfthCommand, false);
            ViewClickAdapter.onClickCommand(this.seventhOptionText, viewModelNinthCommand, false);
            ViewClickAdapter.onClickCommand(this.eighthOptionText, viewModelFourteenthCommand, false);
            ViewClickAdapter.bindClickCommand(this.actionImage, viewModelFirstCommand);
            ViewClickAdapter.onClickCommand(this.nicknameLayout, viewModelThirdCommand, false);
            ViewClickAdapter.onClickCommand(this.birthdayLayout, viewModelFourthCommand, false);
            ViewClickAdapter.onClickCommand(this.memberLayout, viewModelThirteenthCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // These run on any of the three base bits, so an entity change alone refreshes every
            // display value. The medal goes to the inherited avatarImage, while loadImage targets
            // this class's own avatarImage, bindings[3].
            ImageViewBindingAdapter.setImageDrawable(super.avatarImage, medalDrawable);
            TextViewBindingAdapter.setText(this.memberText, memberTextValue);
            ViewBindingAdapter.setBackground(this.avatarFrame, avatarBackgroundDrawable);
            ImageBindingAdapter.loadImage(this.avatarImage, headimg, 0);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
            TextViewBindingAdapter.setText(this.birthdayText, birthday);
        }
    }
}
