/*
 * Connects the ignore-battery-optimisation layout to an IgnoreBatteryOptViewModel by wiring three
 * click commands onto four views. setViewModel and invalidateAll each raise a bit in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the object's lock.
 * If either bit was set, it reads firstCommand, secondCommand and thirdCommand from the model and
 * hands each one to ViewBindingAdapter.onClickCommand. The layout has no observable fields, so
 * only a new view model or a full invalidation triggers this work.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingCommand;

import com.draririo.app.R;

public class ActivityIgnoreBatteryOptBindingImpl extends ActivityIgnoreBatteryOptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title is the one view found by its id, and it lands in slot 5 of the array that
        // mapBindings fills; the other views are reached through the tags cleared in the
        // constructor.
        sViewsWithIds.put(R.id.title, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivIconBottom;
    @NonNull
    private final android.widget.ImageView ivIconTop;

    public ActivityIgnoreBatteryOptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the slot count: root at 0, iconView 1, ivIconTop 2, actionText 3, ivIconBottom 4
        // and title 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityIgnoreBatteryOptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivIconTop = (android.widget.ImageView) bindings[2];
        this.ivIconTop.setTag(null);
        this.ivIconBottom = (android.widget.ImageView) bindings[4];
        this.ivIconBottom.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Starting with the invalidate-all bit makes the first executeBindings pass run even
        // before any view model is set, so every view receives a null command at first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending viewModel bit is dropped; 0x2
                // alone still passes the 0x3 test in executeBindings, so no update is skipped.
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
        // 7 is the variable id this binding answers to, the same id passed to
        // notifyPropertyChanged in setViewModel. Any other id changes nothing and returns false,
        // and an object of the wrong type throws ClassCastException.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.IgnoreBatteryOptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.IgnoreBatteryOptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is ORed into whatever is already pending. The lock pairs with the one in
            // executeBindings, so a flag set while bindings run is kept for the next pass.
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
            // Copy and clear happen under one lock, so anything flagged after this point stays in
            // mDirtyFlags and is handled by the rebind its setter requested.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.IgnoreBatteryOptViewModel viewModel = this.viewModel;
        BindingCommand viewModelThirdCommand = null;
        BindingCommand viewModelFirstCommand = null;
        BindingCommand viewModelSecondCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all three commands stay null and are still passed to the
                // adapter for all four views.
                if (viewModel != null) {
                    // read viewModel.thirdCommand
                    viewModelThirdCommand = viewModel.thirdCommand;
                    // read viewModel.firstCommand
                    viewModelFirstCommand = viewModel.firstCommand;
                    // read viewModel.secondCommand
                    viewModelSecondCommand = viewModel.secondCommand;
                }


                if ((dirtyFlags & 0x3L) != 0) {

                    // iconView and actionText share firstCommand, so both react to a click
                    // the same way.
                    com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.iconView, viewModelFirstCommand);
                    // The top and bottom images each get their own command, unlike the shared one
                    // above.
                    com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.ivIconTop, viewModelSecondCommand);
                    com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.ivIconBottom, viewModelThirdCommand);
                    com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.actionText, viewModelFirstCommand);
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
