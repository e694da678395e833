/*
 * Fills one recent-contact row from a RecentItemViewModel. Setting the view model, or a change in
 * its observed entity field, sets dirty bits and asks for a rebind. executeBindings then reads and
 * clears those bits and derives the unread count, last message, device state, avatar and name
 * through RecentContactBindings. It writes them into the count, title and content texts, the
 * container and the avatar. The view model's click and long-click commands, item height and
 * last-item flag are applied only when the view model changes or everything is invalidated.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.binding.viewadapter.view.ViewCommandAdapter;
import com.draririo.app.entity.app.RecentEntity;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.main.RecentContactBindings;
import com.draririo.app.viewmodel.main.RecentItemViewModel;

import binding.BindingCommand;

public class ItemContactsBindingImpl extends ItemContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is looked up by id; all six slots the constructor reads come from
     * the mapped bindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TypefaceTextView countText;
    @NonNull
    private final TypefaceTextView titleText;
    @NonNull
    private final TypefaceTextView contentText;
    // bit 0: entity field, bit 1: view model, bit 2: invalidate all
    private long dirtyFlags = -1L;

    public ItemContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, avatar, container, count text, title text and content text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemContactsBindingImpl(DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        // One local field, the view model's entity field, observed at index 0.
        super(bindingComponent, root, 1, (FrameLayout) bindings[2],
                (RCImageView) bindings[1]);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (TypefaceTextView) bindings[3];
        this.countText.setTag(null);
        this.titleText = (TypefaceTextView) bindings[4];
        this.titleText.setTag(null);
        this.contentText = (TypefaceTextView) bindings[5];
        this.contentText.setTag(null);
        this.setRootTag(root);

        // Replaces the initial all-bits mask with the full-invalidate bit and schedules the first
        // pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onEntityChanged((ObservableField<RecentEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onEntityChanged(ObservableField<RecentEntity> entity, int fieldId) {
        // Only a whole-value change of the entity field (field id 0) marks bit 0 and requests a
        // rebind.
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
        // Copy and clear the mask under the lock, so changes that arrive during binding set new
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RecentItemViewModel viewModel = this.viewModel;

        long entityDirty = dirtyFlags & 7L;
        RecentEntity entity = null;
        String contentTextContent;
        String countTextString;
        BindingCommand containerOnLongClickCommand;
        int itemHeight;
        int containerVisibility;
        int countVisibility;
        boolean lastItem;
        BindingCommand rootLayoutClickCommand;
        if (entityDirty != 0L) {
            ObservableField<RecentEntity> entityField = viewModel != null ? viewModel.entity : null;
            // Switches observation to the current view model's entity field; a null view model
            // leaves nothing observed.
            updateRegistration(0, entityField);
            entity = entityField != null ? entityField.get() : null;

            // The entity is passed as is, possibly null, to the RecentContactBindings helpers.
            int unreadCount = RecentContactBindings.getUnreadCount(entity);
            contentTextContent = RecentContactBindings.getLastMessageText(entity);
            boolean device = false;
            if (entity != null) {
                device = entity.isDevice();
            }

            if (entityDirty != 0L) {
                if (device) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            boolean hasUnread = unreadCount > 0;
            // The count text is built for any value. For example, 3 unread gives text 3 and a
            // visible badge, while 0 gives text 0 with the badge hidden.
            countTextString = String.valueOf(unreadCount);
            // A device entity hides the container, and with it the long-click target bound below.
            containerVisibility = device ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 7L) != 0L) {
                if (hasUnread) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            countVisibility = hasUnread ? View.VISIBLE : View.GONE;

            // Commands, height and last flag are read only when bit 1 or 2 is set. An entity-only
            // change leaves them unread, and the apply step below skips them.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                rootLayoutClickCommand = viewModel.clickCommand;
                containerOnLongClickCommand = viewModel.longClickCommand;
                lastItem = viewModel.isLastItem();
                itemHeight = viewModel.getItemHeight();
            } else {
                containerOnLongClickCommand = null;
                itemHeight = 0;
                lastItem = false;
                rootLayoutClickCommand = null;
            }
        } else {
            containerOnLongClickCommand = null;
            rootLayoutClickCommand = null;
            countTextString = null;
            contentTextContent = null;
            itemHeight = 0;
            containerVisibility = 0;
            countVisibility = 0;
            lastItem = false;
        }
        // Any of the low three bits applies the entity-derived values, including the avatar and
        // contact name, which the helpers take straight from the entity.
        if ((7L & dirtyFlags) != 0L) {
            this.container.setVisibility(containerVisibility);
            RecentContactBindings.loadAvatar(this.avatar, entity, 0);
            TextViewBindingAdapter.setText(this.countText, countTextString);
            this.countText.setVisibility(countVisibility);
            RecentContactBindings.setContactName(this.titleText, entity);
            TextViewBindingAdapter.setText(this.contentText, contentTextContent);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // Long click is bound on the container and plain click on the root layout, each from
            // the view model's command.
            ViewCommandAdapter.bindLongClick(this.container, containerOnLongClickCommand);
            ViewAdapter.setItemLayout(this.rootLayout, itemHeight, lastItem);
            ViewCommandAdapter.bindClick(this.rootLayout, rootLayoutClickCommand, false);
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
            setViewModel((RecentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecentItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Notifies observers of the bindable view model property, then schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
