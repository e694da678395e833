/*
 * Binds the search-result screen to a UserSearchResultViewModel, showing the found user's avatar
 * and nickname and wiring two click commands. Setting the view model, or a change in its user
 * observable, sets bits in mDirtyFlags and requests a rebind; executeBindings then reads the view
 * model and writes to the views. Bit 0x1 tracks viewModel.user, 0x2 the view model reference and
 * 0x4 a full invalidation. Commands are rebound only for 0x2 or 0x4, while the avatar and nickname
 * are refreshed for any bit. The flags are guarded by synchronizing on this.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.main.UserSearchResultViewModel;

import binding.BindingCommand;
import image.ImageBindingAdapter;

public class ActivityUserSearchResultBindingImpl extends ActivityUserSearchResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id, at slot 5 of the six-slot array; slots 0 to 4 hold the
        // root, avatar, nickname, primary text and icon.
        sViewsWithIds.put(R.id.title, 5);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final RCImageView avatarView;
    @NonNull
    private final TypefaceTextView nicknameView;
    @NonNull
    private final ImageView iconView;

    public ActivityUserSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUserSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText receives slot 5, the view with id title. The one observable slot, index 0,
        // is viewModel.user.
        super(bindingComponent, root, 1
            , (TypefaceTextView) bindings[3]
            , (TypefaceTextView) bindings[5]
            );
        this.primaryText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (RCImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nicknameView = (TypefaceTextView) bindings[2];
        this.nicknameView.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 7 is accepted; other ids return false and leave the binding untouched.
        if (7 == variableId) {
            setViewModel((UserSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserSearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The same id 7 is announced so that listeners on this binding see the view model change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because slot 0 is only ever registered with
                // viewModel.user.
                return onUserChanged((ObservableField<UserEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onUserChanged(ObservableField<UserEntity> User, int fieldId) {
        // Only a change reported with field id 0 marks the user bit; other ids return false and
        // trigger no rebind.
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
            // The flags are copied and cleared under the lock, so changes arriving during the pass
            // set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userHeadimg = null;
        UserSearchResultViewModel viewModel = mViewModel;
        String userNickname = null;
        UserEntity userGetValue = null;
        BindingCommand viewModelMessageCommand = null;
        BindingCommand viewModelAddCommand = null;
        ObservableField<UserEntity> user = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after a change to the user observable alone, dirtyFlags is 0x1, so this
            // block is skipped and both commands stay as bound, while the user reads below still
            // run.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addCommand
                        viewModelAddCommand = viewModel.addCommand;
                        // read viewModel.messageCommand
                        viewModelMessageCommand = viewModel.messageCommand;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.user
                    user = viewModel.user;
                }
                // Registration runs on every pass, so a replacement view model's user observable
                // takes over slot 0 and its further changes reach onFieldChange.
                updateRegistration(0, user);

                if (user != null) {
                    // read viewModel.user.get()
                    userGetValue = user.get();
                }

                // If the view model, its user field or the user value is null, nickname and
                // headimg stay null and are passed on as null.
                if (userGetValue != null) {
                    // read viewModel.user.get().nickname
                    userNickname = userGetValue.getNickname();
                    // read viewModel.user.get().headimg
                    userHeadimg = userGetValue.getHeadimg();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // primaryText fires addCommand and iconView fires messageCommand.
                ViewBindingAdapter.onClickCommand(this.primaryText, viewModelAddCommand);
                ViewBindingAdapter.onClickCommand(this.iconView, viewModelMessageCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The avatar and nickname are rewritten on every pass, since every flag bit falls
                // inside 0x7.
                ImageBindingAdapter.loadImage(this.avatarView, userHeadimg, 0);
                TextViewBindingAdapter.setText(this.nicknameView, userNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
