/*
 * Implements the choose-pay binding with one variable, the ChoosePayDialog under id 7.
 * setViewModel raises bit 0x1 and invalidateAll sets bit 0x2, and each requests a rebind.
 * executeBindings then clears the flags under the lock and attaches the dialog's three commands to
 * the rows as click commands. sViewsWithIds is null, so mapBindings fills the four slots without
 * any id lookup.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The WeChat row is bound to secondCommand and the Alipay row to firstCommand: ChoosePayDialog
 * reports secondCommand as onFirstOption (WeChat) and firstCommand as onSecondOption (Alipay).
 */
public class DialogChoosePayBindingImpl extends DialogChoosePayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogChoosePayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root LinearLayout (0), wechatText (1), alipayText (2), cancelText (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogChoosePayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three text views go to the base constructor from slots 1, 2 and 3. The base fields
        // are therefore set before their tags are cleared below.
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        this.wechatText.setTag(null);
        this.alipayText.setTag(null);
        this.cancelText.setTag(null);
        // The root is slot 0 and is kept here, since the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the mDirtyFlags initializer, which runs right after the super call like
        // any field initializer, has set the flags to all ones. This call replaces that value with
        // 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 is the only variable. Any other id returns false and leaves viewModel unchanged.
        if (7 == variableId) {
            setViewModel((com.draririo.app.ui.main.dialog.ChoosePayDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.main.dialog.ChoosePayDialog ViewModel) {
        // Stored before the flag is raised, so any pass that sees bit 0x1 reads the new dialog.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked block, so a setViewModel during the pass is
            // not lost but schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.ui.main.dialog.ChoosePayDialog viewModel = this.viewModel;
        binding.BindingCommand firstCommand = null;
        binding.BindingCommand secondCommand = null;
        binding.BindingCommand cancelCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // If viewModel is null, for example after setViewModel(null), all three rows get a
            // null command.
            if (viewModel != null) {
                firstCommand = viewModel.firstCommand;
                secondCommand = viewModel.secondCommand;
                cancelCommand = viewModel.cancelCommand;
            }
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.wechatText, secondCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.alipayText, firstCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.cancelText, cancelCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
