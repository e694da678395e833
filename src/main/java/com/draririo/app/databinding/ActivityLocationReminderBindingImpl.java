/*
 * Connects a location reminder screen layout to its view model. The constructor maps the inflated
 * views into slots, marks everything dirty and schedules a rebind; later, executeBindings pushes
 * the view model's click commands, item list and item binding onto the views. Setting the view
 * model, or a change in the observed items list, sets a bit in mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits in one locked step and applies only the parts each
 * bit covers.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityLocationReminderBindingImpl extends ActivityLocationReminderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no binding expression get slots after the bound ones: title lands in
        // slot 4 and the notice count text in slot 5, the same indexes the private constructor
        // reads.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tv_location_notice_num, 5);
    }


    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityLocationReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-element array, slots 0 to 5, which the private constructor
        // unpacks; the count must cover the highest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLocationReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which must cover the single
        // updateRegistration id 0 used for the items list.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.backIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 4 is the full-rebind bit, and pending item or model bits
            // can be dropped because masks 0x6 and 0x7 both include 0x4, so the full pass redoes
            // their work.
            mDirtyFlags = 4L;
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
        boolean variableSet = true;
        // Only variable id 7, the view model, is accepted; any other id returns false so the
        // caller knows this layout has no such variable.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.location_reminder.LocationReminderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.location_reminder.LocationReminderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the items list registered in executeBindings; a true return from
        // onChangeViewModelItems makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.draririo.app.viewmodel.location_reminder.LocationReminderItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.draririo.app.viewmodel.location_reminder.LocationReminderItemViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.draririo.app.viewmodel.location_reminder.LocationReminderViewModel viewModel = this.viewModel;
        BindingCommand viewModelAddCommand = null;
        BindingCommand viewModelFinishCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList viewModelItems = null;

        // Mask 0x7 means any bit: the view model is read whenever items, model or full flags are
        // set. With a null view model every value stays null and the adapter receives nulls.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelAddCommand = viewModel.addCommand;
                    viewModelFinishCommand = viewModel.finishCommand;
                }
            }
            if (viewModel != null) {
                viewModelItemBinding = viewModel.itemBinding;
                viewModelItems = viewModel.items;
            }
            // Registering on every pass moves the items listener to the current list, so a
            // replaced view model stops reporting changes from its old list.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.backIcon, viewModelAddCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.mboundView3, viewModelFinishCommand);
        }
        // Only on a full rebind: the linear layout manager does not depend on the view model, so
        // model or item changes leave it alone.
        if ((dirtyFlags & 0x4L) != 0) {
            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
    }

    // dirty flag: 0x1 items changed, 0x2 view model changed, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
