/*
 * Shows a captcha web page in a full-width dialog and passes the page's result to the rest of the
 * app. The page calls back through a SlideBridge registered as a JavaScript interface. When it
 * delivers a non-empty string, the string is parsed with Gson into a JSVerifyDataEntity, tagged
 * with the caller's fromClass, posted on the default EventBus, and the dialog dismisses itself.
 * The constructor sizes the window to wrap its content, and onCreate later pins the height to the
 * measured root height.
 */
package com.draririo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.draririo.app.R;
import com.draririo.app.databinding.DialogCaptchaVerifyBinding;
import com.draririo.app.entity.app.JSVerifyDataEntity;
import com.draririo.app.util.SlideBridge;
import com.draririo.app.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

import binding.Action;
import binding.BindingCommand;
import event.MessageEvent;

public class CaptchaDialog extends Dialog {

    /**
     * Assigned in onCreate, so the command lambdas below must only run after the dialog has been
     * created.
     */
    private DialogCaptchaVerifyBinding binding;

    //刷新
    public BindingCommand reloadCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Reloads the current page, which lets the user get a fresh challenge without
            // reopening the dialog.
            binding.webView.reload();
        }
    });

    //关闭
    public BindingCommand closeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            dismiss();
        }
    });

    /**
     * Copied onto every parsed entity so that EventBus subscribers can tell which screen asked for
     * the verification.
     */
    private String fromClass;

    public CaptchaDialog(@NonNull Context context, String fromClass) {
        //设置自定义全屏dialog
        super(context, R.style.Theme_Light_Dialog);
        this.fromClass = fromClass;
        //返回键可取消，点击外部空白处不可取消dialog
        this.setCancelable(true);
        // Back still cancels the dialog, but a stray tap outside cannot throw away a half-finished
        // challenge.
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        //表示dialog全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去掉系统状态栏蒙层
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        //去除系统默认的边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER); //设置居中
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; //自定义宽度
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //自定义高度
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //载入视图
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        // Inflating with a null parent means that root layout params come from the window settings
        // made in the constructor.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_captcha_verify, null, false);
        this.setContentView(binding.getRoot());
        binding.setDialog(this);

        // The bridge only forwards strings; all parsing and event posting happens in the callback
        // below.
        SlideBridge slideBridge = new SlideBridge();
        slideBridge.setCallback(new SlideBridge.SlideCallback() {
            @Override
            public void onSlide(String verifyData) {
                // Empty or null strings are ignored, and the dialog stays open.
                if (!TextUtils.isEmpty(verifyData)) {
                    //转成对象
                    try {
                        // Malformed JSON throws and is caught below. JSON text "null" yields a
                        // null entity, so setFromClass throws an NPE that the same catch absorbs.
                        // In both cases nothing is posted and the dialog remains open.
                        JSVerifyDataEntity entity = new Gson().fromJson(verifyData, JSVerifyDataEntity.class);
                        entity.setFromClass(fromClass);
                        //EventBus通知验证数据
                        EventBus.getDefault().post(new MessageEvent(17, entity));
                        // Dismissal comes only after the event has been posted, so subscribers get
                        // the data even if the dialog is gone by the time they handle it.
                        dismiss();
                    } catch (Exception e) {
                        // Failures are only printed; the user sees no feedback and can retry or
                        // reload.
                        e.printStackTrace();
                    }
                }
            }
        });
        // The page script must call this exact interface name; renaming it on either side breaks
        // the callback.
        binding.webView.addJavascriptInterface(slideBridge, "testInterface");
        // The base URL comes from the system property captcha.base_url, with a built-in default,
        // and the fixed page path is appended to it, so the property value needs a trailing slash.
        String urlPath = System.getProperty("captcha.base_url", "https://app.captcha.example/") + "public/html/captchaAndroid.html";
        binding.webView.loadUrl(urlPath);
        //设置自定义宽高的关键代码
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //自定义宽度
                // This runs after the first layout pass has measured the root. The window height
                // is then fixed to that pixel height instead of WRAP_CONTENT; read before layout,
                // getHeight would be 0.
                lp.height = binding.getRoot().getHeight(); //自定义高度
                window.setAttributes(lp);
            }
        });
    }
}
