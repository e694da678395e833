/*
 * Keeps the locator-id input screen in sync with an InputLocatorIdViewModel. Two observables,
 * inputText and hasInput, are watched through registration slots 0 and 1. A change in either one
 * raises its own bit in mDirtyFlags, as do setViewModel and invalidateAll, and each of them asks
 * for a rebind. executeBindings then takes the bits and refreshes only the views that depend on
 * them: the edit text's content, the hint's enabled state, or the click commands and text watcher,
 * which depend on the view model alone.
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

public class ActivityInputLocatorIdBindingImpl extends ActivityInputLocatorIdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title is the only view located by id, and it goes into slot 4; the other slots are
        // filled from tagged views.
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView tvLocatorHint;
    /**
     * Remembers the watcher last attached to editLocatorId so it can be detached when the view
     * model changes; it is null when none is attached.
     */
    @Nullable
    private android.text.TextWatcher mOldViewModelTextWatcher;

    public ActivityInputLocatorIdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, editLocatorId 1, tvLocatorHint 2, icon 3 and title 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityInputLocatorIdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 tracks viewModel.inputText and slot 1 tracks viewModel.hasInput. These indices must
        // stay the same in updateRegistration, in the onFieldChange switch and in this count.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (com.draririo.app.view.TypefaceEditText) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            );
        this.icon.setTag(null);
        this.editLocatorId.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLocatorHint = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.tvLocatorHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask in executeBindings (0xd, 0xe and 0xc), so a full
                // pass rebinds all views and re-registers both observables.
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
            setViewModel((com.draririo.app.viewmodel.locator.InputLocatorIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.locator.InputLocatorIdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 also lies inside 0xd, 0xe and 0xc, so a new view model refreshes every bound
            // value and moves both registrations to the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on slot 0 having been registered with inputText in
                // executeBindings.
                return onChangeViewModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasInput((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.databinding.ObservableField<java.lang.String> ViewModelInputText, int fieldId) {
        // Only field id 0 marks the flag; any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasInput(androidx.databinding.ObservableBoolean ViewModelHasInput, int fieldId) {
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
        androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;
        androidx.databinding.ObservableBoolean viewModelHasInput = null;
        java.lang.String viewModelInputTextGet = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        boolean viewModelHasInputGet = false;
        com.draririo.app.viewmodel.locator.InputLocatorIdViewModel viewModel = mViewModel;
        BindingCommand viewModelConfirmCommand = null;
        BindingCommand viewModelCloseCommand = null;

        // Example: when only hasInput fires, dirtyFlags is 0x2. 0x2 & 0xd is 0 and 0x2 & 0xc is 0,
        // so just the hasInput branch runs and only tvLocatorHint.setEnabled is called.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputText
                        viewModelInputText = viewModel.inputText;
                    }
                    // Registration runs even when viewModel is null; then null is passed and slot
                    // 0 is left watching nothing.
                    updateRegistration(0, viewModelInputText);


                    if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModelInputText != null) {
                            // read viewModel.inputText.get()
                            viewModelInputTextGet = viewModelInputText.get();
                        }
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasInput
                        viewModelHasInput = viewModel.hasInput;
                    }
                    // The same applies to slot 1 with hasInput, so replacing the view model moves
                    // this listener too.
                    updateRegistration(1, viewModelHasInput);


                    if ((dirtyFlags & 0xeL) != 0) {
                        // When hasInput is null, viewModelHasInputGet keeps its default of false,
                        // so tvLocatorHint ends up disabled.
                        if (viewModelHasInput != null) {
                            // read viewModel.hasInput.get()
                            viewModelHasInputGet = viewModelHasInput.get();
                        }
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textWatcher
                        viewModelTextWatcher = viewModel.textWatcher;
                        // read viewModel.confirmCommand
                        viewModelConfirmCommand = viewModel.confirmCommand;
                        // read viewModel.closeCommand
                        viewModelCloseCommand = viewModel.closeCommand;
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.icon, viewModelCloseCommand);
            // Detaching before attaching keeps the field from carrying two watchers from this
            // binding; if the new watcher is the same object, it is removed and added back once.
            if (mOldViewModelTextWatcher != null) {
                this.editLocatorId.removeTextChangedListener(mOldViewModelTextWatcher);
            }
            if (viewModelTextWatcher != null) {
                this.editLocatorId.addTextChangedListener(viewModelTextWatcher);
            }
            // Recorded even when null, so a later pass never removes a watcher this binding did
            // not add.
            mOldViewModelTextWatcher = viewModelTextWatcher;
            // tvLocatorHint both fires the confirm command and has its enabled state follow
            // hasInput further down.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.tvLocatorHint, viewModelConfirmCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or a null inputText passes null text to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLocatorId, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.tvLocatorHint.setEnabled(viewModelHasInputGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputText
        flag 1 (0x2L): viewModel.hasInput
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
