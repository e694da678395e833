/*
 * Shows a bottom sheet for choosing a camera photo, a video recording or a picked file. Each
 * command first dismisses the sheet. It then asks the host BaseActivity to check permissions,
 * passing request code 2, 3 or 4, a crop flag and a permission set that depends on the SDK level.
 * startCapture accepts the same codes: it builds a fresh MediaPickerHelper and opens the camera or
 * picker. onActivityResult hands results only to that helper, so results that arrive before
 * startCapture has run are dropped.
 */
package com.draririo.app.ui.chat.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogCameraBinding;
import com.draririo.app.nim.MediaPickerHelper;

public class CameraDialog  extends Dialog {
    private DialogCameraBinding binding;

    public ObservableBoolean videoMode = new ObservableBoolean(false);

    /**
     * This is the host that receives the permission requests. It is also passed to
     * MediaPickerHelper in startCapture.
     */
    private BaseActivity activity ;

    /**
     * This default of TYPE_IMAGE is always replaced by the constructor argument.
     */
    private int mode = MediaPickerHelper.TYPE_IMAGE;

    /**
     * This field stays null until startCapture runs, and each later call replaces it with a new
     * helper.
     */
    private MediaPickerHelper mediaHelper;

    private MediaPickerHelper.MediaPickCallback callback;

    public CameraDialog(@NonNull Context context , BaseActivity activity
            ,int mode ,MediaPickerHelper.MediaPickCallback callback) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.mode = mode;
        this.callback = callback;
        // videoMode is true only for TYPE_VIDEO. The layout can read it because the binding data is
        // this dialog.
        videoMode.set((mode == MediaPickerHelper.TYPE_VIDEO));

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Zero decor padding, BOTTOM gravity and MATCH_PARENT width make the sheet span the full
        // screen width along the bottom edge.
        Window dialogWindow = this.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0,0,0,0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }

    public BindingCommand takePhotoCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // While the host is missing or finishing, the tap does nothing at all; the dialog is
            // not even dismissed.
            if (activity == null || activity.isFinishing())
                return;
            CameraDialog.this.dismiss();
            // Cropping is requested for every mode except TYPE_IMAGE.
            boolean needCrop = mode != MediaPickerHelper.TYPE_IMAGE ;
            // On SDK 30 and up, MANAGE_EXTERNAL_STORAGE is requested in place of the separate read
            // and write storage permissions.
            if (Build.VERSION.SDK_INT >= 30) {
                activity.checkAndRequestPermissions(2, needCrop, Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            } else {
                activity.checkAndRequestPermissions(2, needCrop, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    });

    public BindingCommand recordVideoCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing())
                return;
            CameraDialog.this.dismiss();
            // This uses the same rule as the photo command. A video dialog therefore still passes
            // true here.
            boolean needCrop = mode != MediaPickerHelper.TYPE_IMAGE;
            if (Build.VERSION.SDK_INT >= 30) {
                activity.checkAndRequestPermissions(3, needCrop, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            } else {
                activity.checkAndRequestPermissions(3, needCrop, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    });

    public BindingCommand pickFileCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing())
                return;
            CameraDialog.this.dismiss();
            boolean needCrop = mode != MediaPickerHelper.TYPE_IMAGE;
            // SDK 33 and up ask for the per-type READ_MEDIA permissions, SDK 30 to 32 ask for
            // MANAGE_EXTERNAL_STORAGE, and older levels ask for read and write storage.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.checkAndRequestPermissions(4, needCrop, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
                        ,Manifest.permission.READ_MEDIA_AUDIO );
            } else if (Build.VERSION.SDK_INT >= 30) {
                activity.checkAndRequestPermissions(4, needCrop, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            } else {
                activity.checkAndRequestPermissions(4, needCrop, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    });

    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing())
                return;
            CameraDialog.this.dismiss();
        }
    });

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If a result arrives before startCapture has created a helper, it is ignored.
        if (mediaHelper != null) {
            mediaHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    // requestCode: 2 take photo, 3 record video, 4 pick file
    public void startCapture(int requestCode){
        mediaHelper = new MediaPickerHelper(activity ,mode,callback);
        // Cropping is decided here, whatever needCrop was sent with the permission request: off
        // for code 4 and on for code 2, and left at the helper's own default for code 3. Any other
        // code builds a helper but opens nothing.
        if (requestCode == 4) {
            mediaHelper.setCropEnabled(false);
            mediaHelper.openPictureSelector();
        } else if (requestCode == 2) {
            mediaHelper.setCropEnabled(true);
            mediaHelper.launchCamera(MediaPickerHelper.TYPE_IMAGE, "", ".jpeg");
        } else if (requestCode == 3) {
            mediaHelper.launchCamera(MediaPickerHelper.TYPE_VIDEO, "", ".mp4");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.dialog_camera, null, false);
        // The layout gets this dialog as its data, which gives it access to the four commands and
        // to videoMode.
        binding.setData(this);
        setContentView(binding.getRoot());

        // The posted Runnable runs after the first layout pass. The measured root height then
        // replaces the WRAP_CONTENT set in the constructor, so the window keeps the exact pixel
        // height of the content.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window dialogWindow = CameraDialog.this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = binding.getRoot().getHeight();
                dialogWindow.setAttributes(lp);
            }
        });

    }
}
