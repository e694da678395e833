/*
 * Feeds the friend delete list from FriendDeleteViewModel and binds a close image to its close
 * command. The friendItems list is observed as local field 0, so a list change sets bit 0x1; 0x2
 * marks a view model swap and 0x4 a full rebind. Each executeBindings pass clears the bits,
 * re-reads what they touch, and passes the items and item binding to the RecyclerView adapter
 * helper.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityFriendDeleteBindingImpl extends ActivityFriendDeleteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with this id is slot 3 of the four that mapBindings fills, after the root
        // layout at 0, the list at 1 and the close image at 2.
        sViewsWithIds.put(R.id.top, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    private long mDirtyFlags = -1L;
    public ActivityFriendDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFriendDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: viewModel.friendItems, registered as field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass also installs the layout manager, which no other bit
        // triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 7 selects the view model; setViewModel reports the same id.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.FriendDeleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.FriendDeleteViewModel viewModel) {
        // Null makes the next pass unregister the list and hand null items and item binding to the
        // adapter helper.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFriendItemsChanged((androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.FriendDeleteItem>) object, fieldId);
        }
        return false;
    }
    private boolean onFriendItemsChanged(androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.FriendDeleteItem> List, int fieldId) {
        // Only fieldId 0 marks the list dirty; other ids return false and cause no rebind.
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
            dirtyFlags = mDirtyFlags;
            // Flags are snapshotted and cleared under the lock so list changes during a pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.set.FriendDeleteViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.FriendDeleteItem> viewModelFriendItems = null;
        binding.BindingCommand viewModelCloseCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.draririo.app.viewmodel.set.FriendDeleteItem> viewModelItemBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.friendItems
                    viewModelFriendItems = viewModel.friendItems;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Re-pointing registration on every 0x7 pass keeps the listener on the current
                // model's list and drops it from a replaced one.
                updateRegistration(0, viewModelFriendItems);


            // The close command is re-read only on a swap or full rebind, since a list change
            // cannot replace it.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.closeCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelCloseCommand);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the full-rebind bit, so the layout manager is set on the first pass and
            // on later invalidateAll calls, but not on a view model swap alone.
            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.listView, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any list change, swap or full rebind calls the helper again with the current list
            // and item binding; the four trailing nulls leave adapter choice and its other options
            // to the library.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.listView, viewModelItemBinding, viewModelFriendItems, null, null, null, null);
        }
    }
}
