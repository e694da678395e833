/*
 * Attaches a LimitDialog's cancel and confirm commands as click handlers on the
 * dialog_location_reminder_limit views. The constructor fills six slots, 0 to 2 from binding tags
 * and 3 to 5 from the id table, then hands the four text views to the superclass and invalidates
 * everything. setModel marks dirty bit 0x1 and asks for a rebind. If any known bit is set,
 * executeBindings swaps the flags out under the lock and rebinds both handlers.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.ui.location_reminder.dialog.LimitDialog;
import com.draririo.app.view.TypefaceTextView;

public class DialogLocationReminderLimitBindingImpl extends DialogLocationReminderLimitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id: title goes to slot 3, body to 4 and negativeText to 5.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.body, 4);
        sViewsWithIds.put(R.id.negativeText, 5);
    }
    // flag 0x1L: model changed, flag 0x2L: everything invalidated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout boundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public DialogLocationReminderLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogLocationReminderLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass in its order of body, negativeText, positiveText, title,
        // which is 4, 5, 2, 3. positiveText in slot 2 is found by its tag, so its tag is cleared
        // below.
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[4]
            , (TypefaceTextView) bindings[5]
            , (TypefaceTextView) bindings[2]
            , (TypefaceTextView) bindings[3]
            );
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.positiveText.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees every field assigned.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled and it requires a LimitDialog; any other id returns false.
        if (1 == variableId) {
            setModel((LimitDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LimitDialog Model) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LimitDialog model = mModel;
        BindingCommand modelCancelCommand = null;
        BindingCommand modelConfirmCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves both commands null, and they are still bound.
                if (model != null) {
                    // read model.cancelCommand
                    modelCancelCommand = model.cancelCommand;
                    // read model.confirmCommand
                    modelConfirmCommand = model.confirmCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Cancel is bound on the LinearLayout in slot 1, not on negativeText, which gets
                // no handler here.
                ViewBindingAdapter.onClick(this.mboundView1, modelCancelCommand);
                ViewBindingAdapter.onClick(this.positiveText, modelConfirmCommand);
        }
    }
}
