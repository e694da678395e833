/*
 * Concrete binding for activity_main_mapbox. The constructor resolves 36 view slots from the
 * inflated tree, hands most of them to the parent constructor, keeps eight more views in private
 * fields, and then marks everything dirty. A long bitmask, mDirtyFlags, guarded by
 * synchronized(this), records pending work: setViewModel and invalidateAll set bits, the onChange
 * handlers set one bit per included binding, and executeBindings reads and clears the mask in one
 * step. When the view-model bit or the full-refresh bit is set, executeBindings reads twelve click
 * commands from the view model and attaches them to thirteen views through
 * ViewBindingAdapter.onClickCommand. After that it always runs the included bindings.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.draririo.app.R;

public class ActivityMainMapboxBindingImpl extends ActivityMainMapboxBinding  {

    /**
     * For each host view slot, lists which layouts are included under it and which slots their
     * bindings occupy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 36 here must match the slot count given to mapBindings, since every index used below
        // (0 to 35) has to fit under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        // The view in slot 0 hosts add_friend_dialog_bg_layout; its binding lands in slot 17 and
        // becomes addFriendDialogBgLayout.
        sIncludes.setIncludes(0, 
            new String[] {"add_friend_dialog_bg_layout"},
            new int[] {17},
            new int[] {R.layout.add_friend_dialog_bg_layout});
        // The view in slot 1, the CoordinatorLayout kept as mboundView1, hosts two includes that
        // land in slots 15 and 16. The three arrays are parallel, so names, slots and layout ids
        // must stay in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"map_contacts_layout", "map_user_detail_layout"},
            new int[] {15, 16},
            new int[] {R.layout.map_contacts_layout,
                R.layout.map_user_detail_layout});
        // Views looked up by android:id get slots 18 to 35. Slots 15 to 17 are the includes, and
        // slots 0 to 14 have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 18);
        // zoom_left and zoom_right land in slots 19 and 20, which the constructor passes on as
        // zoomLeftView and zoomRightView.
        sViewsWithIds.put(R.id.zoom_left, 19);
        sViewsWithIds.put(R.id.zoom_right, 20);
        sViewsWithIds.put(R.id.map_user_detail_title_layout, 21);
        sViewsWithIds.put(R.id.no_update, 22);
        // iv_refresh in slot 23 becomes refreshIcon. Further down, iv_chat in slot 32 becomes
        // chatIcon, which is a different view from ivChatIcon in slot 9.
        sViewsWithIds.put(R.id.iv_refresh, 23);
        sViewsWithIds.put(R.id.no_location_view, 24);
        sViewsWithIds.put(R.id.no_member_rights_view, 25);
        sViewsWithIds.put(R.id.v_view_ad_times, 26);
        sViewsWithIds.put(R.id.tv_view_ad_times, 27);
        sViewsWithIds.put(R.id.map_title_layout, 28);
        sViewsWithIds.put(R.id.map_location_layout, 29);
        sViewsWithIds.put(R.id.map_user_detail_distance_layout, 30);
        sViewsWithIds.put(R.id.tv_distance, 31);
        sViewsWithIds.put(R.id.iv_chat, 32);
        sViewsWithIds.put(R.id.iv_switch_mode, 33);
        sViewsWithIds.put(R.id.map_not_vip_and_offline_layout, 34);
        sViewsWithIds.put(R.id.map_not_vip_and_offline_title, 35);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    @NonNull
    private final android.widget.ImageView ivLocate;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView tvTitle;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView tvSubtitle;
    @NonNull
    private final android.widget.ImageView ivSwitch;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView ivChatIcon;

    /**
     * mapBindings walks root once and fills a 36-element array, using binding tags and the id
     * table above. The private constructor then casts each element.
     */
    public ActivityMainMapboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityMainMapboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per case in onFieldChange. Casts follow
        // the parent constructor's parameter order, and some names do not match their ids; for
        // example, slot 8 becomes mapIconView, slot 11 zoomLeftIcon and slot 0 zoomFrame.
        super(bindingComponent, root, 3
            , (com.draririo.app.databinding.AddFriendDialogBgLayoutBinding) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[33]
            , (com.draririo.app.databinding.MapContactsLayoutBinding) bindings[15]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[34]
            , (com.draririo.app.view.TypefaceTextView) bindings[35]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[30]
            , (com.draririo.app.databinding.MapUserDetailLayoutBinding) bindings[16]
            , (android.widget.FrameLayout) bindings[21]
            , (com.mapbox.maps.MapView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            );
        // Makes this binding the container of the included one. It is done before invalidateAll at
        // the end, which calls into each include.
        setContainedBinding(this.addFriendDialogBgLayout);
        // Every slot from 0 to 14 gets its tag cleared in this constructor once mapBindings has
        // located it. Id-mapped slots 18 to 35 keep their tags.
        this.mapIconView.setTag(null);
        setContainedBinding(this.mapContactsLayout);
        this.mapLocationFrame.setTag(null);
        this.zoomLeftIcon.setTag(null);
        setContainedBinding(this.mapUserDetailLayout);
        // The eight views without a public field are kept privately. All of them except
        // mboundView1 get a click command in executeBindings.
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ivLocate = (android.widget.ImageView) bindings[10];
        this.ivLocate.setTag(null);
        this.tvTitle = (com.draririo.app.view.TypefaceTextView) bindings[13];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (com.draririo.app.view.TypefaceTextView) bindings[14];
        this.tvSubtitle.setTag(null);
        this.ivSwitch = (android.widget.ImageView) bindings[2];
        this.ivSwitch.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.ivChatIcon = (android.widget.ImageView) bindings[9];
        this.ivChatIcon.setTag(null);
        this.tvZoomLeft.setTag(null);
        this.tvZoomRight.setTag(null);
        this.tvAdTimes.setTag(null);
        this.zoomFrame.setTag(null);
        // Attaches this binding to the root view, so later lookups from that view find this
        // instance.
        setRootTag(root);
        // Must stay last, because it calls into the included bindings and they are only assigned
        // above. It replaces the all-ones initial mask with 0x10, which passes the 0x18 test, so
        // the first executeBindings attaches every click command.
        invalidateAll();
    }

    /**
     * Assigns the mask rather than ORing it, so pending bits 0x1 to 0x8 are dropped. 0x10 alone
     * already re-runs the whole pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The includes are invalidated before requestRebind, so their flags are already set when
        // executeBindingsOn runs them.
        mapContactsLayout.invalidateAll();
        mapUserDetailLayout.invalidateAll();
        addFriendDialogBgLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this mask or any include has work. Only the check of this binding's
     * own mask is done under the lock.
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
     * Only id 7 is routed to setViewModel, through an unchecked cast, so a non-null value of
     * another type throws ClassCastException. Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.main.mapbox.MainMapboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets 0x8, announces property 7, then schedules a rebind. A null model is
     * accepted; executeBindings then hands null commands to every click adapter.
     */
    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.main.mapbox.MainMapboxViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Passes the same owner to all three includes, so they share this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mapContactsLayout.setLifecycleOwner(lifecycleOwner);
        mapUserDetailLayout.setLifecycleOwner(lifecycleOwner);
        addFriendDialogBgLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0, 1 and 2 map to the three includes in the same order as flag bits 0x1, 0x2
     * and 0x4. Any other id is ignored and returns false.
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
     * Only fieldId 0 counts; it sets 0x1 and returns true to report a change. The bit lies outside
     * 0x18, so executeBindings then skips the click wiring and runs just the include pass.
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
    private boolean onChangeMapUserDetail(com.draririo.app.databinding.MapUserDetailLayoutBinding MapUserDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
     * Worked example: after setViewModel the mask is 0x8, and 0x8 & 0x18 = 0x8, so all commands
     * are re-read. After only a mapContacts change the mask is 0x1, and 0x1 & 0x18 = 0, so only
     * the include pass runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means bits set by a setter during this pass are
        // kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setViewModel is called
        // meanwhile.
        com.draririo.app.viewmodel.main.MainViewModel viewModel = this.viewModel;
        // Each command starts null and stays null when the view model is null.
        binding.BindingCommand viewModelTabOneClick = null;
        binding.BindingCommand viewModelEtcClick = null;
        binding.BindingCommand viewModelClearOrOpenIdentityOnClick = null;
        binding.BindingCommand viewModelLocateClick = null;
        binding.BindingCommand viewModelHeaderIconClick = null;
        binding.BindingCommand viewModelMapInfoClick = null;
        binding.BindingCommand viewModelContainerClick = null;
        binding.BindingCommand viewModelMapButtonClick = null;
        binding.BindingCommand viewModelFriendContactClick = null;
        binding.BindingCommand viewModelTabTwoClick = null;
        binding.BindingCommand viewModelZeroIndexCommand = null;
        binding.BindingCommand viewModelLocationClick = null;

        // 0x18 is bit 3 (view model) plus bit 4 (full refresh).
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tabOneClick
                    viewModelTabOneClick = viewModel.tabOneClick;
                    // read viewModel.etcClick
                    viewModelEtcClick = viewModel.etcClick;
                    // read viewModel.clearOrOpenIdentityOnClick
                    viewModelClearOrOpenIdentityOnClick = viewModel.clearOrOpenIdentityOnClick;
                    // read viewModel.locateClick
                    viewModelLocateClick = viewModel.locateClick;
                    // read viewModel.headerIconClick
                    viewModelHeaderIconClick = viewModel.headerIconClick;
                    // read viewModel.mapInfoClick
                    viewModelMapInfoClick = viewModel.mapInfoClick;
                    // read viewModel.containerClick
                    viewModelContainerClick = viewModel.containerClick;
                    // read viewModel.mapButtonClick
                    viewModelMapButtonClick = viewModel.mapButtonClick;
                    // read viewModel.friendContactClick
                    viewModelFriendContactClick = viewModel.friendContactClick;
                    // read viewModel.tabTwoClick
                    viewModelTabTwoClick = viewModel.tabTwoClick;
                    // read viewModel.zeroIndexCommand
                    viewModelZeroIndexCommand = viewModel.zeroIndexCommand;
                    // read viewModel.locationClick
                    viewModelLocationClick = viewModel.locationClick;
                }
        }
        // Same test as above, so commands are attached only in a pass that has just read them.
        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mapIconView, viewModelClearOrOpenIdentityOnClick);
            // mapLocationFrame takes locateClick, while ivLocate below takes the separate
            // locationClick command.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mapLocationFrame, viewModelLocateClick);
            // zoomLeftIcon is tied to tabTwoClick, while tvZoomLeft further down is tied to
            // tabOneClick.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.zoomLeftIcon, viewModelTabTwoClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.ivLocate, viewModelLocationClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.tvTitle, viewModelZeroIndexCommand);
            // tvSubtitle gets the same clearOrOpenIdentityOnClick as mapIconView, so both views fire
            // one command.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.tvSubtitle, viewModelClearOrOpenIdentityOnClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.ivSwitch, viewModelHeaderIconClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView3, viewModelEtcClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView7, viewModelMapInfoClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.ivChatIcon, viewModelMapButtonClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.tvZoomLeft, viewModelTabOneClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.tvZoomRight, viewModelFriendContactClick);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.tvAdTimes, viewModelContainerClick);
        }
        // Runs on every pass after this binding's own work, so include changes flagged by 0x1 to
        // 0x4 are applied even when no click was re-wired.
        executeBindingsOn(mapContactsLayout);
        executeBindingsOn(mapUserDetailLayout);
        executeBindingsOn(addFriendDialogBgLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapContacts
        flag 1 (0x2L): mapUserDetail
        flag 2 (0x4L): addFriendDialog
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
