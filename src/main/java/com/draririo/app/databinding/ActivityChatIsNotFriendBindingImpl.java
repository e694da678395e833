package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import binding.BindingCommand;

import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.viewmodel.main.ContactBindings;

/**
 * Binds the account (as head image and name) and two click commands of a ChatIsNotFirendViewModel
 * to this layout. The view model may be null, in which case every bound value is null.
 */
public class ActivityChatIsNotFriendBindingImpl extends ActivityChatIsNotFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.rclayout.RCImageView mboundView1;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ActivityChatIsNotFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped, indices 0 to 4. Index 3 goes to the superclass as messageText,
        // and the rest are kept here as mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChatIsNotFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            );
        // Tags are cleared only after each view has been taken out of the bindings array.
        this.messageText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.rclayout.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts at the full-rebind flag, so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone passes both the 0x7 and 0x6 tests in
                // executeBindings, so any pending flags are covered.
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
        // Only variable id 7 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.main.ChatIsNotFirendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.main.ChatIsNotFirendViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only marks the view model dirty. Listening to its account starts in executeBindings
            // through updateRegistration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // Local field 0 is whatever updateRegistration(0, ...) last registered, which is
        // viewModel.account.
        case 0 :
            return onAccountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onAccountChanged(androidx.databinding.ObservableField<java.lang.String> Account, int fieldId) {
        // Only field id 0 marks the account dirty. Any other id is ignored and returns false.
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
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh flags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccountGet = null;
        com.draririo.app.viewmodel.main.ChatIsNotFirendViewModel viewModel = this.viewModel;
        BindingCommand viewModelAddFriendCommand = null;
        BindingCommand viewModelImageClickCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // The commands depend only on the view model (0x2) or a full rebind (0x4). A change to
            // the account alone (0x1) leaves the click listeners as they are.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelAddFriendCommand = viewModel.addFriendCommand;
                    viewModelImageClickCommand = viewModel.imageClickCommand;
                }
            }
            ObservableField<String> viewModelAccount = null;
            if (viewModel != null) {
                viewModelAccount = viewModel.account;
            }
            // Re-registers even when viewModelAccount is null, so the account of a replaced view
            // model is no longer observed.
            updateRegistration(0, viewModelAccount);
            if (viewModelAccount != null) {
                viewModelAccountGet = viewModelAccount.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.onClickCommand(this.messageText, viewModelAddFriendCommand);
            ViewBindingAdapter.onClickCommand(this.mboundView4, viewModelImageClickCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or a null account passes null to both loadHeadImage and bindName.
            ContactBindings.loadHeadImage(this.mboundView1, viewModelAccountGet, true, 0);
            ContactBindings.bindName(this.mboundView2, viewModelAccountGet, true);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: viewModel.account
        0x2L: viewModel
        0x4L: full rebind
    */
}
