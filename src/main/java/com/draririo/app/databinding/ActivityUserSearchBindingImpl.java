/*
 * Binds the user-search screen to a UserSearchViewModel. Setting the view model, or a change in
 * its loading observable, sets bits in mDirtyFlags and requests a rebind; executeBindings later
 * reads the view model and pushes its values into the views. Bit 0x1 tracks loading, 0x2 the view
 * model reference and 0x4 a full invalidation. executeBindings uses these bits to skip work: it
 * rebinds the two click commands only for 0x2 or 0x4, and refreshes the confirm button's enabled
 * state for any bit. Every read and write of the flags synchronizes on this.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.main.UserSearchViewModel;

import binding.BindingCommand;

public class ActivityUserSearchBindingImpl extends ActivityUserSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views with these ids go to fixed slots 3 and 4 of the five-slot array built by
        // mapBindings; slots 0 to 2 hold the root, the search icon and the confirm button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.edit_phone, 4);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TypefaceTextView confirmButton;

    public ActivityUserSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUserSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which holds viewModel.loading; the icon,
        // phone field and title are handed up from their slots.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TypefaceEditText) bindings[4]
            , (TypefaceTextView) bindings[3]
            );
        this.searchIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (TypefaceTextView) bindings[2];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial value of mDirtyFlags with 0x4, so the first pass
        // binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 alone passes every mask test
                // in executeBindings.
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
        // Only variable id 7 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout, and a value of the wrong type for id 7 fails
        // with ClassCastException.
        if (7 == variableId) {
            setViewModel((UserSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The same id 7 is announced so that listeners on this binding see the view model change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        // Only a change reported with field id 0 marks the loading bit; any other id returns false
        // and causes no rebind.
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
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserSearchViewModel viewModel = mViewModel;
        boolean viewModelLoadingGet = false;
        BindingCommand viewModelConfirmCommand = null;
        BindingCommand viewModelAddCommand = null;
        ObservableBoolean viewModelLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // This runs on every pass, so a new view model's loading observable takes over
                // slot 0 and its later changes reach onFieldChange.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }

            // Example: if only loading changed, dirtyFlags is 0x1, so 0x1 & 0x6 is 0 and the
            // commands are neither read nor rebound, while 0x1 & 0x7 passes and the button's
            // enabled state is refreshed.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmCommand
                        viewModelConfirmCommand = viewModel.confirmCommand;
                        // read viewModel.addCommand
                        viewModelAddCommand = viewModel.addCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                ViewBindingAdapter.onClickCommand(this.searchIcon, viewModelAddCommand);
                ViewBindingAdapter.onClickCommand(this.confirmButton, viewModelConfirmCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model or null loading field, viewModelLoadingGet stays false
                // and the button is disabled.
                this.confirmButton.setEnabled(viewModelLoadingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
