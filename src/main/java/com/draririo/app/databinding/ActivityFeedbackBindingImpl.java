/*
 * Binds the feedback screen to FeedbackViewModel: input text, a submit view whose enabled state
 * and command come from the model, and a close image. Two observables are watched: submitEnabled
 * sets bit 0x1 and feedbackText sets 0x2, while 0x4 marks a view model swap and 0x8 a full rebind.
 * executeBindings masks these bits so each change re-reads only what it affects: 0xd for the
 * enabled state, 0xe for the text, and 0xc for the watcher and both commands.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills five slots: 0 the root frame, 1 the input, 2 the submit text view, 3
        // the close image, and 4 the view found by this id, which becomes titleText.
        sViewsWithIds.put(R.id.top, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Watcher last attached to the input, kept so a view model swap can detach it before adding
     * the new one.
     */
    @Nullable
    private android.text.TextWatcher mOldViewModelTextWatcher;

    private long mDirtyFlags = -1L;
    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: viewModel.submitEnabled as field 0 and viewModel.feedbackText as field 1.
        super(bindingComponent, root, 2
            , (com.draririo.app.view.TypefaceEditText) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            );
        this.inputEdit.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Full-rebind bit 0x8 makes the first pass fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 7 is handled, the same id setViewModel reports.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.FeedbackViewModel viewModel) {
        // A null model makes the next pass unregister both observables, clear the input and
        // disable the submit view.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is submitEnabled and 1 is feedbackText, matching the updateRegistration calls
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onSubmitEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onFeedbackTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onSubmitEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        // fieldId 0 is the id a whole-value set reports; returning true asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFeedbackTextChanged(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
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
            // Snapshot then clear, so a change arriving during the pass schedules another one.
            mDirtyFlags = 0;
        }
        android.text.TextWatcher viewModelTextWatcher = null;
        boolean viewModelSubmitEnabledGet = false;
        java.lang.String viewModelFeedbackTextGet = null;
        binding.BindingCommand viewModelSubmitCommand = null;
        com.draririo.app.viewmodel.set.FeedbackViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackText = null;
        androidx.databinding.ObservableBoolean viewModelSubmitEnabled = null;
        binding.BindingCommand viewModelCloseCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.textWatcher;
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.closeCommand;
                }


            // Example: toggling submitEnabled sets only 0x1, so 0xd matches here and 0xe does not,
            // and the pass ends with just setEnabled on the submit view.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.submitEnabled;
                    }
                    updateRegistration(0, viewModelSubmitEnabled);


                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                    }
            }
            // Example: typing sets 0x2, which passes 0xe but not 0xc or 0xd, so only the text is
            // rewritten and the watcher stays in place.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedbackText
                        viewModelFeedbackText = viewModel.feedbackText;
                    }
                    updateRegistration(1, viewModelFeedbackText);


                    if (viewModelFeedbackText != null) {
                        // read viewModel.feedbackText.get()
                        viewModelFeedbackTextGet = viewModelFeedbackText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter returns early when the new text equals what the field shows, so a value
            // that came from typing does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelFeedbackTextGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The old watcher is removed before the new one is added, so a swap does not leave the
            // previous model's watcher attached; a null watcher is recorded but not added.
            if (mOldViewModelTextWatcher != null) {
                this.inputEdit.removeTextChangedListener(mOldViewModelTextWatcher);
            }
            mOldViewModelTextWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) {
                this.inputEdit.addTextChangedListener(viewModelTextWatcher);
            }
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelSubmitCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView3, viewModelCloseCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model this receives false and the submit view is disabled.
            this.mboundView2.setEnabled(viewModelSubmitEnabledGet);
        }
    }
}
