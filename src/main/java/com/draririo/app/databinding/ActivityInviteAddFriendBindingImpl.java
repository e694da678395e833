/*
 * Binds an InviteAddFriendViewModel to the invite screen. checked decides whether actionView is
 * enabled and shown, countryCode's value becomes messageView's text, and eight commands become
 * click actions on text views and images. The two observable fields sit in local slots 0 and 1 and
 * report through onFieldChange, which, like setViewModel, only sets bits in mDirtyFlags.
 * executeBindings takes and clears the bits under the lock and tests them against masks, so each
 * group of views is touched only when its inputs changed. The bits are 0x1 checked, 0x2
 * countryCode, 0x4 view model and 0x8 full rebind.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityInviteAddFriendBindingImpl extends ActivityInviteAddFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // title, edit_phone and invite_code carry no bound expression but still get fixed slots 9
        // to 11, so the constructor can hand them to the base class. Slots run from 0 to 11, which
        // is why mapBindings is told 12.
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.edit_phone, 10);
        sViewsWithIds.put(R.id.invite_code, 11);
    }
    /**
     * These views have bindings but no public field. They are kept so executeBindings can attach
     * click commands to images 3, 4, 5 and 8 and to text view 6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public ActivityInviteAddFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityInviteAddFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for checked and 1 for countryCode. Views go in the base
        // constructor's order, so slot 1 becomes messageView and slot 7 becomes submitButton.
        super(bindingComponent, root, 2
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceEditText) bindings[10]
            , (com.draririo.app.view.TypefaceTextView) bindings[11]
            , (com.draririo.app.view.TypefaceTextView) bindings[9]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[7]
            );
        this.actionView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.draririo.app.view.TypefaceTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.messageView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first pass binds all views. If no view model is set by then, checked
        // reads as false and actionView starts disabled and gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask used later (0xf, 0xd, 0xc and 0xe), so overwriting
                // earlier bits loses nothing.
                mDirtyFlags = 0x8L;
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
        // Only id 7 is accepted, the same id setViewModel announces. Other ids return false and
        // leave state unchanged.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.main.InviteAddFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.main.InviteAddFriendViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 passes 0xd, 0xc and 0xe, so a new view model rereads checked, countryCode and
            // all eight commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings: 0 for checked
        // and 1 for countryCode. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCountryCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Only field id 0 sets the bit and returns true. Other ids report no change, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps any change that arrives
            // during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.main.InviteAddFriendViewModel viewModel = this.viewModel;
        boolean viewModelEnabled = false;
        java.lang.String viewModelPhone = null;
        binding.BindingCommand viewModelRefreshCommand = null;
        binding.BindingCommand viewModelSaveImageCommand = null;
        binding.BindingCommand viewModelIdTabCommand = null;
        int viewModelEnabledInt8Int0Int8 = 0;
        binding.BindingCommand viewModelCopyCodeCommand = null;
        binding.BindingCommand viewModelShareLinkCommand = null;
        binding.BindingCommand viewModelShareWechatCommand = null;
        binding.BindingCommand viewModelPhoneTabCommand = null;
        binding.BindingCommand viewModelQrTabCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x8, 0x4 or 0x1, meaning a full rebind, a new view model or a change to
                // checked.
                if ((dirtyFlags & 0xdL) != 0) {
                        androidx.databinding.ObservableBoolean viewModelChecked = null;
                        if (viewModel != null) {
                            // read viewModel.checked
                            viewModelChecked = viewModel.checked;
                        }
                        // Points slot 0 at the current checked field, replacing any earlier one,
                        // or at null when there is no view model.
                        updateRegistration(0, viewModelChecked);

                        if (viewModelChecked != null) {
                            // read viewModel.checked.get()
                            viewModelEnabled = viewModelChecked.get();
                        }
                        if ((dirtyFlags & 0xdL) != 0) {
                                if (viewModelEnabled) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                        }
                        // Maps checked to a visibility value. true gives 0 (View.VISIBLE), while
                        // false or a missing field gives 8 (View.GONE).
                        viewModelEnabledInt8Int0Int8 = ((viewModelEnabled) ? (0) : (8));
                }

                // 0xc is a full rebind or a new view model. The commands are read without any
                // registration, so a field change alone never rereads them.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.idTabCommand
                    viewModelIdTabCommand = viewModel.idTabCommand;
                    // read viewModel.qrTabCommand
                    viewModelQrTabCommand = viewModel.qrTabCommand;
                    // read viewModel.phoneTabCommand
                    viewModelPhoneTabCommand = viewModel.phoneTabCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.saveImageCommand
                    viewModelSaveImageCommand = viewModel.saveImageCommand;
                    // read viewModel.copyCodeCommand
                    viewModelCopyCodeCommand = viewModel.copyCodeCommand;
                    // read viewModel.shareWechatCommand
                    viewModelShareWechatCommand = viewModel.shareWechatCommand;
                    // read viewModel.shareLinkCommand
                    viewModelShareLinkCommand = viewModel.shareLinkCommand;
                }

                // 0xe is 0x8, 0x4 or 0x2. Example: a countryCode change gives 0x2. Since 0x2 & 0xd
                // and 0x2 & 0xc are both 0, only messageView's text is set.
                if ((dirtyFlags & 0xeL) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> viewModelCountryCode = null;
                        if (viewModel != null) {
                            // read viewModel.countryCode
                            viewModelCountryCode = viewModel.countryCode;
                        }
                        updateRegistration(1, viewModelCountryCode);

                        if (viewModelCountryCode != null) {
                            // read viewModel.countryCode.get()
                            viewModelPhone = viewModelCountryCode.get();
                        }
                }
        }
        // actionView's enabled state and its visibility follow checked together, so a hidden
        // action is also disabled.
        if ((dirtyFlags & 0xdL) != 0) {

            this.actionView.setEnabled(viewModelEnabled);
            this.actionView.setVisibility(viewModelEnabledInt8Int0Int8);
        }
        // With no view model every command is null, and each view is still passed to
        // onClickCommand with that null.
        if ((dirtyFlags & 0xcL) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.actionView, viewModelShareLinkCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView3, viewModelPhoneTabCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView4, viewModelIdTabCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView5, viewModelQrTabCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView6, viewModelShareWechatCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView8, viewModelCopyCodeCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.messageView, viewModelRefreshCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.submitButton, viewModelSaveImageCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // messageView's text is the value of countryCode, or null when either the view model
            // or the field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, viewModelPhone);
        }
    }
    /**
     * Starts with all bits set until invalidateAll in the constructor sets it to 0x8. It is read
     * and written only under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): viewModel.countryCode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.checked ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.checked ? View.VISIBLE : View.GONE
    flag mapping end*/
}
