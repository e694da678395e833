/*
 * Keeps the location reminder search layout in sync with its view model. Assigning the model, or a
 * change to the observed clearVisible flag or items list, sets a bit in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings takes and clears the bits atomically and
 * refreshes only the views whose mask matches. The previous text watcher is kept in a field so
 * that a new model replaces it on the input instead of stacking listeners.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

/**
 * Dirty bits are 0x1 clearVisible, 0x2 items, 0x4 view model and 0x8 full rebind. The mask 0xc
 * means model or full, 0xd adds clearVisible, and 0xe adds items.
 */
public class ActivityLocationReminderSearchBindingImpl extends ActivityLocationReminderSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with ids and no expression are listed: the top bar takes slot 5 and the
        // refresh layout slot 6.
        sViewsWithIds.put(R.id.top, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
    }


    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLocationReminderSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 through 6, cover the five bound views plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLocationReminderSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor order differs from slot order. refreshLayout comes from slot 6 and
        // topLayout from slot 5, the view with id top.
        super(bindingComponent, root, 2
                , (com.draririo.app.view.TypefaceTextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.draririo.app.view.TypefaceEditText) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
        );
        this.cancelText.setTag(null);
        this.clearIcon.setTag(null);
        this.searchInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultList.setTag(null);
        // setRootTag ties the root view to this binding so that a later lookup on the same view
        // finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 8 alone; every mask in executeBindings includes 0x8, so a
            // full pass also redoes any clearVisible, items or model work.
            mDirtyFlags = 8L;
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
        // Id 7 is the view model variable; any other id is refused with false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.location_reminder.LocationReminderSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.location_reminder.LocationReminderSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 drives the commands, text watcher, visibility and adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field ids match the updateRegistration calls: 0 is clearVisible and 1 is
                // items.
                return onChangeViewModelClearVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.draririo.app.viewmodel.location_reminder.LocationReminderSearchItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelClearVisible(androidx.databinding.ObservableBoolean ViewModelClearVisible, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableBoolean reports on set; other
            // field ids are ignored and return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.draririo.app.viewmodel.location_reminder.LocationReminderSearchItemViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled for the list; a true return tells the base class to
            // schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means changes arriving during this pass
        // set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.draririo.app.viewmodel.location_reminder.LocationReminderSearchViewModel viewModel = mViewModel;
        android.text.TextWatcher viewModelTextWatcher = null;
        BindingCommand viewModelClearCommand = null;
        BindingCommand viewModelCancelCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList viewModelItems = null;
        // Starts at 0, which is View.VISIBLE. It is replaced only when clearVisible is false.
        // INVISIBLE keeps the icon's layout space.
        int clearIconVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelTextWatcher = viewModel.textWatcher;
                    viewModelClearCommand = viewModel.clearCommand;
                    viewModelCancelCommand = viewModel.cancelCommand;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    viewModelItems = viewModel.items;
                    viewModelItemBinding = viewModel.itemBinding;
                }

                // Local id 1 follows the current items list, so list changes set 0x2 and rerun
                // only the items-dependent branches.
                updateRegistration(1, viewModelItems);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableBoolean viewModelClearVisible = null;

                if (viewModel != null) {
                    viewModelClearVisible = viewModel.clearVisible;
                }

                // Observing clearVisible makes a toggle set 0x1 and rerun this branch. A null view
                // model reads as false and hides the icon.
                updateRegistration(0, viewModelClearVisible);
                boolean viewModelClearVisibleBoolean = false;
                if (viewModelClearVisible != null) {
                    viewModelClearVisibleBoolean = viewModelClearVisible.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelClearVisibleBoolean) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // the clear icon is only visible while clearVisible is true
                if (!viewModelClearVisibleBoolean) {
                    clearIconVisibility = android.view.View.INVISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.cancelText, viewModelCancelCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.clearIcon, viewModelClearCommand);
            // The old watcher is removed before the new one is added; otherwise each model change
            // would leave another listener on the input, and every keystroke would reach all of
            // them.
            if (mOldViewModelTextWatcher != null) {
                this.searchInput.removeTextChangedListener(mOldViewModelTextWatcher);
            }
            // Stored even when null, so the next pass removes only a watcher that was actually
            // added.
            mOldViewModelTextWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.searchInput.addTextChangedListener(viewModelTextWatcher);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs on a clearVisible, model or full change. An items-only change leaves visibility
            // as it was.
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The layout manager does not depend on the model, so only the full-rebind bit
            // reapplies it.
            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.resultList, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs when items, model or full flags are set. Mask 0xe excludes 0x1, so a
            // clearVisible-only change keeps the current adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.resultList, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
    }

    /**
     * Holds the watcher attached on the last model pass; null before the first pass or when the
     * model had none.
     */
    @Nullable
    private android.text.TextWatcher mOldViewModelTextWatcher;
    // dirty flag: 0x1 clearVisible changed, 0x2 items changed, 0x4 view model changed, 0x8 full
    // rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
