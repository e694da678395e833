/*
 * Keeps the report screen's views in step with a ReportViewModel: a text input, a submit text view
 * and a cancel image. Setting the view model, or a change in its reportContent or canSubmit
 * observable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. The
 * constructor maps the views, clears their tags and calls invalidateAll, so the first pass binds
 * everything.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityReportBindingImpl extends ActivityReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with id top has an id but no binding tag, so this map places it at slot 4 of
        // the bindings array, which the constructor passes on as the second superclass view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the inflated root: slots 0 to 3 from tagged
        // views and slot 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding registers, matching local ids 0
        // and 1 in onFieldChange and updateRegistration.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 is in every mask executeBindings tests
                // (0xc, 0xd, 0xe), so every view is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and any other id returns false. A value of the wrong
        // type fails in the cast with ClassCastException.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.chat.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model itself as replaced, so executeBindings rereads every
            // field of it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for reportContent and 1 for
        // canSubmit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReportContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCanSubmit((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReportContent(androidx.databinding.ObservableField<java.lang.String> ViewModelReportContent, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other property id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSubmit(androidx.databinding.ObservableBoolean ViewModelCanSubmit, int fieldId) {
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
            // Copying and clearing in one locked step means a change arriving during the pass sets
            // a fresh bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReportContentGet = null;
        android.text.TextWatcher viewModelContentWatcher = null;
        com.draririo.app.viewmodel.chat.ReportViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelReportContent = null;
        boolean viewModelCanSubmitGet = false;
        binding.BindingCommand viewModelCancelCommand = null;
        binding.BindingCommand viewModelSubmitCommand = null;
        androidx.databinding.ObservableBoolean viewModelCanSubmit = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xc is view model or invalidateAll. The watcher and both commands are plain
            // fields, so they are reread only when the view model is replaced.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentWatcher
                    viewModelContentWatcher = viewModel.contentWatcher;
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                    // read viewModel.cancelCommand
                    viewModelCancelCommand = viewModel.cancelCommand;
                }
            }

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.reportContent
                    viewModelReportContent = viewModel.reportContent;
                }
                // Registering even a null field drops the listener on a previous view model's
                // field. Example: a dirty value of 0x1 alone matches 0xd, so the text is reread
                // while the commands are left untouched.
                updateRegistration(0, viewModelReportContent);

                if (viewModelReportContent != null) {
                    // read viewModel.reportContent.get()
                    viewModelReportContentGet = viewModelReportContent.get();
                }
            }

            // Mask 0xe is canSubmit (0x2), view model (0x4) or invalidateAll (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.canSubmit
                    viewModelCanSubmit = viewModel.canSubmit;
                }
                updateRegistration(1, viewModelCanSubmit);

                if (viewModelCanSubmit != null) {
                    // read viewModel.canSubmit.get()
                    viewModelCanSubmitGet = viewModelCanSubmit.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelReportContentGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The old watcher is removed before the new one is added, so replacing the view model
            // never leaves two watchers on the input. mOldViewModelContentWatcher remembers which
            // watcher to remove.
            if (mOldViewModelContentWatcher != null) {
                this.inputEdit.removeTextChangedListener(mOldViewModelContentWatcher);
            }
            mOldViewModelContentWatcher = viewModelContentWatcher;
            if (viewModelContentWatcher != null) {
                this.inputEdit.addTextChangedListener(viewModelContentWatcher);
            }
            // With a null view model, both commands passed here are null.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelSubmitCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView3, viewModelCancelCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // viewModelCanSubmitGet stays false when viewModel or canSubmit is null, so the submit
            // view is disabled.
            this.mboundView2.setEnabled(viewModelCanSubmitGet);
        }
    }

    @Nullable
    private android.text.TextWatcher mOldViewModelContentWatcher;
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reportContent
        flag 1 (0x2L): viewModel.canSubmit
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
