/*
 * Binds the avatar screen: an image view shows the view model's avatar URL, and two text views run
 * the gallery and camera commands when clicked. Only avatarUrl is observed (local id 0, bit 0x1);
 * setting a view model sets bit 0x2, and invalidateAll sets 0x4. executeBindings takes and clears
 * the bits under the lock. It re-reads the URL on any of the three bits, but re-reads and
 * re-attaches both commands only when the view model changed or everything was invalidated.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityUserHeadimgSetBindingImpl extends ActivityUserHeadimgSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // title has no binding expression, so it is located by id into slot 4.
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.rclayout.RCImageView mboundView1;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView3;

    public ActivityUserHeadimgSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root RelativeLayout, 1 the image, 2 and 3 the two clickable text
        // views, and 4 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUserHeadimgSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: avatarUrl, under id 0.
        super(bindingComponent, root, 1
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.rclayout.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both 0x7 and 0x6, so the next pass refreshes the image and both
                // click commands.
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
        // Only variable id 7 is accepted; any other id returns false and changes nothing.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.UserHeadimgSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.UserHeadimgSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is also in both masks, so a new view model re-reads the URL and the
            // commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only id 0 is ever registered, so any other localFieldId returns false.
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        // Only a BR._all notification sets bit 0x1 and returns true; other fieldIds are ignored.
        if (fieldId == com.draririo.app.BR._all) {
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
        // Copy and clear under the lock, so a change that arrives mid-pass is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvatarUrlGet = null;
        com.draririo.app.viewmodel.login.UserHeadimgSetViewModel viewModel = mViewModel;
        BindingCommand viewModelOnGalleryCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        BindingCommand viewModelOnCameraCommand = null;

        // Example: with flags 0x1 (URL changed), the URL is re-read but the 0x6 block is skipped,
        // so the click handlers stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.avatarUrl;
                    }
                    // Moves the id 0 listener to the current avatarUrl observable; with null it
                    // only unregisters.
                    updateRegistration(0, viewModelAvatarUrl);


                    if (viewModelAvatarUrl != null) {
                        // read viewModel.avatarUrl.get()
                        viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                    }


                    if ((dirtyFlags & 0x6L) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.onGalleryCommand
                                    viewModelOnGalleryCommand = viewModel.onGalleryCommand;
                                    // read viewModel.onCameraCommand
                                    viewModelOnCameraCommand = viewModel.onCameraCommand;
                                }
                    }
        }

            if ((dirtyFlags & 0x7L) != 0) {

                    // When there is no view model or no observable, null is passed as the URL.
                    image.ImageBindingAdapter.setImageUrl(this.mboundView1, viewModelAvatarUrlGet, 0);
            }
            if ((dirtyFlags & 0x6L) != 0) {

                // The commands read in this pass are passed in, as null when there is no view
                // model.
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView2, viewModelOnGalleryCommand, false);
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView3, viewModelOnCameraCommand, false);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.avatarUrl
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
