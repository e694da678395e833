/*
 * Binds a map user's details and a main view model to a layout of text views, an avatar image and
 * a grid list. Setters and list-change callbacks only set bits in a shared dirty mask and request
 * a rebind. executeBindings later copies and clears that mask under the object's lock, then
 * updates only the views whose bits are set. Bit 0x1 marks a change in the view model's item list,
 * 0x2 a new user, 0x4 a new view model and 0x8 a full refresh. Bits 0x10 and 0x20 live only within
 * one pass and record whether the alias was non-empty or empty.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class MapUserDetailLayoutBindingImpl extends MapUserDetailLayoutBinding {
    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no bound expressions to slots 6 to 9 of the bindings array,
     * after the six slots 0 to 5 used by the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_phone_model_net, 6);
        sViewsWithIds.put(R.id.phone_model, 7);
        sViewsWithIds.put(R.id.network, 8);
        sViewsWithIds.put(R.id.history, 9);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public MapUserDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 10-slot array, which the private
        // constructor then hands slot by slot to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MapUserDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for observing the view model's item list,
        // which matches updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.draririo.app.view.TypefaceTextView) bindings[3]
                , (android.widget.FrameLayout) bindings[0]
                , (com.draririo.app.view.TypefaceTextView) bindings[9]
                , (com.draririo.app.view.TypefaceTextView) bindings[4]
                , (com.draririo.app.view.TypefaceTextView) bindings[8]
                , (com.draririo.app.view.TypefaceTextView) bindings[1]
                , (com.draririo.app.view.TypefaceTextView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        // Clears the tags the view mapping relied on; invalidateAll then schedules the first full
        // bind.
        this.addressView.setTag(null);
        this.frameRoot.setTag(null);
        this.distanceView.setTag(null);
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any pending bits collapse into the full-refresh bit
            // 0x8, which the 0xa, 0xc, 0xd and 0x8 checks in executeBindings all include.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than user or viewModel returns false, telling the caller this binding
        // ignored the value.
        boolean variableSet = true;
        // 2: user, 7: viewModel
        if (2 == variableId) {
            setUser((com.draririo.app.entity.app.MapUserEntity) variable);
        } else if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.main.MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.draririo.app.entity.app.MapUserEntity User) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // user.
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the item list; a true result makes the binding schedule a rebind.
                return onChangeViewModelZaimojiItems((androidx.databinding.ObservableList<com.draririo.app.viewmodel.main.ZaimojiItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelZaimojiItems(androidx.databinding.ObservableList<com.draririo.app.viewmodel.main.ZaimojiItemViewModel> ViewModelZaimojiItems, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            // Sets only the list bit, so the next pass re-sets the adapter without touching the
            // user text views or the click commands.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userTimestamp = null;
        java.lang.String userAlias = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.draririo.app.viewmodel.main.ZaimojiItemViewModel> viewModelZaimojiItemBinding = null;
        binding.BindingCommand viewModelAddrClickCommand = null;
        binding.BindingCommand viewModelIconClickCommand = null;
        java.lang.String userAddr = null;
        java.lang.String formattedTime = null;
        com.draririo.app.entity.app.MapUserEntity user = mUser;
        java.lang.String userNickname = null;
        androidx.databinding.ObservableList<com.draririo.app.viewmodel.main.ZaimojiItemViewModel> viewModelZaimojiItems = null;
        boolean textutilsisEmpty = false;
        java.lang.String aliasOrNickName = null;
        com.draririo.app.viewmodel.main.MainViewModel viewModel = mViewModel;

        // Runs on a new user or a full refresh. When user is null, the timestamp, alias and
        // address stay null, formatTime receives null and the alias counts as empty.
        if ((dirtyFlags & 0xaL) != 0) {

                if (user != null) {
                    userTimestamp = user.getTimestamp();
                    userAlias = user.getAlias();
                    userAddr = user.getAddr();
                }

                formattedTime = com.draririo.app.viewmodel.main.TimeUtils.formatTime(userTimestamp);
                textutilsisEmpty = android.text.TextUtils.isEmpty(userAlias);
            // Example: setUser with alias "" sets 0x2. Since 0x2 & 0xa is nonzero and isEmpty is
            // true, 0x20 is added, the nickname branch below runs and the name view shows the
            // nickname. With alias "Bo", 0x10 is added instead and the nickname is never read.
            if((dirtyFlags & 0xaL) != 0) {
                if(textutilsisEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Runs on a list change, a new view model or a full refresh. Re-registering slot 0 moves
        // observation to the current list, or drops it when the view model or its list is null.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelZaimojiItems = viewModel.zaimojiItems;
                    viewModelZaimojiItemBinding = viewModel.zaimojiItemBinding;
                }
                updateRegistration(0, viewModelZaimojiItems);

        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    viewModelAddrClickCommand = viewModel.addrClickCommand;
                    viewModelIconClickCommand = viewModel.iconClickCommand;
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (user != null) {
                    userNickname = user.getNickname();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                aliasOrNickName = (textutilsisEmpty) ? (userNickname) : (userAlias);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, userAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceView, formattedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, aliasOrNickName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.addressView, viewModelAddrClickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.avatarView, viewModelIconClickCommand);
        }
        // Only the full-refresh bit sets the four-column grid layout manager, so a new user or
        // view model never replaces it.
        if ((dirtyFlags & 0x8L) != 0) {

            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.grid(4));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the view model's item binding and list, both of which are null when the view
            // model is null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelZaimojiItemBinding, viewModelZaimojiItems, null, null, null, null);
        }
    }
}
