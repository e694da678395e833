/*
 * Keeps a three-bit dirty mask. The setters and the friendUser callback set bits under the
 * instance lock and call requestRebind, and executeBindings takes and clears the mask, then reads
 * only the view-model parts whose bits ask for it and pushes them into the views. The constructor
 * maps the inflated tree into six slots, clears the bound views' tags and calls invalidateAll, so
 * the first pass binds everything. friendUser is kept observed in slot 0 through
 * updateRegistration and reported back through onFieldChange.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

/**
 * Binds an AddInviteFriendViewModel to the layout: avatar and nickname come from
 * viewModel.friendUser, and the close and submit commands go on two text views. Only
 * viewModel.friendUser is observed. The commands are read again only when the view model is
 * replaced or everything is invalidated.
 */
public class ActivityAddInviteFriendBindingImpl extends ActivityAddInviteFriendBinding {

    /**
     * There are no included layouts, so mapBindings fills slots only from tagged views and the id
     * table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get slots after the bound ones: title takes
        // slot 5, which is why mapBindings sizes the array at 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.rclayout.RCImageView mboundView1;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView3;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView4;

    public ActivityAddInviteFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the root's tree, and the private constructor
        // then takes the views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAddInviteFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Slot 0 is viewModel.friendUser, matching
        // updateRegistration(0, ...) and onFieldChange case 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings found this view by its tag; clearing it leaves the view's tag free for the
        // app.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.rclayout.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from that
        // view.
        setRootTag(root);
        // Replaces the all-ones starting mask with bit 2 alone and schedules the first
        // executeBindings, which binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 2 passes both the 0x7 and 0x6 masks, so any
                // bits set earlier are covered anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set while a pass is scheduled but has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false and leaves the view model
        // alone. An object of the wrong type for id 7 fails at the cast with ClassCastException.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.AddInviteFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.AddInviteFriendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 1 passes both masks, so a new view model re-reads friendUser and rebinds the
            // commands. A null view model resets them to null.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 7, the same id that setVariable routes to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because executeBindings registers slot 0 only with
                // viewModel.friendUser.
                return onChangeViewModelFriendUser((androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFriendUser(androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity> ViewModelFriendUser, int fieldId) {
        // ObservableField reports a new value with field id 0, so set() on friendUser marks bit 0.
        // Returning true makes the base class schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.AddInviteFriendViewModel viewModel = this.viewModel;
        java.lang.String viewModelFriendUserNickname = null;
        java.lang.String viewModelFriendUserHeadimg = null;
        binding.BindingCommand viewModelSubmitCommand = null;
        binding.BindingCommand viewModelCloseCommand = null;
        com.draririo.app.entity.app.UserEntity viewModelFriendUserGet = null;
        androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity> viewModelFriendUser = null;

        // Example: only friendUser changed, so the mask is 0x1. 0x1 & 0x7 is nonzero, so avatar
        // and nickname are re-read, while 0x1 & 0x6 is 0 and the commands stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.friendUser
                    viewModelFriendUser = viewModel.friendUser;
                }
                // Re-registering slot 0 with the current field moves the listener off the field of
                // a replaced view model; with a null view model the slot gets null and is
                // unregistered.
                updateRegistration(0, viewModelFriendUser);


                if (viewModelFriendUser != null) {
                    // read viewModel.friendUser.get()
                    viewModelFriendUserGet = viewModelFriendUser.get();
                }


                // A null view model, field or field value leaves nickname and headimg null, and
                // those nulls are still pushed into the views below.
                if (viewModelFriendUserGet != null) {
                    // read viewModel.friendUser.nickname
                    viewModelFriendUserNickname = viewModelFriendUserGet.getNickname();
                    // read viewModel.friendUser.headimg
                    viewModelFriendUserHeadimg = viewModelFriendUserGet.getHeadimg();
                }
        }
        // 0x6 excludes bit 0, so a change to friendUser alone never rebinds the commands.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.closeCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            image.ImageBindingAdapter.loadImage(this.mboundView1, viewModelFriendUserHeadimg, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFriendUserNickname);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Close is bound to the view in slot 3 and submit to the view in slot 4.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView3, viewModelCloseCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommandWithFlag(this.mboundView4, viewModelSubmitCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.friendUser
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
