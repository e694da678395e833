/*
 * Wires the footer's two clickable views to commands on one ChatMsgItemViewModel. There are no
 * observable fields, so only setting the view model or calling invalidateAll marks the binding
 * dirty. executeBindings then reads both commands and attaches them.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class NimNoVipFooterBindingImpl extends NimNoVipFooterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final android.widget.LinearLayout actionLayout;

    public NimNoVipFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NimNoVipFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means updateRegistration is never used and no observable can
        // trigger a rebind.
        super(bindingComponent, root, 0
            );
        // The three mapped views are the root at index 0, icon at index 1 and actionLayout at
        // index 2; each tag is cleared once the view is found.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[2];
        this.actionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in the 0x3 mask, so the first pass after construction always attaches
                // commands.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.chat.ChatMsgItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ChatMsgItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is also in the 0x3 mask, so a new view model, including null, rewires both
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel viewModel = mViewModel;
        binding.BindingCommand fileClickCommand = null;
        binding.BindingCommand audioClickCommand = null;

        // The bits are cleared before this check, so each view model change attaches its commands
        // once. A null view model leaves both commands null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fileClickCommand
                    fileClickCommand = viewModel.fileClickCommand;
                    // read viewModel.audioClickCommand
                    audioClickCommand = viewModel.audioClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The audio command goes on icon and the file command on actionLayout; the root gets
            // no handler.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.icon, audioClickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setOnClickCommand(this.actionLayout, fileClickCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    */
}
