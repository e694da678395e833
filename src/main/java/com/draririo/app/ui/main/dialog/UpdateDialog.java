/*
 * An update prompt shows an upgrade message with two buttons wired through data binding, and it
 * downloads the package inside the dialog while showing progress. The constructor sets up the
 * window. onCreate inflates the layout, makes the dialog its own view model, fills in the texts,
 * hides empty views and sets the margins. The confirmCommand checks storage permission and then
 * calls startDownload. Each downloader callback moves to the UI thread. On success the dialog
 * dismisses itself and passes the file to the listener given through setDownloadListener. The
 * callbacks use the binding field, which is assigned only in onCreate, so the dialog must already
 * be shown.
 */
package com.draririo.app.ui.main.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogUpdateBinding;
import com.draririo.app.entity.app.UpdateEntity;
import com.draririo.app.util.UiUtils;

import java.io.File;

import unnamed.UpdateDownloader;

public class UpdateDialog extends Dialog {
    private BaseActivity activity;
    private UpdateEntity.UpgradeBean upgrade;
    /**
     * The dialog is dismissed only while the activity exists and is not finishing; otherwise the
     * dialog stays open.
     */
    public BindingCommand onCloseCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            //关闭dialog
            if (activity != null && !activity.isFinishing()) {
                UpdateDialog.this.dismiss();
            }
        }
    });

    public BindingCommand confirmCommand = new BindingCommand<>(new Action() {
        @Override public void call() {
            // API 30 and above need all-files access, checked with
            // Environment.isExternalStorageManager, while older versions need the runtime read and
            // write grants. startDownload runs only when access is already granted; otherwise only
            // the permission request is made.
            if (Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    activity.checkAndRequestPermissions(4, true,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    startDownload();
                }
            } else {
                // If either permission is missing, both are requested together.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    activity.checkAndRequestPermissions(4, true,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    startDownload();
                }
            }
        }
    });

    private void startDownload() {
        // Without upgrade data there is no URL, so nothing starts.
        if (upgrade == null) {
            return;
        }

        // Each callback posts its work through runOnUiThread because it changes views.
        UpdateDownloader.getInstance().download(upgrade.getUrl_body(), new UpdateDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both buttons are locked while the bar shows progress, so a tap cannot
                        // start a second download. The bar's maximum is set to 100 in onCreate.
                        binding.bodyView.setEnabled(false);
                        binding.confirmView.setEnabled(false);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.progressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onSuccess(File file) {
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // The listener is called only while the activity is alive; if the activity
                        // is finishing, the file is not passed on.
                        if (activity != null && !activity.isFinishing()) {
                            UpdateDialog.this.dismiss();
                            if (downloadListener != null) {
                                downloadListener.onDownloaded(file);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (activity != null && !activity.isFinishing()) {
                            // Unlocking the buttons and hiding the bar lets the user try again,
                            // and the error text is shown as a toast.
                            binding.bodyView.setEnabled(true);
                            binding.confirmView.setEnabled(true);
                            binding.progressBar.setVisibility(View.GONE);
                            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    public UpdateDialog(@NonNull Context context, BaseActivity activity, UpdateEntity.UpgradeBean upgrade) {
        // The window is set up here, before onCreate, so the sizes apply when the dialog is first
        // shown.
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.upgrade = upgrade;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The fullscreen flag, a transparent decor and zero padding let the content span the full
        // width, centred, with the height set by the content.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width  = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * This stays null until onCreate runs.
     */
    private DialogUpdateBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_update, null, false);
        setContentView(binding.getRoot());
        //初始化ViewModel
        binding.setViewModel(this);

        // With no upgrade data, the layout's default texts and margins are kept.
        if (upgrade == null) {
            return;
        }

        binding.cancelView.setText(R.string.intro_permission_title);
        binding.titleView.setText(upgrade.getMsg());
        // A type of "2" gives bodyView empty text, which hides it below, so only the confirm
        // button is left. Any other numeric type shows the cancel label. A type that is not a
        // number makes parseInt throw a NumberFormatException.
        binding.bodyView.setText(Integer.parseInt(upgrade.getType()) == 2 ? "" : UiUtils.getString(R.string.cancel));
        binding.confirmView.setText(UiUtils.getString(R.string.confirm));


        binding.progressBar.setMax(100);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleView.getLayoutParams();
        // The title's top margin is 26dp when cancelView is hidden and 16dp when it is shown.
        if (TextUtils.isEmpty(binding.cancelView.getText())) {
            binding.cancelView.setVisibility(View.GONE);
            layoutParams.topMargin = UiUtils.dpToPx(26f);
        } else {
            binding.cancelView.setVisibility(View.VISIBLE);
            layoutParams.topMargin = UiUtils.dpToPx(16f);
        }
        binding.titleView.setLayoutParams(layoutParams);
        binding.titleView.setMovementMethod(LinkMovementMethod.getInstance());  // 使链接可点击

        if (TextUtils.isEmpty(binding.bodyView.getText())) {
            binding.bodyView.setVisibility(View.GONE);
        } else {
            binding.bodyView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(binding.confirmView.getText())) {
            binding.confirmView.setVisibility(View.GONE);
        } else {
            binding.confirmView.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams lpBody = (LinearLayout.LayoutParams) binding.bodyView.getLayoutParams();
        LinearLayout.LayoutParams lpConfirm = (LinearLayout.LayoutParams) binding.confirmView.getLayoutParams();
        // When both buttons show, bodyView gets 24dp on the left and confirmView gets 20dp on the
        // left and 24dp on the right. When only one shows, it gets 24dp on both sides. When
        // neither shows, all margins are zero. For example, type "2" hides bodyView, so
        // confirmView gets 24dp and 24dp.
        if (binding.bodyView.getVisibility() == View.VISIBLE) {
            if (binding.confirmView.getVisibility() == View.VISIBLE) {
                lpBody.leftMargin = UiUtils.dpToPx(24f);
                lpBody.rightMargin = UiUtils.dpToPx(0f);
                lpConfirm.leftMargin = UiUtils.dpToPx(20f);
                lpConfirm.rightMargin = UiUtils.dpToPx(24f);
            } else {
                lpBody.leftMargin = UiUtils.dpToPx(24f);
                lpBody.rightMargin = UiUtils.dpToPx(24f);
                lpConfirm.leftMargin = UiUtils.dpToPx(0f);
                lpConfirm.rightMargin = UiUtils.dpToPx(0f);
            }
        } else {
            if (binding.confirmView.getVisibility() == View.VISIBLE) {
                lpBody.leftMargin = UiUtils.dpToPx(0f);
                lpBody.rightMargin = UiUtils.dpToPx(0f);
                lpConfirm.leftMargin = UiUtils.dpToPx(24f);
                lpConfirm.rightMargin = UiUtils.dpToPx(24f);
            } else {
                lpBody.leftMargin = UiUtils.dpToPx(0f);
                lpBody.rightMargin = UiUtils.dpToPx(0f);
                lpConfirm.leftMargin = UiUtils.dpToPx(0f);
                lpConfirm.rightMargin = UiUtils.dpToPx(0f);
            }
        }
        binding.bodyView.setLayoutParams(lpBody);
        binding.confirmView.setLayoutParams(lpConfirm);

        // This is posted so it runs after layout, when getHeight returns the measured height in
        // pixels. It replaces WRAP_CONTENT with that exact height.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = binding.getRoot().getHeight();
                window.setAttributes(attributes);

            }
        });
    }


    /**
     * This may be null; the success path checks it before calling it.
     */
    private OnDownloadListener downloadListener;
    /**
     * It returns this so the call can be chained right after the constructor.
     */
    public UpdateDialog setDownloadListener(OnDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }
    /**
     * onDownloaded receives the finished file on the UI thread, after the dialog has been
     * dismissed.
     */
    public interface OnDownloadListener {
        void onDownloaded(File file);
    }
}
