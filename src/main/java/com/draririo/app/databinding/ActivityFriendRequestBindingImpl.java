/*
 * Concrete binding for activity_friend_request that turns three FriendRequestViewModel commands
 * into view click handlers. The constructor maps the layout into a six-slot array, keeps the views
 * and calls invalidateAll. setViewModel sets dirty bit 0x1 and requests a rebind, and
 * executeBindings later takes and clears the bits under the lock before pushing the commands to
 * the views. No observable fields are watched, so only a new model or a full invalidate causes a
 * rebind.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityFriendRequestBindingImpl extends ActivityFriendRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 and 5 are views found by id alone; slots 1 to 3 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headimg, 4);
        sViewsWithIds.put(R.id.name, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView1;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;

    public ActivityFriendRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in 0, the bound views in 1 to 3 and the two id-only views in 4 and
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFriendRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which never reports a change; slot 3 becomes
        // actionText, slot 4 headImage and slot 5 nameText.
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.rclayout.RCImageView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        this.actionText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // All bits are set before any model exists, so the first rebind binds all three views with
        // null commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; 0x2 alone is enough because executeBindings tests
                // mask 0x3, which covers both bits.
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
        // 7 is the variable id of the view model
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.main.FriendRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.main.FriendRequestViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full rebind: after invalidateAll leaves 0x2 and before the rebind
            // runs, setting a model leaves 0x3.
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
        // Taking and zeroing the bits under one lock means a change arriving during binding sets
        // new bits and gets its own later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.main.FriendRequestViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            BindingCommand acceptCommand = null;
            BindingCommand detailCommand = null;
            BindingCommand ignoreCommand = null;

            if ((dirtyFlags & 0x3L) != 0) {
                // With a null model all three commands stay null and are still handed to the
                // adapters.
                if (viewModel != null) {
                    // read viewModel.acceptCommand
                    acceptCommand = viewModel.acceptCommand;
                    // read viewModel.detailCommand
                    detailCommand = viewModel.detailCommand;
                    // read viewModel.ignoreCommand
                    ignoreCommand = viewModel.ignoreCommand;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // Only the action text goes through bindClickCommand, with false as its third
                // argument; the other two views use bindCommand.
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClickCommand(this.actionText, detailCommand, false);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView1, ignoreCommand);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, acceptCommand);
            }
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
