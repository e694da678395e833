/*
 * Binds the locator password screen to an InputLocatorPasswordViewModel. A change in hasInput or
 * inputText, a new view model, or invalidateAll raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits and re-reads only the values behind them. It then
 * updates etPassword's text, tvHint's enabled state, or the close and confirm click commands and
 * the password field's text watcher. tvTitle and tvLocatorId are kept for callers but receive no
 * bound values here.
 */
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
        sViewsWithIds.put(R.id.tv_title, 4);
        // Both labels are located by id into slots 4 and 5; the rest are filled from tagged views.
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
        // Six slots: root 0, etPassword 1, tvHint 2, icon 3, tvTitle 4 and tvLocatorId 5.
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
                // 0x8 passes all three masks (0xc, 0xd and 0xe), which forces a full rebind and
                // fresh registrations.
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
            // 0x4 lies in every mask, so swapping the view model re-reads the commands, the
            // watcher, the text and hasInput.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These casts depend on the order used in updateRegistration: hasInput in slot 0
                // and inputText in slot 1.
                return onChangeViewModelHasInput((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasInput(androidx.databinding.ObservableBoolean ViewModelHasInput, int fieldId) {
        // Only field id 0 counts as a change; other ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.databinding.ObservableField<java.lang.String> ViewModelInputText, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelHasInput = null;
        BindingCommand viewModelConfirmCommand = null;
        BindingCommand viewModelCloseCommand = null;
        java.lang.String viewModelInputTextGet = null;
        com.draririo.app.viewmodel.locator.InputLocatorPasswordViewModel viewModel = mViewModel;
        android.text.TextWatcher viewModelTextWatcher = null;
        boolean viewModelHasInputGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;

        // Example: when only inputText fires, dirtyFlags is 0x2. 0x2 & 0xe is nonzero while 0x2 &
        // 0xd and 0x2 & 0xc are 0, so only etPassword's text is set again.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmCommand
                        viewModelConfirmCommand = viewModel.confirmCommand;
                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.textWatcher;
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.closeCommand;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasInput
                        viewModelHasInput = viewModel.hasInput;
                    }
                    // A null view model registers null here, leaving slot 0 unwatched.
                    updateRegistration(0, viewModelHasInput);


                    if ((dirtyFlags & 0xdL) != 0) {
                        // If hasInput is null, the enabled flag stays false, so tvHint is
                        // disabled.
                        if (viewModelHasInput != null) {
                            // read viewModel.hasInput.get()
                            viewModelHasInputGet = viewModelHasInput.get();
                        }
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputText
                        viewModelInputText = viewModel.inputText;
                    }
                    updateRegistration(1, viewModelInputText);


                    if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModelInputText != null) {
                            // read viewModel.inputText.get()
                            viewModelInputTextGet = viewModelInputText.get();
                        }
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.icon, viewModelCloseCommand);
            // The old watcher comes off first, so etPassword never carries two watchers from this
            // binding. The field is updated before the new watcher is added, which gives the same
            // result as adding it first.
            if (mOldViewModelTextWatcher != null) {
                this.etPassword.removeTextChangedListener(mOldViewModelTextWatcher);
            }
            // Stored even when null, so the next pass will not try to remove a watcher it never
            // added.
            mOldViewModelTextWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.etPassword.addTextChangedListener(viewModelTextWatcher);
            }
            // tvHint both fires confirmCommand and is enabled only while hasInput reads true.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.tvHint, viewModelConfirmCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or a null inputText sends null text to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvHint.setEnabled(viewModelHasInputGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // watcher currently attached to etPassword
    @Nullable
    private android.text.TextWatcher mOldViewModelTextWatcher;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasInput
        flag 1 (0x2L): viewModel.inputText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
