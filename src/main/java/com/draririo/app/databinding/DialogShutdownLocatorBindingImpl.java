/*
 * Builds the concrete binding for the shutdown-locator dialog: the constructor maps five view
 * slots, passes four of them to the superclass by position, and runs invalidateAll to schedule a
 * first pass. setViewModel and setVariable record the dialog in mViewModel, set dirty bit 0x1 and
 * request a rebind. executeBindings then consumes the dirty bits under a lock before reading the
 * two commands. The dialog's fields are read once per pass and are not observed, so replacing a
 * command inside the dialog does not re-wire the views until setViewModel or invalidateAll runs
 * again.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;

/**
 * Binds a ShutdownLocatorDialog's shutdown and cancel commands onto the shutdown and cancel views.
 */
public class DialogShutdownLocatorBindingImpl extends DialogShutdownLocatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_title and tv_content are found by id into slots 3 and 4. Slot 3 becomes titleText
        // and slot 4 becomes contentText in the superclass call below.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogShutdownLocatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size of 5 covers the root at index 0, the two tagged text views at 1 and 2,
        // and the two id lookups at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogShutdownLocatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The order is positional: shutdown 1, cancel 2, content 4, title 3. Slots 3 and 4 are not
        // passed in numeric order.
        super(bindingComponent, root, 0
                , (TypefaceTextView) bindings[1]
                , (TypefaceTextView) bindings[2]
                , (TypefaceTextView) bindings[4]
                , (TypefaceTextView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only tag-located views get their binding tag cleared; the title and content views were
        // found by id and are left alone.
        this.mboundView0.setTag(null);
        this.shutdownText.setTag(null);
        this.cancelText.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone means rebind everything; executeBindings treats it like a model change, so
            // the first pass runs even while mViewModel is still null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the starting value of -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one handled; other ids return false without touching any
        // state.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.locator.dialog.ShutdownLocatorDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.locator.dialog.ShutdownLocatorDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps an earlier 0x2: right after construction the flags are 0x2, this makes them
            // 0x3, and one pass serves both.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 1 changed; the rebind itself is scheduled
        // by the next line.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the constructor passes 0 local fields, so
        // there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock lets a concurrent setViewModel set 0x1
            // again and request another pass rather than be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.ui.locator.dialog.ShutdownLocatorDialog viewModel = mViewModel;
        binding.BindingCommand viewModelShutdownCommandOnClickCommand = null;
        binding.BindingCommand viewModelCancelCommandOnClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null dialog, both commands stay null and the adapter is called with null
                // for both views.
                if (viewModel != null) {
                    // read viewModel.shutdownCommand
                    viewModelShutdownCommandOnClickCommand = viewModel.shutdownCommand;
                    // read viewModel.cancelCommand
                    viewModelCancelCommandOnClickCommand = viewModel.cancelCommand;
                }

                // shutdownCommand is attached to shutdownText and cancelCommand to cancelText.
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.shutdownText, viewModelShutdownCommandOnClickCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.cancelText, viewModelCancelCommandOnClickCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
