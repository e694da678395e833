/*
 * Shows one web page in a full-screen com.tencent.smtt WebView, with the title and URL taken from
 * the launch intent's extras. A progress bar tracks loading and is hidden at 100 percent. The view
 * model's close event finishes the screen with the reverse of the slide used by start.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityWebviewBinding;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.set.WebViewViewModel;

public class WebviewActivity extends BaseActivity<ActivityWebviewBinding, WebViewViewModel> {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    @Override
    public void initListeners() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pushes the title below the status bar by using its height as top margin; the cast
        // requires the title's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.title.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight();
        binding.title.setLayoutParams(params);
        binding.webView.getSettings().setJavaScriptEnabled(true);//设置可执行JS脚本
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置可打开多窗口

        if (getIntent() != null) {
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            String url = getIntent().getStringExtra(EXTRA_URL);
            // A null or empty URL loads nothing, but the title is still set.
            if (!TextUtils.isEmpty(url)) {
                binding.webView.loadUrl(url);
            }
            binding.title.setText(title);
        }

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //进度等于100的时候隐藏，其他时候显示进度
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void observeViewModel() {
        viewModel.events.closeEvent.observe(this, aVoid -> finishWithAnimation());
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still holds it.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    public static void start(Activity activity) {
        start(activity, null);
    }

    /**
     * Callers put EXTRA_TITLE and EXTRA_URL into extras; they are copied into the launch intent.
     */
    public static void start(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }
}
