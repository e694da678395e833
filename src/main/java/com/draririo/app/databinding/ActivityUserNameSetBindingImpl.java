/*
 * Binds the name-entry form. The input shows the view model's name; the submit button is enabled
 * only while that name is non-empty, shows next or finish depending on isNameEnabled, and runs
 * submitCommand. isNameEnabled (id 0, bit 0x1) and name (id 1, bit 0x2) are observed; a new view
 * model sets 0x4, and invalidateAll sets 0x8. executeBindings snapshots and clears the bits, then
 * updates each view only under its mask, swapping the name watcher so only the current view
 * model's watcher stays attached.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityUserNameSetBindingImpl extends ActivityUserNameSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // title is located by id into slot 3 and passed to the base class as titleText.
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserNameSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root LinearLayout, 1 the name input, 2 the submit button, and 3 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUserNameSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields, ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.draririo.app.view.TypefaceEditText) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.nameInput.setTag(null);
        this.submitButton.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in 0xd, 0xe and 0xc, so one bit refreshes every view.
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
            setViewModel((com.draririo.app.viewmodel.login.UserNameSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.UserNameSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in all three masks as well, so a new view model re-reads every member.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is isNameEnabled and 1 is name, matching the updateRegistration calls; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNameEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNameEnabled(androidx.databinding.ObservableBoolean ViewModelIsNameEnabled, int fieldId) {
        // Only BR._all sets a bit and returns true; other fieldIds are ignored.
        if (fieldId == com.draririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == com.draririo.app.BR._all) {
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
        // Copy and clear under the lock, so mid-pass notifications survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelSubmitCommand = null;
        java.lang.String mboundView2ViewModelIsNameEnabledBooleanTrueR2StringNext = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGet = null;
        boolean viewModelNameNotEmpty = false;
        boolean viewModelIsNameEnabledGet = false;
        com.draririo.app.viewmodel.login.UserNameSetViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsNameEnabled = null;
        android.text.TextWatcher viewModelNameWatcher = null;

        if ((dirtyFlags & 0xfL) != 0) {


                    // 0xd is bits 0x1, 0x4 and 0x8. Example: flags 0x2 (only the name changed)
                    // skip this block, and the button label stays as it was.
                    if ((dirtyFlags & 0xdL) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.isNameEnabled
                                    viewModelIsNameEnabled = viewModel.isNameEnabled;
                                }
                                updateRegistration(0, viewModelIsNameEnabled);

                                if (viewModelIsNameEnabled != null) {
                                    // read viewModel.isNameEnabled.get()
                                    viewModelIsNameEnabledGet = viewModelIsNameEnabled.get();
                                }
                        if((dirtyFlags & 0xdL) != 0) {
                            if(viewModelIsNameEnabledGet) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }
                        // True gives the next string; false, including a null view model or
                        // observable, gives finish.
                        if (viewModelIsNameEnabledGet) {
                            mboundView2ViewModelIsNameEnabledBooleanTrueR2StringNext = this.submitButton.getResources().getString(com.draririo.app.R.string.next);
                        }
                        else {
                            mboundView2ViewModelIsNameEnabledBooleanTrueR2StringNext = this.submitButton.getResources().getString(com.draririo.app.R.string.finish);
                        }
                    }


                    // 0xe covers a name change, a new view model or invalidation.
                    if ((dirtyFlags & 0xeL) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.name
                                    viewModelName = viewModel.name;
                                }
                                updateRegistration(1, viewModelName);

                                if (viewModelName != null) {
                                    // read viewModel.name.get()
                                    viewModelNameGet = viewModelName.get();
                                }

                                // read !android.text.TextUtils.isEmpty(viewModel.name.get())
                                viewModelNameNotEmpty = !android.text.TextUtils.isEmpty(viewModelNameGet);
                    }


                    // The command and watcher are plain members, re-read only on a new view model
                    // or invalidation.
                    if ((dirtyFlags & 0xcL) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.submitCommand
                                    viewModelSubmitCommand = viewModel.submitCommand;
                                    // read viewModel.nameWatcher
                                    viewModelNameWatcher = viewModel.nameWatcher;
                                }
                    }
        }

            if ((dirtyFlags & 0xeL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelNameGet);
                // The enabled state follows the name text, not isNameEnabled.
                this.submitButton.setEnabled(viewModelNameNotEmpty);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                // The old watcher is removed before the new one is added, so the input never keeps
                // a previous view model's watcher; a null new watcher leaves none attached.
                if (mOldViewModelNameWatcher != null) {
                    this.nameInput.removeTextChangedListener(mOldViewModelNameWatcher);
                }
                mOldViewModelNameWatcher = viewModelNameWatcher;
                if (viewModelNameWatcher != null) {
                    this.nameInput.addTextChangedListener(viewModelNameWatcher);
                }
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setClickCommand(this.submitButton, viewModelSubmitCommand);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, mboundView2ViewModelIsNameEnabledBooleanTrueR2StringNext);
            }
    }

    /**
     * The watcher currently attached to nameInput, kept so the next swap can remove it.
     */
    @Nullable
    private android.text.TextWatcher mOldViewModelNameWatcher;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isNameEnabled
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isNameEnabled.get() is false
        flag 5 (0x20L): viewModel.isNameEnabled.get() is true
    flag mapping end*/
}
