/*
 * Connects an IntroDialog model to the dialog_intro views by turning its disagree and agree
 * commands into click handlers on the text views in slots 1 and 2. Construction maps four slots,
 * clears their binding tags and invalidates everything. setModel stores the model, sets dirty bit
 * 0x1 and requests a rebind. If bit 0x1 or 0x2 was set, executeBindings swaps the flags out under
 * the lock, reads both commands and passes them to ViewBindingAdapter.onClick.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.ui.IntroDialog;
import com.draririo.app.view.TypefaceTextView;

public class DialogIntroBindingImpl extends DialogIntroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only body lacks a binding tag, so it alone gets a fixed slot, 3; slots 0 to 2 come from
        // tags.
        sViewsWithIds.put(R.id.body, 3);
    }
    // flag 0x1L: model changed, flag 0x2L: everything invalidated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout boundView0;
    @NonNull
    private final TypefaceTextView mboundView1;
    @NonNull
    private final TypefaceTextView mboundView2;

    public DialogIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, matching the highest index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[3]
            );
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.mboundView1 = (TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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
            // A non-zero value means a set or invalidation that executeBindings has not yet
            // consumed; the starting value of -1 counts as pending too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled here. Any other id returns false, so the caller knows
        // nothing was set, and a value with id 1 that is not an IntroDialog throws
        // ClassCastException.
        if (1 == variableId) {
            setModel((IntroDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable IntroDialog Model) {
        this.mModel = Model;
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
            // Reading and clearing in one locked step means a setModel that arrives during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntroDialog model = mModel;
        BindingCommand modelDisagreeCommand = null;
        BindingCommand modelAgreeCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.disagreeCommand
                    modelDisagreeCommand = model.disagreeCommand;
                    // read model.agreeCommand
                    modelAgreeCommand = model.agreeCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                ViewBindingAdapter.onClick(this.mboundView1, modelDisagreeCommand);
                ViewBindingAdapter.onClick(this.mboundView2, modelAgreeCommand);
        }
    }
}
