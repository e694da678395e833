/*
 * Shows a bottom sheet that lets the user take a photo, record a video or pick from the gallery,
 * then hands the chosen source to a MediaPickerHelper. Each button action dismisses the dialog and
 * asks the host activity for the permissions that source needs. It tags the request with 2, 3 or
 * 4, the same values startCapture takes as its type. startCapture builds a fresh helper and keeps
 * it in pendingTask, so onActivityResult can forward activity results to it. The mode given at
 * construction sets videoMode and decides whether permission requests pass hasExit as true.
 */
package unnamed;

import binding.BindingCommand;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogCameraBinding;

/**
 * @Description 资料选择弹窗
 */
public class CameraDialog extends Dialog {

    public DialogCameraBinding binding;

    public BaseActivity activity;
    /**
     * 1 is the default; 2 turns on videoMode, and any value other than 1 makes the permission
     * requests pass hasExit as true.
     */
    public int mode = 1;
    /**
     * Replaced on each startCapture call, so only the latest helper is reachable; it stays null
     * until the first capture.
     */
    public MediaPickerHelper pendingTask;
    public MediaPickerHelper.OnResultListener listener;

    public ObservableBoolean videoMode = new ObservableBoolean(false);

    public CameraDialog(@NonNull Context context, BaseActivity activity, int mode, MediaPickerHelper.OnResultListener resultListener) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.mode = mode;
        this.listener = resultListener;
        videoMode.set(mode == 2);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Clearing the decor padding lets the full-width, bottom-aligned window reach the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);

    }

    /**
     * Before any startCapture call pendingTask is null, so results arriving then are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingTask != null) {
            pendingTask.onActivityResult(requestCode, resultCode, data);
        }
    }

    public BindingCommand dismissAction = new BindingCommand<>(() -> {
        // Nothing happens once the activity is gone or finishing, not even dismissal; every action
        // below applies the same guard.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
    });
    public void startCapture(int type) {
        pendingTask = new MediaPickerHelper(activity, mode, listener);
        // Any type other than 2, 3 or 4 still replaces pendingTask but starts nothing; video (3)
        // leaves the crop setting at the helper's default.
        if (type == 4) {// gallery
            pendingTask.setEnableCrop(false);
            pendingTask.startSelect();
        } else if (type == 2) {
            // takepicture
            pendingTask.setEnableCrop(true);
            pendingTask.startCamera(1, "", ".jpeg");
        } else if (type == 3) {
            // takevideo
            pendingTask.startCamera(2, "", ".mp4");
        }
    }

    public BindingCommand photoPermissionAction = new BindingCommand<>(() -> {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //拍照
        dismiss();
        boolean hasExit = mode != 1;
        // Below Android Q the storage permissions are requested with the camera; from Q on only
        // the camera is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity.checkAndRequestPermissions(2, hasExit, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            activity.checkAndRequestPermissions(2, hasExit, Manifest.permission.CAMERA);
        }
    });

    public BindingCommand videoPermissionAction = new BindingCommand<>(() -> {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //拍视频
        dismiss();
        boolean hasExit = mode != 1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Video needs audio as well as the camera, so RECORD_AUDIO is requested on every
            // Android version.
            activity.checkAndRequestPermissions(3, hasExit, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            activity.checkAndRequestPermissions(3, hasExit, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    });

    public BindingCommand galleryAction = new BindingCommand<>(() -> {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //从相册中选择
        dismiss();
        boolean hasExit = mode != 1;
        // On Android 13 and later the gallery opens at once with no permission request, so no
        // request with code 4 reaches the activity.
        if (MediaFileUtils.isTiramisuOrAbove()) {
            startCapture(4);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity.checkAndRequestPermissions(4, hasExit, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            activity.checkAndRequestPermissions(4, hasExit, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the window attributes, not a parent's layout params,
        // decide the dialog's size.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_camera, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
        // Posted so it runs after the first layout pass, when the root's measured height is known
        // (read earlier it would be 0); the window height is then pinned to that value.
        binding.getRoot().post(() -> {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = binding.getRoot().getHeight();
            window.setAttributes(layoutParams);
        });
    }
}
