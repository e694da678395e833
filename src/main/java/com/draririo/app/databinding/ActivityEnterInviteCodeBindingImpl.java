/*
 * Keeps the invite code screen in step with its view model: an input field, a confirm button whose
 * label and tap command come from the model, and a title view. Setters and field listeners only
 * set bits in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and
 * clears those bits and updates only the views each bit affects. The typed value is observed, so
 * each change relabels the button, while the text watcher and close command are re-read only when
 * the view model is replaced or everything is rebound.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

/**
 * Binds the invite code layout to EnterInviteCodeViewModel. The confirm button shows one of two
 * strings, depending on whether the input is empty, and the input field mirrors
 * viewModel.inviteCodeText. Dirty bits: 0x1 means the input value changed, 0x2 means the view
 * model was replaced, and 0x4 means a full rebind.
 */
public class ActivityEnterInviteCodeBindingImpl extends ActivityEnterInviteCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The watcher this binding last attached to the input, kept so it can be detached when the
     * view model changes.
     */
    @Nullable
    private android.text.TextWatcher mOldTextWatcher;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings fills four slots by index: 0 the root layout, 1 the input, 2 the confirm button,
     * and 3 the title, which is found through the id registered in sViewsWithIds.
     */
    public ActivityEnterInviteCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEnterInviteCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: viewModel.inviteCodeText, registered as field 0.
        super(bindingComponent, root, 1
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceEditText) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        this.inviteCodeInput.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass runs even before a view model is set; in that case
        // the input gets null text and the button shows the empty-input label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 7 is accepted, the same id setViewModel reports; any other id returns
        // false so the caller knows this layout has no such variable.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.EnterInviteCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.EnterInviteCodeViewModel viewModel) {
        // Stored before the bit is set so the requested rebind reads the new model; null makes the
        // next pass unregister the text listener, empty the input and show the empty-input label.
        this.mViewModel = viewModel;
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
                return onInviteCodeTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onInviteCodeTextChanged(androidx.databinding.ObservableField<java.lang.String> InviteCodeText, int fieldId) {
        // fieldId 0 is the catch-all id that ObservableField.set reports, so every new value marks
        // the input bit; returning true tells the base class a rebind is needed.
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
            // Taking and zeroing the flags under the lock means a change that lands mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInviteCodeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInviteCodeText = null;
        boolean inviteCodeTextEmpty = false;
        com.draririo.app.viewmodel.login.EnterInviteCodeViewModel viewModel = this.mViewModel;
        java.lang.String androidContentResourcesGetStringR_stringNot_has = null;
        binding.BindingCommand viewModelCloseCommand = null;
        android.text.TextWatcher viewModelTextWatcherOnTextChanged = null;

        // 0x7 means an input change, a view model swap or a full rebind. All three can change both
        // the button text and the input text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.inviteCodeText
                    viewModelInviteCodeText = viewModel.inviteCodeText;
                }
                // Moves the listener from the previously observed field to this one; with a null
                // view model it passes null and observation stops.
                updateRegistration(0, viewModelInviteCodeText);


                if (viewModelInviteCodeText != null) {
                    // read viewModel.inviteCodeText.get()
                    viewModelInviteCodeTextGet = viewModelInviteCodeText.get();
                }


                // read TextUtils.isEmpty(viewModel.inviteCodeText.get())
                inviteCodeTextEmpty = android.text.TextUtils.isEmpty(viewModelInviteCodeTextGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(inviteCodeTextEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(viewModel.inviteCodeText.get()) ? R.string.not_has : R.string.affirm
                androidContentResourcesGetStringR_stringNot_has = ((inviteCodeTextEmpty) ? (this.confirmButton.getResources().getString(R.string.not_has)) : (this.confirmButton.getResources().getString(R.string.affirm)));
        }
        // Typing sets only 0x1, which misses this 0x6 mask, so the command and watcher are not
        // re-attached on every keystroke.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.closeCommand;
                    // read viewModel.textWatcher
                    viewModelTextWatcherOnTextChanged = viewModel.textWatcher;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a null or empty value selects R.string.not_has for the button, while "AB12"
            // selects R.string.affirm; TextUtils.isEmpty treats null and "" alike.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, androidContentResourcesGetStringR_stringNot_has);
            // The library adapter returns early when the text already matches the field's content,
            // so echoing the typed value back does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteCodeInput, viewModelInviteCodeTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.confirmButton, viewModelCloseCommand);
            if (mOldTextWatcher != null) {
                this.inviteCodeInput.removeTextChangedListener(mOldTextWatcher);
            }
            this.inviteCodeInput.addTextChangedListener(viewModelTextWatcherOnTextChanged);
            mOldTextWatcher = viewModelTextWatcherOnTextChanged;
        }
    }
}
