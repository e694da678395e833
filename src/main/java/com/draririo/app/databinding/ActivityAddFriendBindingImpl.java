/*
 * Wires the add-friend layout's share text view and four image views to commands read from
 * AddFriendViewModel. The constructor takes the views from a seven-slot array built from the root,
 * clears their tags and schedules a first bind. setViewModel and invalidateAll only set dirty bits
 * and request a rebind. executeBindings later copies and clears those bits under the same lock and
 * pushes the commands to the views. Bit 0x1 means the view model changed and bit 0x2 means a full
 * refresh.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityAddFriendBindingImpl extends ActivityAddFriendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title view has no binding expression, so it is found by id and stored in slot 6,
        // which the constructor reads as secondaryTextView.
        sViewsWithIds.put(R.id.title, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.ImageView firstShareImageView;
    @NonNull
    public final android.widget.ImageView secondShareImageView;
    @NonNull
    public final android.widget.ImageView thirdShareImageView;
    @NonNull
    public final android.widget.ImageView fourthShareImageView;

    public ActivityAddFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-element array from the root. Slots 0 to 5 hold the tagged
        // views and slot 6 holds the id entry above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityAddFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            );
        this.primaryTextView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstShareImageView = (android.widget.ImageView) bindings[1];
        this.firstShareImageView.setTag(null);
        this.secondShareImageView = (android.widget.ImageView) bindings[2];
        this.secondShareImageView.setTag(null);
        this.thirdShareImageView = (android.widget.ImageView) bindings[3];
        this.thirdShareImageView.setTag(null);
        this.fourthShareImageView = (android.widget.ImageView) bindings[4];
        this.fourthShareImageView.setTag(null);
        setRootTag(root);
        // Comes after every view field is set, because the bind it schedules uses them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because executeBindings tests the 0x3 mask and 0x2
                // alone already makes both blocks run.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the same id that setViewModel passes to notifyPropertyChanged. Any other id leaves
        // the binding unchanged and returns false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.AddFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.AddFriendViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and field changes never
        // cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed inside the lock, a setViewModel that arrives
            // during a bind sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.AddFriendViewModel viewModel = this.viewModel;
        binding.BindingCommand viewModelAcceptedStateCommand = null;
        binding.BindingCommand viewModelPendingStateCommand = null;
        binding.BindingCommand viewModelDefaultStateCommand = null;
        binding.BindingCommand viewModelRejectedStateCommand = null;
        binding.BindingCommand viewModelShareCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all five commands stay null, and each view is passed null
                // below.
                if (viewModel != null) {
                    // read viewModel.acceptedStateCommand
                    viewModelAcceptedStateCommand = viewModel.acceptedStateCommand;
                    // read viewModel.pendingStateCommand
                    viewModelPendingStateCommand = viewModel.pendingStateCommand;
                    // read viewModel.defaultStateCommand
                    viewModelDefaultStateCommand = viewModel.defaultStateCommand;
                    // read viewModel.rejectedStateCommand
                    viewModelRejectedStateCommand = viewModel.rejectedStateCommand;
                    // read viewModel.shareCommand
                    viewModelShareCommand = viewModel.shareCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, setViewModel gives 0x1, and 0x1 & 0x3 = 1, so this runs. The text view
            // gets shareCommand, and image views one to four get the default, pending, accepted
            // and rejected commands.
            unnamed.BindingAdapters.bindCommand(this.primaryTextView, viewModelShareCommand);
            unnamed.BindingAdapters.bindCommand(this.firstShareImageView, viewModelDefaultStateCommand);
            unnamed.BindingAdapters.bindCommand(this.secondShareImageView, viewModelPendingStateCommand);
            unnamed.BindingAdapters.bindCommand(this.thirdShareImageView, viewModelAcceptedStateCommand);
            unnamed.BindingAdapters.bindCommand(this.fourthShareImageView, viewModelRejectedStateCommand);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
