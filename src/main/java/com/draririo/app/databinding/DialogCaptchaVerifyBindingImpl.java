/*
 * Connects a CaptchaDialog to the captcha layout: setting the dialog raises bit 0x1, invalidateAll
 * sets bit 0x2, and each one requests a rebind. The next executeBindings pass reads and clears the
 * flags under the lock. It then takes the dialog's close and reload commands and passes them to
 * the close image and the reload text. The web view is held by the base class, and no pass touches
 * it.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.view.CaptchaDialog;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.X5WebView;

/**
 * Binds the close image (slot 1) and the reload text (slot 2) to the dialog's commands; the web
 * view is found by id.
 */
public class DialogCaptchaVerifyBindingImpl extends DialogCaptchaVerifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the web view has an id-based entry. Index 3 is where mapBindings puts it in the
        // bindings array that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 3);
    }
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    private final ImageView closeImage;
    @NonNull
    private final TypefaceTextView reloadText;
    private long mDirtyFlags = -1L;

    public DialogCaptchaVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the close image at 1, the reload text at 2 and the web view
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogCaptchaVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (X5WebView) bindings[3]
            );
        this.rootView = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once it is mapped, so the layout's binding tags do not
        // stay on the views.
        this.rootView.setTag(null);
        this.closeImage = (ImageView) bindings[1];
        this.closeImage.setTag(null);
        this.reloadText = (TypefaceTextView) bindings[2];
        this.reloadText.setTag(null);
        setRootTag(root);
        // Runs after every field is set. It replaces the all-ones start value of the flags with
        // 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. The 0x3 mask in
                // executeBindings still covers both bits, so the dialog is read anyway.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the dialog. Any other id returns false and stores nothing.
        if (1 == variableId) {
            setDialog((CaptchaDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable CaptchaDialog dialog) {
        // The field is written before the flag is raised, so a pass that sees bit 0x1 reads the
        // new dialog.
        this.mDialog = dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Reading and clearing in one locked block means a setDialog that arrives during the
            // pass raises a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptchaDialog dialog = mDialog;
        binding.BindingCommand dialogCloseCommand = null;
        binding.BindingCommand dialogReloadCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null dialog, for example after setDialog(null), both commands stay null
                // and bindCommand receives null for both views.
                if (dialog != null) {
                    dialogCloseCommand = dialog.closeCommand;
                    dialogReloadCommand = dialog.reloadCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.closeImage, dialogCloseCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.reloadText, dialogReloadCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
