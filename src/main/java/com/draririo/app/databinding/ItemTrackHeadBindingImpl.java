/*
 * Binds a track list header row, filling an image view and a text view from the view model's
 * observable userInfo. setViewModel sets bit 0x2 in mDirtyFlags, and a change to userInfo sets bit
 * 0x1; each then asks for a rebind. executeBindings takes and clears those bits under the lock,
 * then re-reads userInfo. It loads headimg into the image and shows the alias, or the nickname
 * when the alias is empty. The constructor calls invalidateAll, so the first pass runs every
 * binding.
 */
package com.draririo.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draririo.app.entity.app.TrackList;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.track.HeadItemViewModel;

import image.ImageBindingAdapter;

public class ItemTrackHeadBindingImpl extends ItemTrackHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RCImageView mboundView1;
    @NonNull
    private final TypefaceTextView mboundView2;

    public ItemTrackHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array with the views that carry binding expressions,
        // slots 0 to 2; both lookup tables are null, so no included layouts or id-only views are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTrackHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, which executeBindings fills with userInfo
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each captured view's tag is cleared once the view is held in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits collapse into 0x4, which on
                // its own passes every 0x7 check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until a pass clears the flags, and again after any
            // later setViewModel or userInfo change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is applied; any other id returns false so the caller knows nothing
        // was set. For id 7 the cast throws if the object is not a HeadItemViewModel.
        if (7 == variableId) {
            setViewModel((HeadItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeadItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the userInfo ObservableField registered in executeBindings; any
                // other id is reported as not handled.
                return onChangeViewModelUserInfo((ObservableField<TrackList.UserInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(ObservableField<TrackList.UserInfoBean> ViewModelUserInfo, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes the next pass re-read userInfo; returning true reports the
                    // change as relevant.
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
            // The flags are read and cleared under one lock, so bits set while this pass runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelUserInfoAlias = null;
        String viewModelUserInfoNickname = null;
        boolean viewModelUserInfoHasAlias = false;
        String viewModelUserInfoDisplayName = null;
        ObservableField<TrackList.UserInfoBean> viewModelUserInfo = null;
        TrackList.UserInfoBean viewModelUserInfoGet = null;
        HeadItemViewModel viewModel = this.viewModel;
        String viewModelUserInfoHeadimg = null;

        // Any of the viewModel, userInfo or invalidate-all bits triggers the re-read. If viewModel
        // or userInfo is null, every value stays null, and the image and text are set from null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.userInfo;
                }
                // The registration is redone on each pass, so the listener follows whichever field
                // the current viewModel exposes, or is dropped when there is none.
                updateRegistration(0, viewModelUserInfo);


                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.get()
                    viewModelUserInfoGet = viewModelUserInfo.get();
                }


                if (viewModelUserInfoGet != null) {
                    // read viewModel.userInfo.get().alias
                    viewModelUserInfoAlias = viewModelUserInfoGet.getAlias();
                    // read viewModel.userInfo.get().headimg
                    viewModelUserInfoHeadimg = viewModelUserInfoGet.getHeadimg();
                }


            // read !TextUtils.isEmpty(viewModel.userInfo.get().alias)
            viewModelUserInfoHasAlias = !TextUtils.isEmpty(viewModelUserInfoAlias);

            // Example: alias "" gives hasAlias false, so 0x8 is set and the nickname is read below
            // and shown. Alias "abc" sets 0x10 instead, and the nickname is never fetched.
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelUserInfoHasAlias) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // The nickname is fetched only on the empty-alias branch; otherwise it stays null, but the
        // ternary below never picks it then.
        if ((dirtyFlags & 0x8L) != 0) {

                if (viewModelUserInfoGet != null) {
                    // read viewModel.userInfo.get().nickname
                    viewModelUserInfoNickname = viewModelUserInfoGet.getNickname();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // read hasAlias ? viewModel.userInfo.get().alias : viewModel.userInfo.get().nickname
            viewModelUserInfoDisplayName = ((viewModelUserInfoHasAlias) ? (viewModelUserInfoAlias) : (viewModelUserInfoNickname));
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The 0 is passed unchanged to ImageBindingAdapter.loadImage.
            ImageBindingAdapter.loadImage(this.mboundView1, viewModelUserInfoHeadimg, 0);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelUserInfoDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.userInfo
        0x2L: viewModel
        0x4L: invalidate all
        0x8L: alias is empty, nickname is shown
        0x10L: alias is not empty, alias is shown
    flag mapping end*/
}
