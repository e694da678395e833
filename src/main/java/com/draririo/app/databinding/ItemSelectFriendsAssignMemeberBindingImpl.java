/*
 * Fills one row of a friend-picking list from a SelectFriendsAssignMemberItem. The FriendEntity in
 * the item's entity field drives the avatar and two text lines, and the item's spacing, last flag
 * and select action set up the row container. A device entity shows its locator alias or nickname
 * beside a fixed locator label; any other entity shows names that NimUserHelper looks up by
 * account. setViewModel, the entity field's listener and invalidateAll each set bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the instance lock, derives branch
 * bits in a local copy, and writes only the affected views.
 */
package com.draririo.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.entity.app.MyLocatorEntity;
import com.draririo.app.nim.NimUserHelper;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.set.SelectFriendsAssignMemberItem;

import image.ImageBindingAdapter;

/**
 * mDirtyFlags keeps 0x1 for an entity field change, 0x2 for a new view model and 0x4 for a full
 * rebuild. Inside executeBindings, 0x8 and 0x20 mark a non-device entity, 0x10 and 0x40 mark a
 * device, and 0x80 and 0x100 mark a non-empty or an empty alias.
 */
public class ItemSelectFriendsAssignMemeberBindingImpl extends ItemSelectFriendsAssignMemeberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TypefaceTextView nicknameText;
    @NonNull
    private final TypefaceTextView locatorText;

    /**
     * Only fieldId 0, which ObservableField.set reports for a whole-value change, sets bit 0x1 and
     * returns true to ask for a rebind.
     */
    private boolean onEntityChanged(ObservableField<FriendEntity> entity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public ItemSelectFriendsAssignMemeberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the container at 0, the avatar passed to the superclass at 1, and
        // the nickname and locator texts at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSelectFriendsAssignMemeberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RCImageView) bindings[1]
            );
        this.avatarImage.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.nicknameText = (TypefaceTextView) bindings[2];
        this.nicknameText.setTag(null);
        this.locatorText = (TypefaceTextView) bindings[3];
        this.locatorText.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass fill every view even before a view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the bits with 0x4 is enough, because 0x4 falls inside both the 0x7
                // text mask and the 0x6 container mask.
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
        // Only variable id 7 is accepted and sent to setViewModel; any other id returns false with
        // nothing changed.
        if (7 == variableId) {
            setViewModel((SelectFriendsAssignMemberItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectFriendsAssignMemberItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The bindable property is announced under the same id 7 before the pass is queued.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model's entity field, is the only observable slot.
        if (localFieldId != 0) {
            return false;
        }
        return onEntityChanged((ObservableField<FriendEntity>) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so bits that arrive during the pass start
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SelectFriendsAssignMemberItem viewModel = this.viewModel;
        long entityFlags = dirtyFlags & 0x7L;
        ObservableField<FriendEntity> viewModelEntity;
        boolean entityDevice;
        BindingCommand viewModelSelectAction;
        boolean viewModelLast;
        int viewModelSpacing;
        FriendEntity entityGetValue;

        if (entityFlags != 0L) {
            if (viewModel != null) {
                viewModelEntity = viewModel.entity;
            } else {
                viewModelEntity = null;
            }
            // The slot 0 listener now points at the current view model's entity field, so later
            // changes reach onEntityChanged.
            updateRegistration(0, viewModelEntity);
            if (viewModelEntity != null) {
                entityGetValue = viewModelEntity.get();
            } else {
                entityGetValue = null;
            }
            if (entityGetValue != null) {
                entityDevice = entityGetValue.isDevice();
            } else {
                entityDevice = false;
            }
            // A device sets 0x10 and 0x40; anything else, a null entity included, sets 0x8 and
            // 0x20. 0x40 leads to the alias lookup, and 0x8 and 0x20 lead to the account name
            // lookups.
            if (entityFlags != 0L) {
                if (entityDevice) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }
            // Spacing, last flag and action are read only for 0x2 or 0x4, because a change to the
            // entity alone cannot alter them.
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                viewModelSelectAction = viewModel.selectAction;
                viewModelLast = viewModel.isLast();
                viewModelSpacing = viewModel.getSpacing();
            } else {
                viewModelLast = false;
                viewModelSpacing = 0;
                viewModelSelectAction = null;
            }
        } else {
            entityDevice = false;
            viewModelLast = false;
            viewModelSpacing = 0;
            viewModelEntity = null;
            viewModelSelectAction = null;
            entityGetValue = null;
        }

        String nicknameValue;
        String locatorValue;
        MyLocatorEntity entityMyLocatorEntity;
        String viewModelEntityAlias;
        boolean aliasEmpty;
        // 0x68 covers 0x8, 0x20 and 0x40, so this block runs on every pass that set entity branch
        // bits, reading the same field and value again.
        if ((dirtyFlags & 0x68L) != 0L) {
            if (viewModel != null) {
                viewModelEntity = viewModel.entity;
            }
            updateRegistration(0, viewModelEntity);
            if (viewModelEntity != null) {
                entityGetValue = viewModelEntity.get();
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                String entityAccount;
                if (entityGetValue != null) {
                    entityAccount = entityGetValue.getAccount();
                } else {
                    entityAccount = null;
                }
                // For a non-device entity both bits are set, so the nickname line gets
                // NimUserHelper.getUserName(account) and the locator line gets
                // getUserDisplayName(account); account is null when there is no entity.
                nicknameValue = (0x20L & dirtyFlags) != 0L ? NimUserHelper.getUserName(entityAccount) : null;
                locatorValue = (0x8L & dirtyFlags) != 0L ? NimUserHelper.getUserDisplayName(entityAccount) : null;
            } else {
                locatorValue = null;
                nicknameValue = null;
            }
            long aliasFlags = dirtyFlags & 0x40L;
            if (aliasFlags != 0L) {
                if (entityGetValue != null) {
                    entityMyLocatorEntity = entityGetValue.getMyLocatorEntity();
                } else {
                    entityMyLocatorEntity = null;
                }
                if (entityMyLocatorEntity != null) {
                    viewModelEntityAlias = entityMyLocatorEntity.getAlias();
                } else {
                    viewModelEntityAlias = null;
                }
                // A null alias and an empty alias both count as empty and choose 0x100, which
                // falls back to the locator's nickname.
                aliasEmpty = TextUtils.isEmpty(viewModelEntityAlias);
                if (aliasFlags != 0L) {
                    if (aliasEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                aliasEmpty = false;
                entityMyLocatorEntity = null;
                viewModelEntityAlias = null;
            }
        } else {
            aliasEmpty = false;
            locatorValue = null;
            nicknameValue = null;
            entityMyLocatorEntity = null;
            viewModelEntityAlias = null;
        }

        long textFlags = dirtyFlags & 0x7L;
        if (textFlags != 0L) {
            // For a device, the locator line is replaced by the text of the R.string.locator
            // resource; other entities keep the display name.
            if (entityDevice) {
                locatorValue = locatorText.getResources().getString(R.string.locator);
            }
        } else {
            locatorValue = null;
        }
        // a device shows its alias, or its nickname when no alias is set
        String viewModelEntityMyLocatorEntityNickname = (dirtyFlags & 0x100L) != 0L && entityMyLocatorEntity != null ? entityMyLocatorEntity.getNickname() : null;
        if ((dirtyFlags & 0x40L) != 0L) {
            if (aliasEmpty) {
                viewModelEntityAlias = viewModelEntityMyLocatorEntityNickname;
            }
        } else {
            viewModelEntityAlias = null;
        }
        if (textFlags != 0L) {
            // Only devices take the alias result here; for other entities viewModelEntityAlias is
            // null and the user name looked up above stays.
            if (entityDevice) {
                nicknameValue = viewModelEntityAlias;
            }
        } else {
            nicknameValue = null;
        }

        if (textFlags != 0L) {
                // The avatar is loaded from the whole entity, which may be null, whenever any of
                // 0x1, 0x2 or 0x4 is pending.
                ImageBindingAdapter.loadAvatar(this.avatarImage, entityGetValue, 0);
                TextViewBindingAdapter.setText(this.nicknameText, nicknameValue);
                TextViewBindingAdapter.setText(this.locatorText, locatorValue);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
                // Container layout and click command change only for 0x2 or 0x4.
                ViewAdapter.setItemLayout(this.container, viewModelSpacing, viewModelLast);
                ViewBindingAdapter.onClickCommand(this.container, viewModelSelectAction, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
