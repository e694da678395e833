/*
 * Binds the HMS-map main layout to its view model's click commands, with the same slot and
 * dirty-flag scheme as ActivityMainBindingImpl but 33 slots and twelve command bindings. The
 * constructor casts views out of the array from mapBindings into the superclass fields and seven
 * private fields, clears their tags and schedules a first pass. setViewModel and changes from the
 * three included bindings set bits in mDirtyFlags. executeBindings consumes those bits, rebinding
 * commands only for the view-model or full-invalidate bits and always running the included
 * bindings.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.draririo.app.R;
import com.draririo.app.viewmodel.main.MainViewModel;
import com.draririo.app.viewmodel.main.huawei.MainHuaweiViewModel;

public class ActivityMainHuaweiMapBindingImpl extends ActivityMainHuaweiMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 13 are views found through layout tags, 14 to 16 are the included bindings
        // and 17 to 32 the views found by id below; 33 must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, new String[] {"add_friend_dialog_bg_layout"},
            new int[] {16}, new int[] {R.layout.add_friend_dialog_bg_layout});
        // Slot 1, kept as coordinatorRoot, holds the contacts include in slot 14 and the
        // user-detail include in slot 15.
        sIncludes.setIncludes(1, new String[] {"map_contacts_layout", "map_user_detail_layout"},
            new int[] {14, 15}, new int[] {R.layout.map_contacts_layout, R.layout.map_user_detail_layout});
        // Views without binding expressions are found by resource id and stored in the slots given
        // here, for the constructor to hand to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 17);
        sViewsWithIds.put(R.id.zoom_left, 18);
        sViewsWithIds.put(R.id.zoom_right, 19);
        sViewsWithIds.put(R.id.map_user_detail_title_layout, 20);
        sViewsWithIds.put(R.id.no_update, 21);
        sViewsWithIds.put(R.id.iv_refresh, 22);
        sViewsWithIds.put(R.id.no_location_view, 23);
        sViewsWithIds.put(R.id.no_member_rights_view, 24);
        sViewsWithIds.put(R.id.map_title_layout, 25);
        sViewsWithIds.put(R.id.map_location_layout, 26);
        sViewsWithIds.put(R.id.map_user_detail_distance_layout, 27);
        sViewsWithIds.put(R.id.tv_distance, 28);
        sViewsWithIds.put(R.id.iv_chat, 29);
        sViewsWithIds.put(R.id.iv_switch_mode, 30);
        sViewsWithIds.put(R.id.map_not_vip_and_offline_layout, 31);
        sViewsWithIds.put(R.id.map_not_vip_and_offline_title, 32);
    }
    /**
     * Views that receive a click command but are not passed to the superclass; only the
     * constructor and executeBindings use them.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView tvMapTitle;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView tvMapStatus;
    @NonNull
    private final ImageView ivHeaderIcon;
    @NonNull
    private final FrameLayout frameMapContainer;
    @NonNull
    private final ImageView ivMapButton;
    @NonNull
    private final ImageView ivLocation;

    /**
     * mapBindings walks root once and returns the 33-element slot array that the private
     * constructor casts from.
     */
    public ActivityMainHuaweiMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMainHuaweiMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three included bindings handled by onFieldChange. Each cast relies on
        // that slot holding that view type; slot 0 is the root FrameLayout stored as flOverlay.
        super(bindingComponent, root, 3
            , (com.draririo.app.databinding.AddFriendDialogBgLayoutBinding) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (com.draririo.app.databinding.MapContactsLayoutBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[31]
            , (com.draririo.app.view.TypefaceTextView) bindings[32]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[27]
            , (com.draririo.app.databinding.MapUserDetailLayoutBinding) bindings[15]
            , (android.widget.FrameLayout) bindings[20]
            , (com.huawei.hms.maps.MapView) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.FrameLayout) bindings[0]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            );
        // Links each included binding to this one so its rebind requests are routed through this
        // binding's pass.
        setContainedBinding(this.addFriendDialogBgLayout);
        // mapBindings found this view through its binding tag; clearing the tag afterwards leaves
        // it free.
        this.ivLeftIcon.setTag(null);
        setContainedBinding(this.mapContactsLayout);
        this.flContainerA.setTag(null);
        this.ivLocate.setTag(null);
        setContainedBinding(this.mapUserDetailLayout);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.coordinatorRoot.setTag(null);
        this.tvMapTitle = (com.draririo.app.view.TypefaceTextView) bindings[12];
        this.tvMapTitle.setTag(null);
        this.tvMapStatus = (com.draririo.app.view.TypefaceTextView) bindings[13];
        this.tvMapStatus.setTag(null);
        this.ivHeaderIcon = (android.widget.ImageView) bindings[2];
        this.ivHeaderIcon.setTag(null);
        this.frameMapContainer = (android.widget.FrameLayout) bindings[3];
        this.frameMapContainer.setTag(null);
        this.ivMapButton = (android.widget.ImageView) bindings[8];
        this.ivMapButton.setTag(null);
        this.ivLocation = (android.widget.ImageView) bindings[9];
        this.ivLocation.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.flOverlay.setTag(null);
        this.tvTabOne.setTag(null);
        // Stores this binding on the root so a later binding lookup on the same view returns it.
        setRootTag(root);
        // Schedules the first pass, which binds null commands while no view model is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x10, so for example 0x3 becomes 0x10. That bit makes the next
     * pass rebind every command, and the included bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mapContactsLayout.invalidateAll();
        mapUserDetailLayout.invalidateAll();
        addFriendDialogBgLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding's flags or any included binding still have changes to apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mapContactsLayout.hasPendingBindings()) {
            return true;
        }
        if (mapUserDetailLayout.hasPendingBindings()) {
            return true;
        }
        if (addFriendDialogBgLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts id 7 only and returns false otherwise; a value for id 7 that is not a
     * MainHuaweiViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            setViewModel((MainHuaweiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, notifies observers of property 7 and requests a rebind; null is accepted and
     * leads to null commands on the next pass.
     */
    @Override
    public void setViewModel(@Nullable MainHuaweiViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Ids 0, 1 and 2 stand for the contacts, user-detail and add-friend bindings; any other id
     * returns false, meaning no rebind is needed.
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
     * Only field id 0 sets bit 0x1. That bit is outside the 0x18 mask, so it triggers the
     * children's bindings but never a command rebind.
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
     * Same rule with bit 0x2 for the user-detail include.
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
     * Same rule with bit 0x4 for the add-friend include.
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
     * Gives the included bindings the same owner so they observe on this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mapContactsLayout.setLifecycleOwner(lifecycleOwner);
        mapUserDetailLayout.setLifecycleOwner(lifecycleOwner);
        addFriendDialogBgLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Example: the flags 0x10 left by invalidateAll give 0x10 & 0x18 = 0x10, so every command is
     * read and rebound. The flags 0x4 alone give 0, so only the included bindings run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a change made during this pass sets
        // new bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works from a single reference.
        MainViewModel viewModel = this.viewModel;
        binding.BindingCommand etcClick = null;
        binding.BindingCommand clearOrOpenIdentityOnClick = null;
        binding.BindingCommand friendContactClick = null;
        binding.BindingCommand mapInfoClick = null;
        binding.BindingCommand containerClick = null;
        binding.BindingCommand headerIconClick = null;
        binding.BindingCommand mapButtonClick = null;
        binding.BindingCommand tabTwoClick = null;
        binding.BindingCommand locateClick = null;
        binding.BindingCommand zeroIndexCommand = null;
        binding.BindingCommand locationClick = null;

        if ((dirtyFlags & 0x18L) != 0) {

                // With no view model every command stays null, and each view below is bound to
                // null.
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


        // Nested under the same mask as the reads above. ivLeftIcon and tvMapStatus share
        // clearOrOpenIdentityOnClick, tvTitle gets tabTwoClick, tvSubtitle gets friendContactClick
        // and tvTabOne gets mapInfoClick.
        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivLeftIcon, clearOrOpenIdentityOnClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.flContainerA, containerClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivLocate, locateClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvMapTitle, zeroIndexCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvMapStatus, clearOrOpenIdentityOnClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivHeaderIcon, headerIconClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.frameMapContainer, etcClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivMapButton, mapButtonClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.ivLocation, locationClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvTitle, tabTwoClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvSubtitle, friendContactClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.tvTabOne, mapInfoClick);
        }
        }
        // Runs on every pass, whatever bits were set, so changes in the included layouts are
        // applied together with this binding's.
        executeBindingsOn(mapContactsLayout);
        executeBindingsOn(mapUserDetailLayout);
        executeBindingsOn(addFriendDialogBgLayout);
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x10. Only
     * bits 0x8 and 0x10 lead to command binding; 0x1, 0x2 and 0x4 only mark child changes.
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
