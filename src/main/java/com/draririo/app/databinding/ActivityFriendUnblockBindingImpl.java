/*
 * Concrete binding for activity_friend_unblock that shows a layout when the list is empty, a close
 * button and a RecyclerView of FriendUnBlockItem rows from a FriendUnBlockViewModel. Setting the
 * model sets bit 0x4, and changes to the model's isEmpty and blockedItems observables arrive
 * through onFieldChange as bits 0x1 and 0x2. executeBindings reads only the parts whose bits are
 * set, re-registers listeners on the current observables, then updates visibility, the click
 * command and the adapter. The vertical layout manager is applied only on a full rebind (0x8).
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityFriendUnblockBindingImpl extends ActivityFriendUnblockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.top is the only id-only view. It takes slot 4 and becomes titleText.
        sViewsWithIds.put(R.id.top, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityFriendUnblockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, the bound views in 1 to 3 and the id-only title view in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFriendUnblockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives two listener slots, 0 for isEmpty and 1 for blockedItems,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every branch, since each mask tested in executeBindings (0xf,
                // 0xd, 0xe, 0xc, 0x8) includes it.
                mDirtyFlags = 0x8L;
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
        // 7 is the variable id of the view model
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.FriendUnBlockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.FriendUnBlockViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBlockedItems((androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.FriendUnBlockItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        // Only fieldId 0, the whole-object change, marks isEmpty dirty; returning true asks the
        // library for a rebind, while false skips it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlockedItems(androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.FriendUnBlockItem> ViewModelBlockedItems, int fieldId) {
        // Same rule for the list: fieldId 0 sets bit 0x2, so the adapter is rebound with the
        // current list.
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
        // Bits are copied and cleared under the lock so that changes arriving during this pass
        // trigger another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsEmpty = null;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        boolean viewModelIsEmptyGet = false;
        com.draririo.app.viewmodel.set.FriendUnBlockViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableList<com.draririo.app.viewmodel.set.FriendUnBlockItem> viewModelBlockedItems = null;
        BindingCommand closeCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.draririo.app.viewmodel.set.FriendUnBlockItem> viewModelItemBinding = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd: isEmpty changed, the model was replaced, or a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.isEmpty;
                    }
                    // Runs even when isEmpty is null, so a replaced model moves listener slot 0
                    // off the old observable.
                    updateRegistration(0, viewModelIsEmpty);


                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty.get()
                        viewModelIsEmptyGet = viewModelIsEmpty.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsEmptyGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isEmpty.get() ? View.VISIBLE : View.GONE
                    viewModelIsEmptyViewVISIBLEViewGONE = ((viewModelIsEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xe: the list changed, the model was replaced, or a full rebind; the list and
            // its item binding are read together.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blockedItems
                        viewModelBlockedItems = viewModel.blockedItems;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // Re-registering with the current list moves listener slot 1; with a null
                    // model both the list and the item binding stay null.
                    updateRegistration(1, viewModelBlockedItems);


            }
            // The close command changes only with the model, so mask 0xc leaves out both
            // observable bits.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeCommand
                        closeCommand = viewModel.closeCommand;
                    }
            }
        }
        // Example: isEmpty true gives VISIBLE to the LinearLayout in slot 1, while false or a null
        // model gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView3, closeCommand);
        }
        // Only a full rebind sets the vertical layout manager, so it is applied once after
        // construction or after each invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.vertical());
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Called again on every list change as well as on a new model, with the four trailing
            // options left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelBlockedItems, null, null, null, null);
        }
    }
    // dirty flags: 0x1 viewModel.isEmpty, 0x2 viewModel.blockedItems, 0x4 view model changed,
    // 0x8 full rebind, 0x10/0x20 isEmpty false/true
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
