/*
 * Wires a LinearLayout holding six TypefaceTextViews to a LocatorOperateDialog model, and gives
 * each text view one of the model's six command fields. setModel and invalidateAll each set a bit
 * in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under
 * the object lock and, if either bit was set, reapplies all six commands in one pass. No
 * observable fields are tracked, so changes made inside the model after it is set reach the views
 * only through another setModel or invalidateAll.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogLocatorOperateBindingImpl extends DialogLocatorOperateBinding {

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
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView1;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView3;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView4;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView5;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView6;

    public DialogLocatorOperateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array from the views' binding tags; with sIncludes and
        // sViewsWithIds both null, no view is looked up by id or through an include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogLocatorOperateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag after lookup leaves each view reachable through its field; each cast
        // assumes slot N holds a view of that type.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.draririo.app.view.TypefaceTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.draririo.app.view.TypefaceTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Runs one bind pass even if setModel is never called, and that pass hands null commands
        // to every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones initial value; 0x2
                // still falls within the 0x3 mask that executeBindings checks.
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
        // Only id 1 is accepted; any other id returns false, so the caller can tell the variable
        // is not handled here.
        if (1 == variableId) {
            setModel((com.draririo.app.ui.locator.dialog.LocatorOperateDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.draririo.app.ui.locator.dialog.LocatorOperateDialog Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding under the same id 1 that setVariable accepts.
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
            // Copying and zeroing under the lock means a setModel arriving mid-pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.ui.locator.dialog.LocatorOperateDialog model = mModel;
        binding.BindingCommand switchCommandModelGetCommand = null;
        binding.BindingCommand unbindCommandModelGetCommand = null;
        binding.BindingCommand settingsCommandModelGetCommand = null;
        binding.BindingCommand cancelCommandModelGetCommand = null;
        binding.BindingCommand locateCommandModelGetCommand = null;
        binding.BindingCommand shutdownCommandModelGetCommand = null;

        // After setModel the flags are 0x1, and 0x1 & 0x3 = 1; after invalidateAll they are 0x2,
        // giving 2; either way every command is reread. A null model leaves all six locals null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.switchCommand
                switchCommandModelGetCommand = model.switchCommand;
                // read model.unbindCommand
                unbindCommandModelGetCommand = model.unbindCommand;
                // read model.settingsCommand
                settingsCommandModelGetCommand = model.settingsCommand;
                // read model.cancelCommand
                cancelCommandModelGetCommand = model.cancelCommand;
                // read model.locateCommand
                locateCommandModelGetCommand = model.locateCommand;
                // read model.shutdownCommand
                shutdownCommandModelGetCommand = model.shutdownCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 to mboundView5 go through bindClickCommand with false, and mboundView6
            // goes through bindCommand; views 3 and 4 take locateCommand and settingsCommand,
            // which differs from the order the fields are read above.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.mboundView1, switchCommandModelGetCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.mboundView2, unbindCommandModelGetCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.mboundView3, locateCommandModelGetCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.mboundView4, settingsCommandModelGetCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.mboundView5, shutdownCommandModelGetCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView6, cancelCommandModelGetCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
