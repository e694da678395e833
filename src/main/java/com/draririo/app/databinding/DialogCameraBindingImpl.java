/*
 * Keeps the camera sheet in step with its CameraDialog. setData and changes to data.videoMode set
 * dirty bits and request a rebind; executeBindings later reads the bits once, clears them and
 * applies only the affected parts. Click commands are attached when the dialog itself, or
 * everything, is dirty, while the visibility of the record-video option also follows videoMode.
 * Local field 0 holds the registration on videoMode, so its changes come back through
 * onFieldChange.
 */
package com.draririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import binding.BindingCommand;

import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.ui.chat.dialog.CameraDialog;
import com.draririo.app.view.TypefaceTextView;

/**
 * Tagged views: [0] root LinearLayout, [1] take photo, [2] record video (visible when
 * data.videoMode), [3] pick from album, [4] cancel. Local field 0 is data.videoMode.
 */
public class DialogCameraBindingImpl extends DialogCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    // flag 0x1L: data.videoMode, flag 0x2L: data, flag 0x4L: invalidate all
    private long mDirtyFlags = -1L;

    public DialogCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TypefaceTextView) bindings[1]
            , (TypefaceTextView) bindings[2]
            , (TypefaceTextView) bindings[3]
            , (TypefaceTextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find the five views.
        this.mboundView0.setTag(null);
        this.takePhotoText.setTag(null);
        this.recordVideoText.setTag(null);
        this.pickFileText.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces every pending bit with 0x4, which both the 0x7 and 0x6 masks cover, so the
            // next pass rebinds everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the only variable; any other id is refused with false.
        if (1 == variableId) {
            setData((CameraDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable CameraDialog data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 1 is BR.dialog, the bindable name this variable has in the layouts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableBoolean.set reports field 0 (all properties); only local field 0, the
        // registered videoMode, is watched.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so changes that arrive during the pass
        // set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraDialog data = mData;
        BindingCommand takePhotoCommand = null;
        BindingCommand recordVideoCommand = null;
        BindingCommand pickFileCommand = null;
        BindingCommand cancelCommand = null;
        ObservableBoolean videoMode = null;
        boolean video = false;
        if ((dirtyFlags & 0x7L) != 0) {
            if (data != null) {
                takePhotoCommand = data.takePhotoCommand;
                recordVideoCommand = data.recordVideoCommand;
                pickFileCommand = data.pickFileCommand;
                cancelCommand = data.cancelCommand;
                videoMode = data.videoMode;
            }
            // Moves the watch to the current videoMode; with a null dialog it drops the watch on
            // the old one.
            updateRegistration(0, videoMode);
            if (videoMode != null) {
                video = videoMode.get();
            }
        }
        // A videoMode change alone (0x1) skips this block, so listeners are not rebuilt and tap
        // throttling is kept; setData (0x2) rebinds them, and a null dialog clears them.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.onClickCommand(this.takePhotoText, takePhotoCommand);
            ViewBindingAdapter.onClickCommand(this.recordVideoText, recordVideoCommand);
            ViewBindingAdapter.onClickCommand(this.pickFileText, pickFileCommand);
            ViewBindingAdapter.onClickCommand(this.cancelText, cancelCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: videoMode.set(true) gives bit 0x1, so only this line runs and the record
            // option becomes visible; without a dialog, video stays false and the option is GONE.
            this.recordVideoText.setVisibility(video ? View.VISIBLE : View.GONE);
        }
    }
}
