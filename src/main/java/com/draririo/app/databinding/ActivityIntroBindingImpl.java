/*
 * Binds an IntroViewModel to the intro layout. The view model's item binding and observable pages
 * list drive the ViewPager adapter, and its skip command becomes the click action of tvSkip.
 * setViewModel and list-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose inputs changed. The constructor ends with invalidateAll so that the first pass binds
 * everything.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityIntroBindingImpl extends ActivityIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The indicator has no bound expression, but it still gets fixed slot 3 in the bindings
        // array so the constructor can cast bindings[3] to ViewPagerIndicator. Slots run from 0 to
        // 3, which is why mapBindings is told 4.
        sViewsWithIds.put(R.id.indicator, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings uses for
        // viewModel.pages.
        super(bindingComponent, root, 1
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.ViewPagerIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.tvSkip.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view. If no view model has been
        // set by then, the adapter and the click command are bound with null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 alone passes both masks used in
                // executeBindings (0x7 and 0x6), so earlier bits add nothing.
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
        // Only variable id 7 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.IntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.IntroViewModel ViewModel) {
        this.viewModel = ViewModel;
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
                return onChangeViewModelPages((androidx.databinding.ObservableList<com.draririo.app.viewmodel.IntroPageViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPages(androidx.databinding.ObservableList<com.draririo.app.viewmodel.IntroPageViewModel> ViewModelPages, int fieldId) {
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
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.IntroViewModel viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.draririo.app.viewmodel.IntroPageViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.draririo.app.viewmodel.IntroPageViewModel> viewModelPages = null;
        binding.BindingCommand viewModelSkipCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.pages
                    viewModelPages = viewModel.pages;
                }
                updateRegistration(0, viewModelPages);


                // Example: a list change alone gives dirtyFlags 0x1. Since 0x1 & 0x6 is 0, the
                // skip command is not reread and the click handler is left alone, while 0x1 & 0x7
                // is nonzero, so the adapter is reset.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                        // read viewModel.skipCommand
                        viewModelSkipCommand = viewModel.skipCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.tvSkip, viewModelSkipCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.viewPager, viewModelItemBinding, viewModelPages, null, null);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll overwrites it with 0x4. It
     * is read and written only inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pages
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
