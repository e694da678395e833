/*
 * Shows a centered update prompt with a message and cancel and confirm texts, and downloads the
 * update through the UpdateDownloader singleton. The public dismissAction and downloadAction
 * commands hold the dismiss and download logic, and onCreate hands this dialog to the layout
 * binding. downloadAction first makes sure storage permissions are granted on versions before
 * Android 10. Download callbacks are re-posted with runOnUiThread and update the shared binding.
 * On success they dismiss the dialog and then pass the file to the optional DownloadListener.
 * Because those callbacks use binding, a download must not start before onCreate has inflated the
 * layout.
 */
package unnamed;

import binding.BindingCommand;
import binding.Action;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogUpdateBinding;
import com.draririo.app.entity.app.UpdateEntity;

import java.io.File;

/**
 * 版本更新
 */

public class UpdateDialog extends Dialog {

    /**
     * Host activity, used for permission checks, for posting download callbacks to the UI thread,
     * and to skip dismissal once it is finishing.
     */
    private BaseActivity activity;
    /**
     * Update data; when null, onCreate sets no texts and download does nothing.
     */
    private UpdateEntity.UpgradeBean upgrade;
    /**
     * Assigned only in onCreate, so it is null before then, and the download callbacks dereference
     * it.
     */
    DialogUpdateBinding binding;
    /**
     * Optional receiver of the downloaded file; when null, a finished download only dismisses the
     * dialog.
     */
    private DownloadListener listener;

    /**
     * Sets up the window at construction: fullscreen flag, transparent background with no padding,
     * centered, full width and wrap-content height. onCreate later replaces that height with the
     * measured content height.
     */
    public UpdateDialog(@NonNull Context context, BaseActivity activity, UpdateEntity.UpgradeBean upgrade) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.upgrade = upgrade;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * 取消
     */
    public BindingCommand dismissAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Dismisses only while the host is still present and not finishing.
            if (activity != null && !activity.isFinishing()) {
                dismiss();
            }
        }
    });

    /**
     * 下载
     */
    public BindingCommand downloadAction = new BindingCommand(new Action() {
        @SuppressLint("SetTextI18n")
        @Override
        public void call() {
            // From Android 10 (Q) on, the download starts without any storage permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                download();
                return;
            }
            // On older versions both read and write external storage must already be granted.
            // Otherwise the permissions are requested, and this call itself does not start the
            // download.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                download();
                return;
            }
            activity.checkAndRequestPermissions(4, true, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    });

    private void download() {
        if (upgrade == null) return;
        // Passes the upgrade URL to the downloader. Each callback below re-posts its work to the
        // UI thread before touching views.
        UpdateDownloader.getInstance().download(upgrade.getUrl_body(), new UpdateDownloader.DownloadListener() {

            @Override
            public void onProgress(final int progress) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //下载进度,用于视图刷新
                        binding.versionText.setEnabled(false);
                        binding.sizeText.setEnabled(false);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.progressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloaded(final File file) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The finishing check guards both the dismiss and the listener call. The
                        // listener runs after dismiss, and only if one was set.
                        if (activity != null && !activity.isFinishing()) {
                            //下载完成
                            dismiss();
                            if (null != listener) {
                                listener.onDownloaded(file);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && !activity.isFinishing()) {
                            //下载失败
                            binding.versionText.setEnabled(true);
                            binding.sizeText.setEnabled(true);
                            dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns this so it can be chained, e.g. new UpdateDialog(...).setListener(l).show().
     */
    public UpdateDialog setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public interface DownloadListener {

        /**
         * 下载完成
         */
        void onDownloaded(File file);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with no parent and makes the root the content view; setViewModel(this) gives
        // the binding access to this dialog's public command fields.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_update, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);

        // Without update data, the views keep what the layout defines and no margins are adjusted.
        if (upgrade == null) return;

        //title
        binding.titleText.setText(R.string.intro_permission_title);
        //body
        binding.bodyText.setText(upgrade.getMsg());
        //cancel
        binding.versionText.setText(Integer.parseInt(upgrade.getType()) == 2 ? "" : UiUtils.getString(R.string.cancel));
        //confirm
        binding.sizeText.setText(UiUtils.getString(R.string.confirm));

        binding.progressBar.setMax(100);

        // The body's top margin is 16dp under a non-empty title and 26dp when the title is gone.
        LinearLayout.LayoutParams tv_content_lp = (LinearLayout.LayoutParams) binding.bodyText.getLayoutParams();
        if (!TextUtils.isEmpty(binding.titleText.getText())) {
            binding.titleText.setVisibility(View.VISIBLE);
            tv_content_lp.topMargin = UiUtils.dp2px(16);
        } else {
            binding.titleText.setVisibility(View.GONE);
            tv_content_lp.topMargin = UiUtils.dp2px(26);
        }
        binding.bodyText.setLayoutParams(tv_content_lp);
        binding.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        // Each of the two texts is shown only when non-empty, so these visibilities follow from
        // the texts set above.
        if (!TextUtils.isEmpty(binding.versionText.getText())) {
            binding.versionText.setVisibility(View.VISIBLE);
        } else {
            binding.versionText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(binding.sizeText.getText())) {
            binding.sizeText.setVisibility(View.VISIBLE);
        } else {
            binding.sizeText.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams tv_cancel_lp = (LinearLayout.LayoutParams) binding.versionText.getLayoutParams();
        LinearLayout.LayoutParams tv_confirm_lp = (LinearLayout.LayoutParams) binding.sizeText.getLayoutParams();
        // When both are shown, cancel gets 24dp on the left and confirm gets 20dp left and 24dp
        // right. When only one is shown, it gets 24dp on each side; type "2", for example, leaves
        // confirm alone with 24dp and 24dp. When neither is shown, all margins are zero.
        if (binding.versionText.getVisibility() == View.VISIBLE) {
            if (binding.sizeText.getVisibility() == View.VISIBLE) {
                //都不隐藏时两个按钮平分
                tv_cancel_lp.leftMargin = UiUtils.dp2px(24);
                tv_cancel_lp.rightMargin = UiUtils.dp2px(0);
                tv_confirm_lp.leftMargin = UiUtils.dp2px(20);
                tv_confirm_lp.rightMargin = UiUtils.dp2px(24);
            } else {
                //一个隐藏后另一个占满全部大小
                tv_cancel_lp.leftMargin = UiUtils.dp2px(24);
                tv_cancel_lp.rightMargin = UiUtils.dp2px(24);
                tv_confirm_lp.leftMargin = UiUtils.dp2px(0);
                tv_confirm_lp.rightMargin = UiUtils.dp2px(0);
            }
        } else {
            //一个隐藏后另一个占满全部大小
            if (binding.sizeText.getVisibility() == View.VISIBLE) {
                tv_cancel_lp.leftMargin = UiUtils.dp2px(0);
                tv_cancel_lp.rightMargin = UiUtils.dp2px(0);
                tv_confirm_lp.leftMargin = UiUtils.dp2px(24);
                tv_confirm_lp.rightMargin = UiUtils.dp2px(24);
            } else {
                //两个都隐藏，即没有按钮
                tv_cancel_lp.leftMargin = UiUtils.dp2px(0);
                tv_cancel_lp.rightMargin = UiUtils.dp2px(0);
                tv_confirm_lp.leftMargin = UiUtils.dp2px(0);
                tv_confirm_lp.rightMargin = UiUtils.dp2px(0);
            }
        }
        binding.versionText.setLayoutParams(tv_cancel_lp);
        binding.sizeText.setLayoutParams(tv_confirm_lp);
        // Posted so it runs after layout, when the root has a measured height. The window height
        // is then fixed to that height instead of WRAP_CONTENT.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams wl = dialogWindow.getAttributes();
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wl.height = binding.getRoot().getHeight();
                dialogWindow.setAttributes(wl);
            }
        });
    }
}
