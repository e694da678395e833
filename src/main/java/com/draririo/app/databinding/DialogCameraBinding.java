/*
 * Base binding for the camera choice sheet. It holds the four option views and the CameraDialog
 * whose commands they run, and it offers inflate and bind entry points for the dialog_camera
 * layout through DataBindingUtil's default component. Callers set the dialog with setData, which
 * triggers a rebind.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.ui.chat.dialog.CameraDialog;
import com.draririo.app.view.TypefaceTextView;

/**
 * Binding for R.layout.dialog_camera: a bottom sheet with take photo, record video (shown in video
 * mode only), pick from album and cancel, bound to variable 1 (the dialog).
 */
public abstract class DialogCameraBinding extends ViewDataBinding {
    @NonNull
    public final TypefaceTextView takePhotoText;
    @NonNull
    public final TypefaceTextView recordVideoText;
    @NonNull
    public final TypefaceTextView pickFileText;
    @NonNull
    public final TypefaceTextView cancelText;

    /**
     * Read by the Impl's executeBindings; only setData writes it, so assign it through setData to
     * get a rebind.
     */
    @Bindable
    protected CameraDialog mData;

    /**
     * The parameter order must match the Impl's bindings[1] to bindings[4]: take photo, record
     * video, pick file, cancel.
     */
    protected DialogCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TypefaceTextView takePhotoText, TypefaceTextView recordVideoText, TypefaceTextView pickFileText,
            TypefaceTextView cancelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.takePhotoText = takePhotoText;
        this.recordVideoText = recordVideoText;
        this.pickFileText = pickFileText;
        this.cancelText = cancelText;
    }

    public abstract void setData(@Nullable CameraDialog data);

    @Nullable
    public CameraDialog getData() {
        return mData;
    }

    @NonNull
    public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_camera and returns its binding; with attachToRoot false the sheet's view
        // is not added to root.
        return ViewDataBinding.<DialogCameraBinding>inflateInternal(inflater, R.layout.dialog_camera, root, attachToRoot, component);
    }

    public static DialogCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCameraBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding built for dialog_camera around a view that has already been inflated.
        return (DialogCameraBinding) bind(component, view, R.layout.dialog_camera);
    }
}
