/*
 * Fills one row of the delete-friends list from a FriendDeleteItem. Changes to the view model or
 * its observed entity field set dirty bits and request a rebind. executeBindings reads and clears
 * them, then works in two stages: the first decides whether the entity is a device and sets branch
 * bits, and the second reads only the names that branch needs. An ordinary friend shows a user
 * name and display name looked up by account through NimUserHelper. A device shows its locator
 * alias, or the locator nickname when the alias is empty, above a fixed locator label.
 */
package com.draririo.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.binding.viewadapter.view.ViewCommandAdapter;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.entity.app.MyLocatorEntity;
import com.draririo.app.nim.NimUserHelper;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.set.FriendDeleteItem;

import binding.BindingCommand;

import image.ImageBindingAdapter;

public class ItemDeleteFriendsBindingImpl extends ItemDeleteFriendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives the set image, which no expression binds, slot 4 so the constructor can pass it to
        // the base class.
        sViewsWithIds.put(R.id.set, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TypefaceTextView aliasText;
    @NonNull
    private final TypefaceTextView locatorText;
    // bit 0: entity field, bit 1: view model, bit 2: invalidate all; higher bits select the text branches
    private long dirtyFlags = -1L;

    public ItemDeleteFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, avatar, alias text, locator text and set image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDeleteFriendsBindingImpl(DataBindingComponent bindingComponent,
                                         View root, Object[] bindings) {
        // One local field, the view model's entity field, observed at index 0.
        super(bindingComponent, root, 1, (RCImageView) bindings[1],
                (ImageView) bindings[4]);
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aliasText = (TypefaceTextView) bindings[2];
        this.aliasText.setTag(null);
        this.locatorText = (TypefaceTextView) bindings[3];
        this.locatorText.setTag(null);
        this.setRootTag(root);

        // Replaces the initial all-bits mask with the full-invalidate bit and schedules the first
        // pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onEntityChanged((ObservableField<FriendEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onEntityChanged(ObservableField<FriendEntity> entity, int fieldId) {
        // Only a whole-value change (field id 0) marks the entity bit and triggers a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear the mask under the lock, so changes made during binding are kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FriendDeleteItem viewModel = this.viewModel;
        // Bits 0, 1 and 2: entity changed, view model replaced, or full invalidation.
        long entityDirty = dirtyFlags & 7L;
        ObservableField<FriendEntity> entityField;
        boolean device;
        BindingCommand deleteAction;
        boolean last;
        int spacing;
        FriendEntity entity;
        if (entityDirty != 0L) {
            entityField = viewModel != null ? viewModel.entity : null;
            // Switches observation to the current view model's entity field; a null view model
            // leaves nothing observed.
            updateRegistration(0, entityField);
            entity = entityField != null ? entityField.get() : null;
            device = false;
            if (entity != null) {
                device = entity.isDevice();
            }

            if (entityDirty != 0L) {
                if (device) {
                    // Branch bits. A device sets 16 and 64, and 64 later selects the locator
                    // lookup. An ordinary friend sets 8 and 32, which select the display name and
                    // user name lookups.
                    dirtyFlags |= 16L | 64L;
                } else {
                    dirtyFlags |= 8L | 32L;
                }
            }
            // Layout and delete command are read only when bit 1 or 2 is set; an entity-only
            // change leaves them untouched.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                deleteAction = viewModel.deleteAction;
                last = viewModel.isLast();
                spacing = viewModel.getSpacing();
            } else {
                last = false;
                spacing = 0;
                deleteAction = null;
            }
        } else {
            device = false;
            last = false;
            spacing = 0;
            entityField = null;
            deleteAction = null;
            entity = null;
        }

        String userName;
        String displayName;
        MyLocatorEntity locator;
        String alias;
        boolean aliasEmpty;
        // Mask 0x68 is bits 8, 32 and 64, so this stage runs only after the first stage picked a
        // branch. It fetches the entity field again from the view model and keeps it registered at
        // index 0.
        if ((dirtyFlags & 0x68L) != 0L) {
            if (viewModel != null) {
                entityField = viewModel.entity;
            }
            updateRegistration(0, entityField);
            if (entityField != null) {
                entity = entityField.get();
            }

            // Mask 0x28 covers bits 8 and 32, the ordinary-friend branch, where both names are
            // looked up by account. A null entity passes a null account.
            if ((dirtyFlags & 0x28L) != 0L) {
                String account;
                if (entity != null) {
                    account = entity.getAccount();
                } else {
                    account = null;
                }
                userName = (dirtyFlags & 0x20L) != 0L ? NimUserHelper.getUserName(account) : null;
                displayName = (dirtyFlags & 8L) != 0L ? NimUserHelper.getUserDisplayName(account) : null;
            } else {
                displayName = null;
                userName = null;
            }

            // Device branch: the alias comes from the entity's locator, and bit 256 or 128 records
            // whether it is empty.
            long locatorDirty = dirtyFlags & 0x40L;
            if (locatorDirty != 0L) {
                if (entity != null) {
                    locator = entity.getMyLocatorEntity();
                } else {
                    locator = null;
                }

                if (locator != null) {
                    alias = locator.getAlias();
                } else {
                    alias = null;
                }

                // A null alias and an empty alias both count as empty and set bit 256.
                aliasEmpty = TextUtils.isEmpty(alias);
                if (locatorDirty != 0L) {
                    if (aliasEmpty) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
            } else {
                aliasEmpty = false;
                locator = null;
                alias = null;
            }
        } else {
            aliasEmpty = false;
            displayName = null;
            userName = null;
            locator = null;
            alias = null;
        }

        long textDirty = dirtyFlags & 7L;
        if (textDirty != 0L) {
            if (device) {
                // For a device, the second text shows the locator string resource. An ordinary
                // friend keeps the display name from the lookup.
                displayName = this.locatorText.getResources().getString(R.string.locator);
            }
        } else {
            displayName = null;
        }
        // The nickname is read only when the alias was empty (bit 0x100) and a locator exists.
        String locatorNickname = (dirtyFlags & 0x100L) != 0L && locator != null ? locator.getNickname() : null;
        if ((dirtyFlags & 0x40L) != 0L) {
            // Example: a device whose locator has an empty alias and nickname Rex yields bits 64
            // and 256, so alias becomes Rex.
            if (aliasEmpty) {
                alias = locatorNickname;
            }
        } else {
            alias = null;
        }
        if (textDirty != 0L) {
            if (device) {
                // A device takes the alias text, while an ordinary friend keeps the user name from
                // NimUserHelper.
                userName = alias;
            }
        } else {
            userName = null;
        }
        if (textDirty != 0L) {
            // The avatar is loaded from the entity itself, which is null when the view model or
            // its field is missing.
            ImageBindingAdapter.loadAvatar(this.avatar, entity, 0);
            TextViewBindingAdapter.setText(this.aliasText, userName);
            TextViewBindingAdapter.setText(this.locatorText, displayName);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // Spacing and the last flag go to the shared item layout helper, and the delete
            // command becomes the row's click handler.
            ViewAdapter.setItemLayout(this.rootLayout, spacing, last);
            ViewCommandAdapter.bindClick(this.rootLayout, deleteAction, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the view model; other ids return false.
        if (7 == variableId) {
            setViewModel((FriendDeleteItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FriendDeleteItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Notifies observers of the bindable view model property, then schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
