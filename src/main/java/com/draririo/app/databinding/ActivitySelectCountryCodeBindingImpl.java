/*
 * Binds the country code screen to a SelectCountryCodeViewModel: the back image gets
 * onBackCommand, and the RecyclerView shows the countries list through the item binding. The
 * countries list is observed as local field 0, so a list change sets bit 0x1 and re-runs the
 * adapter call. A vertical-or-default layout manager from LayoutManagers.create is installed only
 * on a full invalidation (bit 0x4).
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivitySelectCountryCodeBindingImpl extends ActivitySelectCountryCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title view has an id but no binding tag, so it reaches slot 3 through this map.
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ActivitySelectCountryCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCountryCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the countries list at local id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 matches masks 0x7, 0x6 and 0x4, so this is the only path that installs
                // the layout manager.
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
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.SelectCountryCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.SelectCountryCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced, which rereads the item binding, list and
            // back command but keeps the layout manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the countries list registered in executeBindings.
                return onChangeViewModelCountries((androidx.databinding.ObservableList<com.draririo.app.viewmodel.login.CountryItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountries(androidx.databinding.ObservableList<com.draririo.app.viewmodel.login.CountryItemViewModel> ViewModelCountries, int fieldId) {
        // Only fieldId 0 marks the list dirty; other ids return false.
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
            // Reads and clears the flags in one locked step, so changes during the pass are not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.draririo.app.viewmodel.login.CountryItemViewModel> viewModelCountries = null;
        binding.BindingCommand viewModelOnBackCommand = null;
        com.draririo.app.viewmodel.login.SelectCountryCodeViewModel viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.draririo.app.viewmodel.login.CountryItemViewModel> viewModelItemBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.countries
                    viewModelCountries = viewModel.countries;
                }
                // Registering even a null list drops the listener on a previous view model's list.
                updateRegistration(0, viewModelCountries);


                // Mask 0x6 is view model or invalidateAll. Example: a dirty value of 0x1 gives 0x1
                // & 0x6 = 0, so the back command is left alone, while 0x1 & 0x7 is nonzero, so the
                // adapter call below still runs.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onBackCommand
                            viewModelOnBackCommand = viewModel.onBackCommand;
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelOnBackCommand);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only on invalidateAll, so setting a new view model keeps the current layout manager.
            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.create());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any bit, so a list change re-applies the same item binding and list. The
            // remaining optional arguments are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelCountries, null, null, null, null);
        }
    }
    /**
     * Starts with all bits set, so bindings count as pending until the constructor's invalidateAll
     * sets the value to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countries
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
