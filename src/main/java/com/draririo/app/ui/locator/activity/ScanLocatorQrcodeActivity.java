/*
 * Scans a QR code with the camera view and turns its text into a locator ID for the password
 * screen. The camera runs from onStart to onStop, but spotting only begins once the user agrees in
 * PrivacyDialog, which back presses and outside touches cannot dismiss. When a code is read,
 * onScanQRCodeSuccess vibrates and stops spotting. It then takes the id query values from an http
 * link, or uses the raw text otherwise, and opens InputLocatorPasswordActivity if an ID was found;
 * this screen finishes in every case. The view model's scanSuccessEvent instead sends the user to
 * manual entry in InputLocatorIdActivity.
 */
package com.draririo.app.ui.locator.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityScanLocatorQrcodeBinding;
import com.draririo.app.ui.locator.dialog.PrivacyDialog;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.locator.ScanLocatorQrcodeViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanLocatorQrcodeActivity
        extends BaseActivity<ActivityScanLocatorQrcodeBinding, ScanLocatorQrcodeViewModel>
        implements QRCodeView.Delegate {

    private boolean hasScanned;

    /**
     * 提取URL中指定参数等号后面的值，多个值以"\t\t"连接
     *
     * @param url       包含多个以"="相连的键值对的URL字符串
     * @param extractor 要提取的参数名
     */
    private static String extractQueryValues(String url, String extractor) {
        // 定义正则表达式，提取等号后面的值
        Pattern pattern = Pattern.compile(extractor + "=([^&]*)");
        // Starts empty, so a URL with no extractor= pair returns an empty string, which the caller
        // treats as an invalid ID.
        String value = "";

        // 创建一个Matcher对象来执行正则表达式匹配
        Matcher matcher = pattern.matcher(url);

        // 遍历所有匹配的值
        while (matcher.find()) {
            value += matcher.group(1) + "\t\t";
        }
        return value;
    }

    public static void start(Activity activity,Intent intent){
        Intent start = new Intent();
        start.setClass(activity,ScanLocatorQrcodeActivity.class);
        if (intent != null){
            start.putExtras(intent);
        }
        activity.startActivity(start);
        activity.overridePendingTransition(R.anim.slide_enter_left,R.anim.slide_exit_right);
    }

    public static void start(Activity activity){
        start(activity, null);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_scan_locator_qrcode;
    }

    @Override
    public void initParam() {
        // Shown each time the screen opens. binding.zxingView.startSpotAndShowRect() is called only when the user
        // agrees.
        stopAutoSize();
        PrivacyDialog dialog = new PrivacyDialog(activity, activity);
        dialog.setOnAgreePrivacyListener(new PrivacyDialog.OnAgreePrivacyListener() {
                    @Override
                    public void onAgree() {
                        binding.zxingView.startSpotAndShowRect();
                    }
                });
        // Both flags are set before show, so the user has to answer the dialog before spotting can
        // start.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        restartAutoSize();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this activity for the scan callbacks below.
        binding.zxingView.setDelegate(this);
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void observeEvents() {
        // This event leads to manual entry without a permission_result extra, so
        // InputLocatorIdActivity shows no privacy dialog.
        viewModel.events.scanSuccessEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void Void) {
                InputLocatorIdActivity.start(activity);
                exitWithAnimation();
            }
        });

        viewModel.events.closeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void Void) {
                exitWithAnimation();
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Spotting is stopped first, and the camera itself stays open until onStop.
        binding.zxingView.stopSpot();

        if (!TextUtils.isEmpty(result)) {
            // Any text starting with http, including https, is treated as a link, and only its id
            // values are kept. Other text is used whole as the ID.
            if (result.startsWith("http")) {
                String locatorId = extractQueryValues(result, "id");
                if (TextUtils.isEmpty(locatorId)) {
                    UiUtils.showToast(getString(R.string.invalid_locator_id));
                } else {
                    InputLocatorPasswordActivity.start(activity, new Intent()
                            .putExtra("locator_id", locatorId));
                }
            } else {
                InputLocatorPasswordActivity.start(activity, new Intent()
                            .putExtra("locator_id", result));
            }
        } else {
            UiUtils.showToast(getString(R.string.invalid_locator_id));
        }
        // Runs on every path, including the invalid-ID toasts, so a bad scan also closes the
        // scanner instead of scanning again.
        exitWithAnimation();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 100 ms as scan feedback, and does nothing when the vibrator service is
            // unavailable.
            vibrator.vibrate(100L);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the base class tears down the activity.
        binding.zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // The camera opens here on each start, even before the privacy agreement; only spotting
        // waits for onAgree.
        binding.zxingView.startCamera();
        super.onStart();
    }

    @Override
    protected void onStop() {
        binding.zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void exitWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right,R.anim.slide_exit_left);
    }
}
