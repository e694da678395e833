/*
 * Fills the member management screen from MemberManagementViewModel: avatar, nickname, VIP badge,
 * subscribe button, a member-count line, and a member list with an empty hint. Four observables
 * are registered through updateRegistration in slots 0 to 3. Their changes reach onFieldChange and
 * set bits 0x1 to 0x8; setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings reads
 * only the dirty groups, adds higher bits for the branches it takes, then updates views grouped by
 * the same masks.
 */
package com.draririo.app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers;
import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.set.MemberManagementItem;
import com.draririo.app.viewmodel.set.MemberManagementViewModel;

import java.util.List;

import binding.BindingCommand;
import image.ImageBindingAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityMemberManagementBindingImpl extends ActivityMemberManagementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions go into slots 10 to 24 of the 25-slot array,
        // and the constructor passes them to the superclass.
        sViewsWithIds.put(R.id.tv_member_period_desc, 10);
        sViewsWithIds.put(R.id.tv_member_way, 11);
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
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final RCImageView avatarImage;
    @NonNull
    private final TypefaceTextView nicknameText;
    @NonNull
    private final TypefaceTextView subscribeText;
    @NonNull
    private final TypefaceTextView periodText;
    @NonNull
    private final ImageView actionIcon;

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x20 before
     * the first pass.
     */
    private long dirtyFlags = -1L;
    /**
     * flag mapping
     *   flag 0 (0x1L): members
     *   flag 1 (0x2L): memberLimit
     *   flag 2 (0x4L): user
     *   flag 3 (0x8L): memberCount
     *   flag 4 (0x10L): viewModel
     *   flag 5 (0x20L): null
     * flag mapping end*/
    public ActivityMemberManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Reached from onFieldChange for slot 0. Only field id 0 marks the bit and returns true; any
     * other id is ignored. The three handlers below follow the same rule for their own bits.
     */
    private boolean onChangeViewModelMembers(ObservableList<MemberManagementItem> viewModelMembers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMemberCount(ObservableField<Integer> viewModelMemberCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMemberLimit(ObservableField<Integer> viewModelMemberLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelUser(ObservableField<UserEntity> viewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving during the pass marks a
        // fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MemberManagementViewModel viewModel = mViewModel;
        BindingCommand viewModelCancelCommand;
        BindingCommand viewModelSuccessCommand;
        String memberCountText;
        UserEntity userGet;
        boolean userGetIsVip;
        boolean userSubscriber;
        Drawable avatarBackground;
        String userHeadimg;
        String userNickname;
        ItemBinding viewModelMemberItemBinding;
        int membersNull;
        BindingCommand viewModelStartCommand;
        List viewModelMembersList;
        // 0x3f is any of the six input bits. When none is set, every derived value falls to its
        // null, false or zero default in the else branch.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Commands depend only on the view model, so they are re-read only for 0x10 or 0x20.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                // read viewModel.startCommand, viewModel.cancelCommand, viewModel.successCommand
                viewModelStartCommand = viewModel.startCommand;
                viewModelCancelCommand = viewModel.cancelCommand;
                viewModelSuccessCommand = viewModel.successCommand;
            } else {
                viewModelStartCommand = null;
                viewModelSuccessCommand = null;
                viewModelCancelCommand = null;
            }
            long membersDirty = dirtyFlags & 0x31L;
            ObservableList<MemberManagementItem> viewModelMembers;
            if (membersDirty != 0L) {
                if (viewModel != null) {
                    // read viewModel.members
                    viewModelMembers = viewModel.members;
                    // read viewModel.memberItemBinding
                    viewModelMemberItemBinding = viewModel.memberItemBinding;
                } else {
                    viewModelMemberItemBinding = null;
                    viewModelMembers = null;
                }
                // Re-registering slot 0 moves the listener onto the current list, or drops it when
                // the list is null. Later list changes then reach onChangeViewModelMembers.
                updateRegistration(0, viewModelMembers);
                if (viewModelMembers == null) {
                    membersNull = 1;
                } else {
                    membersNull = 0;
                }
                // 0x800000 records a null list and 0x400000 a non-null one; the latter gates the
                // emptiness test further down.
                if (membersDirty != 0L) {
                    if (membersNull != 0) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                membersNull = 0;
                viewModelMemberItemBinding = null;
                viewModelMembers = null;
            }
            if ((dirtyFlags & 0x3aL) != 0L) {
                ObservableField<Integer> memberLimit;
                ObservableField<Integer> memberCount;
                if (viewModel != null) {
                    // read viewModel.memberLimit
                    memberLimit = viewModel.memberLimit;
                    // read viewModel.memberCount
                    memberCount = viewModel.memberCount;
                } else {
                    memberCount = null;
                    memberLimit = null;
                }
                updateRegistration(1, memberLimit);
                updateRegistration(3, memberCount);
                Integer memberLimitGet;
                if (memberLimit != null) {
                    memberLimitGet = memberLimit.get();
                } else {
                    memberLimitGet = null;
                }
                Integer memberCountGet;
                if (memberCount != null) {
                    memberCountGet = memberCount.get();
                } else {
                    memberCountGet = null;
                }
                // Missing values count as zero. Example: memberCount 3 and memberLimit 10 give
                // "3", then the separator_char string, then "10". A null view model gives 0, the
                // separator, then 0.
                int memberLimitValue = memberLimitGet != null ? memberLimitGet.intValue() : 0;
                // memberCount + separator + memberLimit
                String countWithSeparator = (memberCountGet != null ? memberCountGet.intValue() : 0)
                        + periodText.getResources().getString(R.string.separator_char);
                memberCountText = countWithSeparator + memberLimitValue;
            } else {
                memberCountText = null;
            }
            long userDirty = dirtyFlags & 0x34L;
            if (userDirty != 0L) {
                ObservableField<UserEntity> user;
                if (viewModel != null) {
                    // read viewModel.user
                    user = viewModel.user;
                } else {
                    user = null;
                }
                // Slot 2 follows the ObservableField holding the user, so setting a new value
                // there triggers onChangeViewModelUser.
                updateRegistration(2, user);
                if (user != null) {
                    userGet = user.get();
                } else {
                    userGet = null;
                }
                // Two VIP tests are kept apart. getIsVip drives the badge, the label and subscribe
                // visibility, while isVip only picks the background drawable below.
                boolean userVip;
                if (userGet != null) {
                    userGetIsVip = userGet.getIsVip();
                    userVip = userGet.isVip();
                    userSubscriber = userGet.isSubscriber();
                    userHeadimg = userGet.getHeadimg();
                    userNickname = userGet.getNickname();
                } else {
                    userGetIsVip = false;
                    userVip = false;
                    userSubscriber = false;
                    userHeadimg = null;
                    userNickname = null;
                }
                if (userDirty != 0L) {
                    // 0x100 and 0x1000 mark the non-getIsVip path, which later reads
                    // is_regular_member and is_temp_member. 0x200 and 0x2000 mark the VIP path.
                    if (userGetIsVip) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0L) {
                    dirtyFlags |= userVip ? 0x20000L : 0x10000L;
                }
                // 0x4000000 marks a non-subscriber, the only case in which getRefundable is
                // consulted below.
                if ((dirtyFlags & 0x34L) != 0L) {
                    if (userSubscriber) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // Chosen from isVip and later set as footerLayout's background.
                avatarBackground = AppCompatResources.getDrawable(this.footerLayout.getContext(),
                        userVip ? R.drawable.vip_avatar_bg : R.drawable.member_avatar_bg);
            } else {
                userGet = null;
                avatarBackground = null;
                userGetIsVip = false;
                userHeadimg = null;
                userSubscriber = false;
                userNickname = null;
            }
            viewModelMembersList = viewModelMembers;
        } else {
            userGet = null;
            membersNull = 0;
            viewModelMemberItemBinding = null;
            viewModelMembersList = null;
            viewModelStartCommand = null;
            memberCountText = null;
            avatarBackground = null;
            userGetIsVip = false;
            viewModelSuccessCommand = null;
            userHeadimg = null;
            viewModelCancelCommand = null;
            userSubscriber = false;
            userNickname = null;
        }
        int refundableOrSubscriber;
        // Becomes 1 when a non-subscriber's getRefundable is 1. The subscriber case is added
        // further down, so the final value means subscriber or refundable equal to 1.
        if ((dirtyFlags & 0x4000000L) != 0L && (userGet != null ? userGet.getRefundable() : 0) == 1) {
            refundableOrSubscriber = 1;
        } else {
            refundableOrSubscriber = 0;
        }
        boolean userIsRegularMember;
        // Only non-getIsVip users are asked for is_regular_member; for getIsVip users it is forced
        // true below.
        if ((dirtyFlags & 0x100L) != 0L && userGet != null) {
            userIsRegularMember = userGet.getIs_regular_member();
        } else {
            userIsRegularMember = false;
        }
        int membersEmpty;
        // Tested only for a non-null list; a null list is counted as empty further down.
        if ((dirtyFlags & 0x400000L) != 0L && (viewModelMembersList != null ? viewModelMembersList.size() : 0) == 0) {
            membersEmpty = 1;
        } else {
            membersEmpty = 0;
        }
        long tempMemberDirty = dirtyFlags & 0x1000L;
        Drawable vipBadge;
        // For non-getIsVip users, the badge is bq_vip_n for a temporary member and vip_no
        // otherwise. getIsVip users get vip_yes below, replacing it.
        if (tempMemberDirty != 0L) {
            boolean userIsTempMember;
            if (userGet != null) {
                userIsTempMember = userGet.getIs_temp_member();
            } else {
                userIsTempMember = false;
            }
            if (tempMemberDirty != 0L) {
                dirtyFlags |= userIsTempMember ? 0x800L : 0x400L;
            }
            Context context;
            int badgeRes;
            if (userIsTempMember) {
                context = nicknameText.getContext();
                badgeRes = R.drawable.bq_vip_n;
            } else {
                context = nicknameText.getContext();
                badgeRes = R.drawable.vip_no;
            }
            vipBadge = AppCompatResources.getDrawable(context, badgeRes);
        } else {
            vipBadge = null;
        }
        long userDirty = dirtyFlags & 0x34L;
        String subscribeLabel;
        // Completes the user-derived values. Example: getIsVip false, is_regular_member true, not
        // a subscriber and refundable 0. That user gets the management label, the vip_no badge if
        // not a temporary member, and a visible subscribe button because notVip is true.
        if (userDirty != 0L) {
            if (userGetIsVip) {
                userIsRegularMember = true;
            }
            if (userGetIsVip) {
                vipBadge = AppCompatResources.getDrawable(nicknameText.getContext(), R.drawable.vip_yes);
            }
            if (userSubscriber) {
                refundableOrSubscriber = 1;
            }
            if (userDirty != 0L) {
                dirtyFlags |= userIsRegularMember ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                if (refundableOrSubscriber != 0) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            subscribeLabel = subscribeText.getResources().getString(userIsRegularMember ? R.string.management : R.string.subscribe);
        } else {
            // These defaults are never applied, because the user view updates under 0x34 are
            // skipped as well.
            vipBadge = null;
            subscribeLabel = null;
            refundableOrSubscriber = 0;
        }
        long listDirty = dirtyFlags & 0x31L;
        // 8 and 0 are View.GONE and View.VISIBLE.
        int hiddenVisibility = 8;
        int memberListVisibility;
        int emptyHintVisibility;
        if (listDirty != 0L) {
            if (membersNull != 0) {
                membersEmpty = 1;
            }
            if (listDirty != 0L) {
                long flags;
                long extraFlag;
                // An empty or null list shows emptyHint and hides memberList; a non-empty list
                // does the reverse. Example: zero items give emptyHint 0 and memberList 8.
                if (membersEmpty != 0) {
                    flags = dirtyFlags | 0x80L;
                    extraFlag = 0x200000L;
                } else {
                    flags = dirtyFlags | 0x40L;
                    extraFlag = 0x100000L;
                }
                dirtyFlags = flags | extraFlag;
            }
            emptyHintVisibility = membersEmpty != 0 ? 0 : 8;
            memberListVisibility = membersEmpty != 0 ? 8 : 0;
        } else {
            memberListVisibility = 0;
            emptyHintVisibility = 0;
        }
        // showSubscribe stays true for subscribers and refundable users; otherwise the button
        // shows only when getIsVip is false. Example: a getIsVip user with no subscription and
        // refundable 0 gets GONE.
        boolean showSubscribe = true;
        boolean notVip = (dirtyFlags & 0x40000L) != 0L ? !userGetIsVip : false;
        long subscribeDirty = dirtyFlags & 0x34L;
        int subscribeVisibility;
        if (subscribeDirty != 0L) {
            if (refundableOrSubscriber == 0) {
                showSubscribe = notVip;
            }
            if (subscribeDirty != 0L) {
                dirtyFlags |= showSubscribe ? 0x8000L : 0x4000L;
            }
            subscribeVisibility = showSubscribe ? 0 : hiddenVisibility;
        } else {
            subscribeVisibility = 0;
        }
        // Each group of view updates runs only when its own mask matches, so a members change
        // alone leaves the user views and commands untouched.
        if ((dirtyFlags & 0x30L) != 0L) {
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.backImage, viewModelCancelCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.subscribeText, viewModelSuccessCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.actionIcon, viewModelStartCommand);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            ImageBindingAdapter.loadImage(this.avatarImage, userHeadimg, 0);
            TextViewBindingAdapter.setDrawableRight(this.nicknameText, vipBadge);
            TextViewBindingAdapter.setText(this.nicknameText, userNickname);
            TextViewBindingAdapter.setText(this.subscribeText, subscribeLabel);
            this.subscribeText.setVisibility(subscribeVisibility);
            ViewBindingAdapter.setBackground(this.footerLayout, avatarBackground);
        }
        if ((dirtyFlags & 0x3aL) != 0L) {
            TextViewBindingAdapter.setText(this.periodText, memberCountText);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.memberList.setVisibility(memberListVisibility);
            // Re-run whenever the list, the view model or everything is dirty, so a list from a
            // new view model replaces the old one in the adapter.
            BindingRecyclerViewAdapters.setAdapter(this.memberList, viewModelMemberItemBinding, viewModelMembersList, null, null, null, null);
            this.emptyHint.setVisibility(emptyHintVisibility);
        }
        // Only invalidateAll sets 0x20, so the default layout manager is installed on the first
        // pass and after each full invalidation, not on a view-model change.
        if ((dirtyFlags & 0x20L) != 0L) {
            ViewAdapter.setLayoutManager(this.memberList, LayoutManagers.defaultLayout());
        }
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.MemberManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // 0x10 is inside every mask above, so a new view model re-reads commands, members, counts
        // and user.
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Announces the change under id 7, the same id setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x20 rather than OR-ing it. Since 0x20 is in every mask, all groups and the
            // layout manager are rebound on the next pass.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 members, 1
        // memberLimit, 2 user, 3 memberCount.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMembers((androidx.databinding.ObservableList<MemberManagementItem>) object, fieldId);
            case 1 :
                return onChangeViewModelMemberLimit((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelUser((androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity>) object, fieldId);
            case 3 :
                return onChangeViewModelMemberCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private ActivityMemberManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots. Slots 1 through 9 hold the views with binding
        // expressions, and 10 to 24 come from sViewsWithIds.
        super(bindingComponent, root, 4, (ImageView) bindings[6], (RecyclerView) bindings[8], (TypefaceTextView) bindings[16],
                (TypefaceTextView) bindings[15], (TypefaceTextView) bindings[17], (TextView) bindings[7], (TypefaceTextView) bindings[10],
                (TypefaceTextView) bindings[11], (TypefaceTextView) bindings[24], (TypefaceTextView) bindings[14],
                (TypefaceTextView) bindings[13], (TypefaceTextView) bindings[19], (TypefaceTextView) bindings[22],
                (TypefaceTextView) bindings[23], (TypefaceTextView) bindings[18], (TypefaceTextView) bindings[20],
                (TypefaceTextView) bindings[21], (TypefaceTextView) bindings[12], (FrameLayout) bindings[1]);
        this.backImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (RCImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nicknameText = (TypefaceTextView) bindings[3];
        this.nicknameText.setTag(null);
        this.subscribeText = (TypefaceTextView) bindings[4];
        this.subscribeText.setTag(null);
        this.periodText = (TypefaceTextView) bindings[5];
        this.periodText.setTag(null);
        this.actionIcon = (ImageView) bindings[9];
        this.actionIcon.setTag(null);
        this.memberList.setTag(null);
        this.emptyHint.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass with only 0x20 set. That still reaches every group, so nulls and
        // defaults are bound until a view model arrives.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell this layout does not define
        // it.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.MemberManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
