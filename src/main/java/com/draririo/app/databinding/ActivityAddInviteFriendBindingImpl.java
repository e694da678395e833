package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

/**
 * Binds an AddInviteFriendViewModel to the layout: avatar and nickname come from viewModel.user,
 * and the close and submit commands go on two text views. Only viewModel.user is observed. The
 * commands are read again only when the view model is replaced or everything is invalidated.
 */
public class ActivityAddInviteFriendBindingImpl extends ActivityAddInviteFriendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no bound expression. The value is each view's slot in the
        // bindings array.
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
        // The array has 6 slots: 0 to 4 for the bound views and 5 for R.id.title. The size must
        // exceed the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAddInviteFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Slot 0 is viewModel.user, matching
        // updateRegistration(0, ...) and onFieldChange case 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that located this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.rclayout.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views show nothing bound until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 2 alone passes both the 0x7 and 0x6 masks, so
                // every expression is re-read.
                mDirtyFlags = 0x4L;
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
            // Bit 1 passes both masks, so a new view model re-reads the user and rebinds the
            // commands. A null view model resets them to null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity> ViewModelUser, int fieldId) {
        // Field id 0 means the whole field was set. Any other id returns false and marks nothing
        // dirty.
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
            // Snapshot and clear under the lock, so a change that arrives mid-bind sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.AddInviteFriendViewModel viewModel = this.viewModel;
        java.lang.String viewModelUserNickname = null;
        java.lang.String viewModelUserHeadimgMboundView1AndroidStringNullString = null;
        binding.BindingCommand viewModelSubmitOnBinderBinderCommand = null;
        binding.BindingCommand viewModelCloseOnBinderBinderCommand = null;
        com.draririo.app.entity.app.UserEntity viewModelUser = null;
        androidx.databinding.ObservableField<com.draririo.app.entity.app.UserEntity> viewModelUser1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser1 = viewModel.friendUser;
                }
                // This runs even when the field is null, which drops the listener on any previous
                // field. It comes before get() so a later set() is still caught.
                updateRegistration(0, viewModelUser1);


                if (viewModelUser1 != null) {
                    // read viewModel.user.get()
                    viewModelUser = viewModelUser1.get();
                }


                // With no view model or no user, nickname and avatar stay null and null is passed
                // to the adapters, so stale values are cleared.
                if (viewModelUser != null) {
                    // read viewModel.user.nickname
                    viewModelUserNickname = viewModelUser.getNickname();
                    // read viewModel.user.headimg
                    viewModelUserHeadimgMboundView1AndroidStringNullString = viewModelUser.getHeadimg();
                }
        }
        // 0x6 excludes bit 0, so a change to user alone never rebinds the commands.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitOnBinder
                    viewModelSubmitOnBinderBinderCommand = viewModel.submitCommand;
                    // read viewModel.closeOnBinder
                    viewModelCloseOnBinderBinderCommand = viewModel.closeCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            image.ImageBindingAdapter.loadImage(this.mboundView1, viewModelUserHeadimgMboundView1AndroidStringNullString, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserNickname);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter2.bindCommand(this.mboundView3, viewModelCloseOnBinderBinderCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter2.bindCommandWithFlag(this.mboundView4, viewModelSubmitOnBinderBinderCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
