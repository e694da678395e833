/*
 * Binds an AliasSetViewModel to the alias screen. viewModel.alias, observed through slot 0, sets
 * the text of aliasInput; the view model's aliasWatcher is attached to the same field as a
 * TextWatcher; and submitCommand goes on the text view in slot 2. The setters and the alias
 * callback set dirty bits and request a rebind, and executeBindings consumes them. The watcher and
 * the command are read again only when the view model is replaced or everything is invalidated.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class ActivityAliasSetBindingImpl extends ActivityAliasSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.top takes slot 3 and is passed on as titleText. Bound views use slots 0 to 2.
        sViewsWithIds.put(R.id.top, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    /**
     * Holds the watcher currently attached to aliasInput so that it can be removed before a new
     * one is added.
     */
    @Nullable
    private android.text.TextWatcher mOldAliasWatcher;

    public ActivityAliasSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: the root, aliasInput, the submit text view and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAliasSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.draririo.app.view.TypefaceEditText) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.aliasInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 passes both masks in executeBindings, so the first pass after construction
                // sets the text, attaches the watcher and binds submit.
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
            setViewModel((com.draririo.app.viewmodel.set.AliasSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.AliasSetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 1 also passes both masks, so a new view model moves the alias registration and
            // swaps the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlias((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAlias(androidx.databinding.ObservableField<java.lang.String> ViewModelAlias, int fieldId) {
        // Field id 0 is what ObservableField sends for a new value. Returning true schedules a
        // rebind that only sets the text again, since bit 0 fails the 0x6 mask.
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
        com.draririo.app.viewmodel.set.AliasSetViewModel viewModel = this.viewModel;
        java.lang.String viewModelAliasGet = null;
        android.text.TextWatcher viewModelAliasWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAlias = null;
        binding.BindingCommand viewModelSubmitCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.alias
                    viewModelAlias = viewModel.alias;
                }
                // Moves slot 0's listener to the current alias field, or clears it when the view
                // model is null.
                updateRegistration(0, viewModelAlias);


                if (viewModelAlias != null) {
                    // read viewModel.alias.get()
                    viewModelAliasGet = viewModelAlias.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.aliasWatcher
                    viewModelAliasWatcher = viewModel.aliasWatcher;
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText does nothing when the text is unchanged, so an alias
            // that already matches the field does not call setText again. When the alias does
            // change, a watcher attached in an earlier pass sees that change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aliasInput, viewModelAliasGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Removing the old watcher first keeps at most one watcher from this binding on the
            // field; without it, each new view model would add another listener. A null new
            // watcher leaves none attached.
            if (mOldAliasWatcher != null) {
                this.aliasInput.removeTextChangedListener(mOldAliasWatcher);
            }
            mOldAliasWatcher = viewModelAliasWatcher;
            if (viewModelAliasWatcher != null) {
                this.aliasInput.addTextChangedListener(viewModelAliasWatcher);
            }
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelSubmitCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.alias
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
