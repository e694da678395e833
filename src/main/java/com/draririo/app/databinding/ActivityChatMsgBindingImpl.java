/*
 * Binds a chat message view model to the chat layout: a message list, three click commands and a
 * mobile button whose visibility follows the user entity. setViewModel, and change callbacks from
 * the registered items list and userEntity field, set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. A full rebind bit is part of every mask, so invalidateAll refreshes everything. A null
 * view model leaves every command, the list and the entity null, and the mobile button hidden.
 */
package com.draririo.app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers;
import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;
import com.draririo.app.viewmodel.chat.ChatMsgViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityChatMsgBindingImpl extends ActivityChatMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.addr, 7);
        sViewsWithIds.put(R.id.top_bar, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ActivityChatMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 4 are views with bindings and 5 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChatMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables can be registered: local field 0 is viewModel.items and local field 1
        // is viewModel.userEntity.
        super(bindingComponent, root, 2
            , (com.draririo.app.view.TypefaceTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.messageList.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full rebind bit, so the first
        // pass runs every block below.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because each mask in executeBindings (0xd, 0xc, 0xe, 0x8)
                // includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setViewModel or observed change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id leaves the binding unchanged and returns false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.chat.ChatMsgViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ChatMsgViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 reaches all three groups in executeBindings, so a new model refreshes the list,
            // commands and visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // Local field ids match the slots passed to updateRegistration: 0 for items, 1 for
        // userEntity.
        case 0 :
            return onItemsChanged((androidx.databinding.ObservableList<com.draririo.app.viewmodel.chat.ChatMsgItemViewModel>) object, fieldId);
        case 1 :
            return onUserEntityChanged((androidx.databinding.ObservableField<com.draririo.app.entity.app.MapUserEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onItemsChanged(androidx.databinding.ObservableList<com.draririo.app.viewmodel.chat.ChatMsgItemViewModel> List, int fieldId) {
        // Only field id 0 counts; other ids return false and leave the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserEntityChanged(androidx.databinding.ObservableField<com.draririo.app.entity.app.MapUserEntity> Entity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them under the lock means a change arriving mid-pass sets
        // new bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMsgViewModel viewModel = mViewModel;
        BindingCommand viewModelImageClickCommand = null;
        BindingCommand viewModelMobileClickCommand = null;
        BindingCommand viewModelLayoutClickCommand = null;
        ItemBinding<ChatMsgItemViewModel> itemItemBinding = null;
        ObservableList<ChatMsgItemViewModel> viewModelItems = null;
        MapUserEntity viewModelUserEntityGet = null;
        boolean viewModelUserEntityNotNull = false;
        boolean viewModelUserEntityHasMobile = false;
        int viewModelMobileVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers items, view model and full rebind; a userEntity change alone (0x2) skips
            // the list.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    itemItemBinding = viewModel.itemBinding;
                    viewModelItems = viewModel.items;
                }
                // Runs even with a null list, so the items of a replaced view model stop
                // triggering rebinds.
                updateRegistration(0, viewModelItems);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelImageClickCommand = viewModel.imageClickCommand;
                    viewModelMobileClickCommand = viewModel.mobileClickCommand;
                    viewModelLayoutClickCommand = viewModel.layoutClickCommand;
                }
            }
            // 0xe covers userEntity, view model and full rebind; an items change alone (0x1) skips
            // it.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<MapUserEntity> viewModelUserEntity = null;
                if (viewModel != null) {
                    viewModelUserEntity = viewModel.userEntity;
                }
                updateRegistration(1, viewModelUserEntity);
                if (viewModelUserEntity != null) {
                    viewModelUserEntityGet = viewModelUserEntity.get();
                }
                // Sets 0x80 or 0x40 in the local copy only; these bits decide whether the mobile
                // number is read below.
                viewModelUserEntityNotNull = (viewModelUserEntityGet) != (null);
                if(viewModelUserEntityNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // Example: an entity whose mobile is "" or null gives false, so the button becomes
            // GONE; a non-empty number gives VISIBLE.
            viewModelUserEntityHasMobile = !TextUtils.isEmpty(viewModelUserEntityGet != null ? viewModelUserEntityGet.getMobile() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Covers the null entity case (0x40), where the mobile check above is skipped.
            if(!viewModelUserEntityNotNull) {
                viewModelUserEntityHasMobile = false;
            }
            if(viewModelUserEntityHasMobile) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // the mobile button is only shown when the user has a mobile number
            viewModelMobileVisibility = viewModelUserEntityHasMobile ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs only for view model or full rebind changes (0xc), so list or entity updates
            // keep the current listeners.
            ViewBindingAdapter.bindCommand(this.contentLayout, viewModelLayoutClickCommand, false);
            ViewBindingAdapter.onClickCommand(this.mboundView3, viewModelImageClickCommand);
            ViewBindingAdapter.onClickCommand(this.mboundView4, viewModelMobileClickCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView4.setVisibility(viewModelMobileVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only on full rebind, so replacing the view model keeps the existing layout manager.
            ViewAdapter.setLayoutManager(this.messageList, LayoutManagers.createLinearLayout());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Gets the same list that was just registered, so the adapter and the change callbacks
            // observe one list.
            BindingRecyclerViewAdapters.setAdapter(this.messageList, itemItemBinding, viewModelItems, null, null, null, null);
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: viewModel.items
        0x2L: viewModel.userEntity
        0x4L: viewModel
        0x8L: full rebind
        0x10L / 0x20L: mobile button hidden / shown
        0x40L / 0x80L: user entity null / not null
    */
}
