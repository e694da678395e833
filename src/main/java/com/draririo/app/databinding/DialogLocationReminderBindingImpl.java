/*
 * Wires a PoiOptionDialog's four commands to the dialog_location_reminder views. Toggle-notice,
 * cancel and delete go through ViewBindingAdapter.onClickCommand with false as the third argument,
 * while edit goes through onClick. Every view here carries a binding tag, so no id table is needed
 * and mapBindings fills all five slots from tags. setModel records dirty bit 0x1 and requests a
 * rebind. executeBindings takes and clears the dirty bits under the lock and rebinds all four
 * handlers if either known bit is set.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingCommand;

import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.ui.location_reminder.dialog.PoiOptionDialog;
import com.draririo.app.view.TypefaceTextView;

public class DialogLocationReminderBindingImpl extends DialogLocationReminderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id table tells mapBindings to rely only on binding tags, which cover every slot
        // from 0 to 4.
        sViewsWithIds = null;
    }
    // flag 0x1L: model changed, flag 0x2L: everything invalidated
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout boundView0;
    @NonNull
    private final TypefaceTextView mboundView1;
    @NonNull
    private final TypefaceTextView mboundView3;
    @NonNull
    private final TypefaceTextView mboundView4;

    public DialogLocationReminderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogLocationReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the superclass's body field, which is why only slots 0, 1, 3 and 4 get
        // private fields here.
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[2]
            );
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.mboundView1 = (TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        // body's tag is cleared here too, since it was found by its binding tag like the other
        // views.
        this.body.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((PoiOptionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PoiOptionDialog Model) {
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
            // Swapping under the lock keeps a setModel made during binding from being lost,
            // because its bit lands after the clear and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PoiOptionDialog model = mModel;
        BindingCommand modelEditCommand = null;
        BindingCommand modelDeleteCommand = null;
        BindingCommand modelCancelCommand = null;
        BindingCommand modelToggleNoticeCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model all four commands stay null and are still passed to the
                // adapters.
                if (model != null) {
                    // read model.deleteCommand
                    modelDeleteCommand = model.deleteCommand;
                    // read model.cancelCommand
                    modelCancelCommand = model.cancelCommand;
                    // read model.editCommand
                    modelEditCommand = model.editCommand;
                    // read model.toggleNoticeCommand
                    modelToggleNoticeCommand = model.toggleNoticeCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Three views take onClickCommand with the same false argument; mboundView4 uses
                // onClick, which takes only the view and the command.
                ViewBindingAdapter.onClickCommand(this.mboundView1, modelToggleNoticeCommand, false);
                ViewBindingAdapter.onClickCommand(this.mboundView3, modelCancelCommand, false);
                ViewBindingAdapter.onClick(this.mboundView4, modelEditCommand);
                ViewBindingAdapter.onClickCommand(this.body, modelDeleteCommand, false);
        }
    }
}
