/*
 * Connects the main activity's inflated view tree to a MainViewModel by attaching the view model's
 * click commands to thirteen views. The constructor pulls each needed view out of the slot array
 * that mapBindings fills, passes most of them to the superclass and keeps seven in private fields,
 * then calls invalidateAll so a first binding pass is scheduled. setViewModel and changes reported
 * by the three included bindings set bits in mDirtyFlags. executeBindings later takes and clears
 * those bits, rebinds the commands only when the view-model or full-invalidate bit is set, and
 * always runs the pending bindings of the three included layouts.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Slot numbers are shared by sIncludes, sViewsWithIds, the mapBindings count and the constructor's
 * casts, so a change to one of them has to be made in all of them.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Records which layouts are included under which parent slot. The 38 here must equal the count
     * passed to mapBindings, because both size the same slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 14 are views found through their layout tags, 15 to 17 are the included
        // bindings, and 18 to 37 are the views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // Slot 0 is the root FrameLayout. Its include lands in slot 17, which the constructor
        // passes on as addFriendDialogBg.
        sIncludes.setIncludes(0, 
            new String[] {"add_friend_dialog_bg_layout"},
            new int[] {17},
            new int[] {com.draririo.app.R.layout.add_friend_dialog_bg_layout});
        // Slot 1, the CoordinatorLayout kept as coordinatorRoot, holds two includes: slot 15
        // becomes mapContacts and slot 16 becomes mapUserDetail.
        sIncludes.setIncludes(1, 
            new String[] {"map_contacts_layout", "map_user_detail_layout"},
            new int[] {15, 16},
            new int[] {com.draririo.app.R.layout.map_contacts_layout, com.draririo.app.R.layout.map_user_detail_layout});
        // These views have no binding expression, so mapBindings finds them by resource id and
        // stores each in the slot given here, for the constructor to pass to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.draririo.app.R.id.mapView, 18);
        sViewsWithIds.put(com.draririo.app.R.id.zoom_left, 19);
        sViewsWithIds.put(com.draririo.app.R.id.zoom_right, 20);
        sViewsWithIds.put(com.draririo.app.R.id.map_user_detail_title_layout, 21);
        sViewsWithIds.put(com.draririo.app.R.id.no_update, 22);
        sViewsWithIds.put(com.draririo.app.R.id.iv_refresh, 23);
        sViewsWithIds.put(com.draririo.app.R.id.no_location_view, 24);
        sViewsWithIds.put(com.draririo.app.R.id.no_member_rights_view, 25);
        sViewsWithIds.put(com.draririo.app.R.id.v_view_ad_times, 26);
        sViewsWithIds.put(com.draririo.app.R.id.tv_view_ad_times, 27);
        sViewsWithIds.put(com.draririo.app.R.id.map_title_layout, 28);
        sViewsWithIds.put(com.draririo.app.R.id.map_location_layout, 29);
        sViewsWithIds.put(com.draririo.app.R.id.map_logo_layout, 30);
        sViewsWithIds.put(com.draririo.app.R.id.tv_map_no, 31);
        sViewsWithIds.put(com.draririo.app.R.id.map_user_detail_distance_layout, 32);
        sViewsWithIds.put(com.draririo.app.R.id.tv_distance, 33);
        sViewsWithIds.put(com.draririo.app.R.id.iv_chat, 34);
        sViewsWithIds.put(com.draririo.app.R.id.iv_switch_mode, 35);
        sViewsWithIds.put(com.draririo.app.R.id.map_not_vip_and_offline_layout, 36);
        sViewsWithIds.put(com.draririo.app.R.id.map_not_vip_and_offline_title, 37);
    }
    /**
     * Views that receive a click command but are not passed to the superclass; only the
     * constructor and executeBindings use them.
     */
    @NonNull
    private final com.draririo.app.view.TypefaceTextView tvMapTitle;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView tvMapStatus;
    @NonNull
    private final android.widget.ImageView ivLocation;
    @NonNull
    private final android.widget.FrameLayout frameMapContainer;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    @NonNull
    private final android.widget.LinearLayout llMapInfo;
    @NonNull
    private final android.widget.ImageView ivMapButton;
    @NonNull
    private final android.widget.ImageView ivHeaderIcon;

    /**
     * mapBindings walks root once and returns the 38-element slot array; the private constructor
     * only casts entries out of it.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per included binding, matching ids 0
        // to 2 in onFieldChange. Each cast relies on that slot holding that view type, so moving a
        // view in the layout shifts its slot.
        super(bindingComponent, root, 3
            , (com.draririo.app.databinding.AddFriendDialogBgLayoutBinding) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[35]
            , (com.draririo.app.databinding.MapContactsLayoutBinding) bindings[15]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[36]
            , (com.draririo.app.view.TypefaceTextView) bindings[37]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[32]
            , (com.draririo.app.databinding.MapUserDetailLayoutBinding) bindings[16]
            , (android.widget.FrameLayout) bindings[21]
            , (com.amap.api.maps.MapView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            );
        // Links each included binding to this one, so a rebind it requests is routed through this
        // binding and applied by executeBindingsOn below.
        setContainedBinding(this.addFriendDialogBg);
        // mapBindings located this view through the tag the layout carries for binding; clearing
        // it afterwards leaves the view's tag free.
        this.ivLeftIcon.setTag(null);
        setContainedBinding(this.mapContacts);
        this.flContainerA.setTag(null);
        this.ivLocate.setTag(null);
        setContainedBinding(this.mapUserDetail);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.coordinatorRoot.setTag(null);
        this.ivLocation = (android.widget.ImageView) bindings[10];
        this.ivLocation.setTag(null);
        this.tvMapTitle = (com.draririo.app.view.TypefaceTextView) bindings[13];
        this.tvMapTitle.setTag(null);
        this.tvMapStatus = (com.draririo.app.view.TypefaceTextView) bindings[14];
        this.tvMapStatus.setTag(null);
        this.ivHeaderIcon = (android.widget.ImageView) bindings[2];
        this.ivHeaderIcon.setTag(null);
        this.frameMapContainer = (android.widget.FrameLayout) bindings[3];
        this.frameMapContainer.setTag(null);
        this.llMapInfo = (android.widget.LinearLayout) bindings[7];
        this.llMapInfo.setTag(null);
        this.ivMapButton = (android.widget.ImageView) bindings[9];
        this.ivMapButton.setTag(null);
        this.tvTabOne.setTag(null);
        this.tvTabTwo.setTag(null);
        this.tvTabThree.setTag(null);
        this.flContainerH.setTag(null);
        // Stores this binding on the root view so a later binding lookup on that view returns this
        // object.
        setRootTag(root);
        // Schedules the first pass; while no view model is set, that pass binds null commands to
        // every view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 instead of ORing it in, so 0x1 becomes 0x10. executeBindings
     * treats 0x10 like a view-model change, and the children are invalidated too so their next
     * pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mapContacts.invalidateAll();
        mapUserDetail.invalidateAll();
        addFriendDialogBg.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or any included binding has changes not yet applied; its own flags
     * are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mapContacts.hasPendingBindings()) {
            return true;
        }
        if (mapUserDetail.hasPendingBindings()) {
            return true;
        }
        if (addFriendDialogBg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any id other than 7 returns false, so the caller can tell the variable is not declared in
     * this layout; a value of another type for id 7 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x8, notifies observers of property 7 and asks for a rebind.
     * Null is accepted and makes the next pass bind null commands.
     */
    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.main.MainViewModel ViewModel) {
        this.mainViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Ids 0, 1 and 2 stand for the contacts, user-detail and add-friend bindings; any other id
     * returns false. A true result means the change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapContacts((com.draririo.app.databinding.MapContactsLayoutBinding) object, fieldId);
            case 1 :
                return onChangeMapUserDetail((com.draririo.app.databinding.MapUserDetailLayoutBinding) object, fieldId);
            case 2 :
                return onChangeAddFriendDialog((com.draririo.app.databinding.AddFriendDialogBgLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the contacts bit 0x1; any other id returns false and leaves the flags
     * alone. That bit lies outside the 0x18 mask, so it never causes commands to be rebound.
     */
    private boolean onChangeMapContacts(com.draririo.app.databinding.MapContactsLayoutBinding MapContacts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for contacts, with bit 0x2 for the user-detail include.
     */
    private boolean onChangeMapUserDetail(com.draririo.app.databinding.MapUserDetailLayoutBinding MapUserDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for contacts, with bit 0x4 for the add-friend include.
     */
    private boolean onChangeAddFriendDialog(com.draririo.app.databinding.AddFriendDialogBgLayoutBinding AddFriendDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the three included bindings so their observation follows this
     * binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mapContacts.setLifecycleOwner(lifecycleOwner);
        mapUserDetail.setLifecycleOwner(lifecycleOwner);
        addFriendDialogBg.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Example: after setViewModel the flags are 0x8, and 0x8 & 0x18 is nonzero, so all commands
     * are read and rebound. After only a contacts change they are 0x1, the mask gives 0, and only
     * the children's bindings run.
     */
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.main.MainViewModel viewModel = mainViewModel;
        binding.BindingCommand etcClick = null;
        binding.BindingCommand clearOrOpenIdentityOnClick = null;
        binding.BindingCommand friendContactClick = null;
        binding.BindingCommand mapInfoClick = null;
        binding.BindingCommand containerClick = null;
        binding.BindingCommand headerIconClick = null;
        binding.BindingCommand tabOneClick = null;
        binding.BindingCommand mapButtonClick = null;
        binding.BindingCommand tabTwoClick = null;
        binding.BindingCommand locateClick = null;
        binding.BindingCommand zeroIndexCommand = null;
        binding.BindingCommand locationClick = null;

        if ((dirtyFlags & 0x18L) != 0) {

                // With a null view model every command stays null, and the views below are bound
                // to null.
                if (viewModel != null) {
                    // read viewModel.etcClick
                    etcClick = viewModel.etcClick;
                    // read viewModel.clearOrOpenIdentityOnClick
                    clearOrOpenIdentityOnClick = viewModel.clearOrOpenIdentityOnClick;
                    // read viewModel.friendContactClick
                    friendContactClick = viewModel.friendContactClick;
                    // read viewModel.mapInfoClick
                    mapInfoClick = viewModel.mapInfoClick;
                    // read viewModel.containerClick
                    containerClick = viewModel.containerClick;
                    // read viewModel.headerIconClick
                    headerIconClick = viewModel.headerIconClick;
                    // read viewModel.tabOneClick
                    tabOneClick = viewModel.tabOneClick;
                    // read viewModel.mapButtonClick
                    mapButtonClick = viewModel.mapButtonClick;
                    // read viewModel.tabTwoClick
                    tabTwoClick = viewModel.tabTwoClick;
                    // read viewModel.locateClick
                    locateClick = viewModel.locateClick;
                    // read viewModel.zeroIndexCommand
                    zeroIndexCommand = viewModel.zeroIndexCommand;
                    // read viewModel.locationClick
                    locationClick = viewModel.locationClick;
                }


        // Nested inside the block above under the same mask, so commands are bound only in a pass
        // that read them. ivLeftIcon and tvMapStatus receive the same command.
        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivLeftIcon, clearOrOpenIdentityOnClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.flContainerA, containerClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivLocate, locateClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivLocation, locationClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvMapTitle, zeroIndexCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvMapStatus, clearOrOpenIdentityOnClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivHeaderIcon, headerIconClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.frameMapContainer, etcClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.llMapInfo, mapInfoClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivMapButton, mapButtonClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvTabOne, tabOneClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvTabTwo, tabTwoClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvTabThree, friendContactClick);
        }
        }
        // Runs on every pass whatever bits were set, so the included layouts' changes are applied
        // together with this binding's.
        executeBindingsOn(mapContacts);
        executeBindingsOn(mapUserDetail);
        executeBindingsOn(addFriendDialogBg);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x10 before any
     * pass runs. Bits 0x1, 0x2 and 0x4 only record child changes, while 0x8 and 0x10 drive command
     * binding.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapContacts
        flag 1 (0x2L): mapUserDetail
        flag 2 (0x4L): addFriendDialog
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
