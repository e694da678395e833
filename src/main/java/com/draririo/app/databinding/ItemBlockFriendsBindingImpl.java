/*
 * Fills one blocked-friend row from a FriendUnBlockItem. Setting the view model, or a change in
 * its entity field, marks bits in a dirty mask and requests a rebind. executeBindings later reads
 * and clears that mask and pushes only the affected values into the views. The entity's head
 * image, alias and nickname go to the avatar and two text views, while the view model's spacing,
 * last-row flag and unblock command shape the root layout and its click. A lock on the instance
 * guards the mask, so marks made while bindings run are kept for the next pass.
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
import com.draririo.app.entity.app.BlackListEntity;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.set.FriendUnBlockItem;

import binding.BindingCommand;

import image.ImageBindingAdapter;

public class ItemBlockFriendsBindingImpl extends ItemBlockFriendsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives the set image, which no expression binds, slot 4 in the mapped bindings array so
        // the constructor can hand it to the base class.
        sViewsWithIds.put(R.id.set, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TypefaceTextView aliasText;
    @NonNull
    private final TypefaceTextView nicknameText;
    // bit 0: entity field, bit 1: view model, bit 2: invalidate all
    private long dirtyFlags = -1L;

    public ItemBlockFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: root, avatar, alias text, nickname text and set image, matching
        // the indices the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemBlockFriendsBindingImpl(DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // One local field is declared because the only observed object is the view model's entity
        // field, registered at index 0.
        super(bindingComponent, root, 1, (RCImageView) bindings[1],
                (ImageView) bindings[4]);

        // Each bound view's tag is cleared once mapping has read it.
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aliasText = (TypefaceTextView) bindings[2];
        this.aliasText.setTag(null);
        this.nicknameText = (TypefaceTextView) bindings[3];
        this.nicknameText.setTag(null);
        this.setRootTag(root);

        // Replaces the initial all-bits mask with the full-invalidate bit and schedules the first
        // binding pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onEntityChanged((ObservableField<BlackListEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onEntityChanged(ObservableField<BlackListEntity> entity, int fieldId) {
        // Field id 0 stands for a change of the whole field value. Only that sets the entity bit
        // and triggers a rebind; other property ids are ignored.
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
        // Copy and reset the mask under the lock, so a change that arrives while views are updated
        // marks a fresh bit instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FriendUnBlockItem viewModel = this.viewModel;

        // Bits 0, 1 and 2 together: entity changed, view model replaced, or everything
        // invalidated.
        long entityDirty = dirtyFlags & 7L;
        String nickname;
        String alias;
        String headimg;
        boolean hasAlias;
        int spacing;
        BindingCommand unblockAction;
        boolean last;
        if (entityDirty != 0L) {
            ObservableField<BlackListEntity> entityField = viewModel != null ? viewModel.entity : null;
            // Moves observation to the current view model's entity field, so a replaced view model
            // stops feeding changes from its old field. A null field leaves nothing observed.
            updateRegistration(0, entityField);
            BlackListEntity entity = entityField != null ? entityField.get() : null;

            if (entity != null) {
                nickname = entity.getNickname();
                alias = entity.getAlias();
                headimg = entity.getHeadimg();
            } else {
                headimg = null;
                nickname = null;
                alias = null;
            }

            // A null alias and an empty alias both count as missing.
            hasAlias = !TextUtils.isEmpty(alias);
            if (entityDirty != 0L) {
                if (hasAlias) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // Layout and click values are read only when the view model was replaced or everything
            // was invalidated. An entity-only change (mask 1) leaves them at their defaults, and
            // the matching apply step below is skipped as well.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                spacing = viewModel.getSpacing();
                unblockAction = viewModel.unblockAction;
                last = viewModel.isLast();
            } else {
                last = false;
                spacing = 0;
                unblockAction = null;
            }
        } else {
            last = false;
            spacing = 0;
            hasAlias = false;
            unblockAction = null;
            headimg = null;
            nickname = null;
            alias = null;
        }

        long textDirty = 7L & dirtyFlags;
        if (textDirty != 0L) {
            // A missing alias falls back to the nickname. For example, alias empty and nickname
            // Ann put Ann in both text views.
            if (!hasAlias) {
                alias = nickname;
            }
        } else {
            alias = null;
        }
        // With no view model or no entity, every value here is null, so the avatar load and both
        // texts receive null.
        if (textDirty != 0L) {
            ImageBindingAdapter.loadImage(this.avatar, headimg, 0);
            TextViewBindingAdapter.setText(this.aliasText, alias);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // Spacing and the last-row flag go to the shared item layout helper, and the unblock
            // command becomes the row's click handler.
            ViewAdapter.setItemLayout(this.rootLayout, spacing, last);
            ViewCommandAdapter.bindClick(this.rootLayout, unblockAction, false);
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
        // Variable id 7 is the view model; any other id is refused by returning false.
        if (7 == variableId) {
            setViewModel((FriendUnBlockItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FriendUnBlockItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Tells observers of this binding that the bindable view model property changed before the
        // rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
