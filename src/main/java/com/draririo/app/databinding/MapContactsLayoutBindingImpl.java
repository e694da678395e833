/*
 * Keeps the map_contacts_layout views in step with a MainViewModel. Observable slot 0 follows the
 * model's isEmpty flag and slot 1 its recentItems list. Their change callbacks and setViewModel
 * set dirty bits 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings takes and clears
 * the bits under the lock. It then refreshes only what depends on the bits that were set: the
 * bottom layout's visibility, the RecyclerView's adapter and layout manager, and four click
 * commands.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class MapContactsLayoutBindingImpl extends MapContactsLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression go into slots 7 to 10 of the view array. Slots
        // 0 to 6 hold the views that do carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contacts_line, 7);
        sViewsWithIds.put(R.id.contacts_line_view, 8);
        sViewsWithIds.put(R.id.contacts_top, 9);
        sViewsWithIds.put(R.id.contacts_shadow, 10);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView5;

    public MapContactsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the view array, covering slots 0 to 10 as the private constructor
        // indexes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MapContactsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots. Position decides the base field, so bindings[7] becomes
        // lineLayout, bindings[8] lineView, bindings[9] topLayout and bindings[10] shadowView.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.frameRoot.setTag(null);
        this.addButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView5 = (com.draririo.app.view.TypefaceTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full invalidate, and every mask tested in executeBindings (0xd, 0xe,
                // 0xc and 0x8) contains it. So all views rebind, including the layout manager,
                // which only this bit reaches.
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
        // 7 is the viewModel variable id. For any other id nothing is stored and false is
        // returned.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in masks 0xd, 0xe and 0xc but not 0x8. A new model therefore refreshes
            // visibility, adapter and commands, but the layout manager is not set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIsEmptyChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onRecentItemsChanged((androidx.databinding.ObservableList<com.draririo.app.viewmodel.main.RecentItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1, which executeBindings tests only through mask 0xd, the visibility
     * block. Other ids return false and request no rebind.
     */
    private boolean onIsEmptyChanged(androidx.databinding.ObservableBoolean IsEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x2, which only mask 0xe tests. A list change rebinds the adapter and leaves
     * the visibility and commands untouched.
     */
    private boolean onRecentItemsChanged(androidx.databinding.ObservableList<com.draririo.app.viewmodel.main.RecentItemViewModel> RecentItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.main.MainViewModel viewModel = mViewModel;
        boolean viewModelFlag = false;
        int viewModelFlagVisibilityBooleanViewVISIBLEViewGONE = 0;
        binding.BindingCommand viewModelAddClickCommand = null;
        binding.BindingCommand viewModelCloseClickCommand = null;
        binding.BindingCommand viewModelTextClickCommand = null;
        binding.BindingCommand viewModelImageClickCommand = null;
        androidx.databinding.ObservableBoolean viewModelIsEmpty = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.draririo.app.viewmodel.main.RecentItemViewModel> viewModelRecentItemBinding = null;
        androidx.databinding.ObservableList<com.draririo.app.viewmodel.main.RecentItemViewModel> viewModelRecentItems = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd means isEmpty changed (0x1), the model was replaced (0x4) or everything was
            // invalidated (0x8).
            if((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                // Slot 0 is pointed at the current model's isEmpty, so a replaced model's flag
                // stops marking this binding dirty. When there is no model, null is registered.
                updateRegistration(0, viewModelIsEmpty);


                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.get()
                    viewModelFlag = viewModelIsEmpty.get();
                }
                // With no model or no isEmpty field, the flag stays false and bottomLayout becomes
                // GONE. Only isEmpty true gives VISIBLE.
                if(viewModelFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }


                // read viewModel.isEmpty ? View.VISIBLE : View.GONE
                viewModelFlagVisibilityBooleanViewVISIBLEViewGONE = ((viewModelFlag) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.recentItemBinding
                    viewModelRecentItemBinding = viewModel.recentItemBinding;
                    // read viewModel.recentItems
                    viewModelRecentItems = viewModel.recentItems;
                }
                // Slot 1 is moved to the current list. With no model it gets null, and the old
                // list's changes no longer reach this binding.
                updateRegistration(1, viewModelRecentItems);
        }
        // The commands are read only for a new model or a full invalidate (mask 0xc), so a change
        // in isEmpty or in the list leaves the bound commands as they were.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    viewModelAddClickCommand = viewModel.addClickCommand;
                    viewModelCloseClickCommand = viewModel.closeClickCommand;
                    viewModelImageClickCommand = viewModel.imageClickCommand;
                    viewModelTextClickCommand = viewModel.textClickCommand;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.addButton, viewModelAddClickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.closeButton, viewModelCloseClickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView5, viewModelTextClickCommand);
            // mboundView5 and mboundView6 are the unnamed text and image views in slots 5 and 6.
            // They get the model's text and image commands.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView6, viewModelImageClickCommand);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The linear layout manager is set only on the 0x8 bit, that is on construction or an
            // explicit invalidateAll, and never on a model swap.
            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets the model's item binding and list, both null when there is no model. It runs
            // again on a list change, a new model or a full invalidate.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelRecentItemBinding, viewModelRecentItems, null, null, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.bottomLayout.setVisibility(viewModelFlagVisibilityBooleanViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
