package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingCommand;

import com.draririo.app.R;

public class ActivityInputLocatorPasswordBindingImpl extends ActivityInputLocatorPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_title (slot 4) and tv_locator_id (slot 5) are found by id, not by tag. That is why
        // neither has its tag cleared below.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_locator_id, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.draririo.app.view.TypefaceEditText etPassword;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView tvHint;

    public ActivityInputLocatorPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInputLocatorPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 tracks viewModel.hasInput and slot 1 tracks viewModel.inputText. This is the reverse of
        // the locator id screen, so the flag bits differ too.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            );
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etPassword = (com.draririo.app.view.TypefaceEditText) bindings[1];
        this.etPassword.setTag(null);
        this.tvHint = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) forces every mask in executeBindings to match.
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
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.locator.InputLocatorPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.locator.InputLocatorPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // fieldId 0 means the whole observable changed. Any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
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
        // Copy and clear under the lock, so changes that arrive while binding mark a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        BindingCommand viewModelConfirmOnClickCommand = null;
        BindingCommand viewModelCloseOnClickCommand = null;
        java.lang.String viewModelTextGet = null;
        com.draririo.app.viewmodel.locator.InputLocatorPasswordViewModel viewModel = mViewModel;
        android.text.TextWatcher viewModelTextChangedBind = null;
        boolean viewModelEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is viewModel (0x4) or invalidate all (0x8). The commands and the watcher are
            // plain fields, read again only then.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmCommand
                        viewModelConfirmOnClickCommand = viewModel.confirmCommand;
                        // read viewModel.textWatcher
                        viewModelTextChangedBind = viewModel.textWatcher;
                        // read viewModel.closeCommand
                        viewModelCloseOnClickCommand = viewModel.closeCommand;
                    }
            }
            // 0xd is enabled (0x1), viewModel or invalidate all.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasInput
                        viewModelEnabled = viewModel.hasInput;
                    }
                    // Switches the listener to the current enabled field. A null field leaves slot
                    // 0 without a listener.
                    updateRegistration(0, viewModelEnabled);


                    if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModelEnabled != null) {
                            // read viewModel.hasInput.get()
                            viewModelEnabledGet = viewModelEnabled.get();
                        }
                    }
            }
            // 0xe is text (0x2), viewModel or invalidate all.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputText
                        viewModelText = viewModel.inputText;
                    }
                    updateRegistration(1, viewModelText);


                    if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModelText != null) {
                            // read viewModel.inputText.get()
                            viewModelTextGet = viewModelText.get();
                        }
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter2.onClickCommand(this.icon, viewModelCloseOnClickCommand);
            if (mOldViewModelTextChangedBind != null) {
                this.etPassword.removeTextChangedListener(mOldViewModelTextChangedBind);
            }
            mOldViewModelTextChangedBind = viewModelTextChangedBind;
            if (viewModelTextChangedBind != null) {
                this.etPassword.addTextChangedListener(viewModelTextChangedBind);
            }
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter2.onClickCommand(this.tvHint, viewModelConfirmOnClickCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText skips equal content, so the password cursor is kept
            // while typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When the view model or its enabled field is null, the hint is disabled.
            this.tvHint.setEnabled(viewModelEnabledGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // watcher currently attached to etPassword
    @Nullable
    private android.text.TextWatcher mOldViewModelTextChangedBind;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasInput
        flag 1 (0x2L): viewModel.inputText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
