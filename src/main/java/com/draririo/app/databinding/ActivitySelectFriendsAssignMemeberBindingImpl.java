/*
 * Binds the select-friends layout to a SelectFriendsAssignMemberViewModel. The view model's
 * friends list and item binding feed the RecyclerView adapter, and its close command becomes the
 * click handler of the image in slot 2. Each trigger sets a bit in mDirtyFlags and asks for a
 * rebind: a new view model, a change in the observed friends list, or invalidateAll.
 * executeBindings then takes and clears those bits under the object's lock and reapplies only the
 * bindings those bits touch. The layout manager is set only when the invalidateAll bit is present.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class ActivitySelectFriendsAssignMemeberBindingImpl extends ActivitySelectFriendsAssignMemeberBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the view with id top is found by id, at slot 3, which the private constructor
        // passes to the base class as the text view.
        sViewsWithIds.put(R.id.top, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ActivitySelectFriendsAssignMemeberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot view array; slots 0 to 2 are the views whose tags the
        // constructor clears, and slot 3 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectFriendsAssignMemeberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single friends list
        // registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first pass; the layout manager is set only when bit 0x4 is dirty, and
        // invalidateAll is what supplies it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask in executeBindings (0x7, 0x6, 0x4)
                // contains 0x4, so this one bit reapplies all bindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings, which resets the field to 0.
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
        // Only variable id 7 is accepted and routed to setViewModel; any other id changes nothing
        // and returns false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.SelectFriendsAssignMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.SelectFriendsAssignMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the friends list, item binding and close command,
            // but the layout manager is skipped because its mask 0x4 lacks this bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the friends list registered through updateRegistration(0, ...)
                // in executeBindings.
                return onFriendsChanged((androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.SelectFriendsAssignMemberItem>) object, fieldId);
        }
        return false;
    }
    private boolean onFriendsChanged(androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.SelectFriendsAssignMemberItem> ViewModelFriends, int fieldId) {
        // Only field id 0 dirties the binding; any other id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during the pass set
            // fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        binding.BindingCommand closeCommandViewModelCloseCommand = null;
        com.draririo.app.viewmodel.set.SelectFriendsAssignMemberViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.draririo.app.viewmodel.set.SelectFriendsAssignMemberItem> viewModelFriendItemBinding = null;
        androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.SelectFriendsAssignMemberItem> viewModelFriends = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model the friends list and item binding stay null, and
                // setAdapter later receives those nulls.
                if (viewModel != null) {
                    // read viewModel.friends
                    viewModelFriends = viewModel.friends;
                    // read viewModel.friendItemBinding
                    viewModelFriendItemBinding = viewModel.friendItemBinding;
                }
                // Re-registering on each pass through this block keeps field 0 pointed at whatever
                // list the current view model holds.
                updateRegistration(0, viewModelFriends);


                // Example: a friends-list change sets only 0x1, and 0x1 & 0x6 is 0, so the close
                // command is neither read nor rebound.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                        // read viewModel.closeCommand
                        closeCommandViewModelCloseCommand = viewModel.closeCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView2, closeCommandViewModelCloseCommand);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, so every list change, view-model change or invalidation
            // hands the current item binding and list to the adapter again.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelFriendItemBinding, viewModelFriends, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.friends
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
