/*
 * Binds the log-off screen to a LogoffViewModel. The back and confirm commands go to the back and
 * submit views, and the submit button's enabled state follows the view model's loading
 * ObservableBoolean. Three dirty bits drive the work: 0x1 for loading, 0x2 for the view model and
 * 0x4 for full invalidation. setViewModel and changes to loading set these bits and request a
 * rebind. executeBindings then reads and clears the bits and registers loading in local slot 0, so
 * later changes to loading come back through onFieldChange.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class ActivityLogOffBindingImpl extends ActivityLogOffBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.phone_num, 4);
        sViewsWithIds.put(R.id.msg_code, 5);
        sViewsWithIds.put(R.id.msg_code_error_tip, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLogOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLogOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved; slot 0 holds the observed loading flag.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.ui.login.view.PhoneCode) bindings[5]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.backView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x6 and 0x7 masks, so a full invalidation rebinds the
                // commands and the enabled state.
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
            setViewModel((com.draririo.app.viewmodel.set.LogoffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.LogoffViewModel ViewModel) {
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
                // Slot 0 is the loading observable registered in executeBindings; any other slot
                // reports no change.
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // fieldId 0 is the change notification for the whole observable, and it sets only 0x1, so
        // the next pass updates the enabled state but does not reread the commands.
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
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.set.LogoffViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = false;
        binding.BindingCommand viewModelBackCommand = null;
        binding.BindingCommand viewModelConfirmCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The commands are reread only when the view model changed or on full invalidation.
            // For example, with dirtyFlags 0x1, 0x1 & 0x6 is 0, so this block is skipped.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.confirmCommand
                        viewModelConfirmCommand = viewModel.confirmCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }

                    // loading is reread whenever any bit is set. updateRegistration moves the slot
                    // 0 listener to the current observable, or drops it when loading is null.
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = viewModelLoading.get();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.backView, viewModelBackCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.submitButton, viewModelConfirmCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is loading.get() as read, or false when the view model or its loading
            // field is null.
            this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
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
