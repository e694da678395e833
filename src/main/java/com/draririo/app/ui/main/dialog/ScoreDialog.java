/*
 * Rating prompt dialog whose layout is bound to three commands: open feedback, open an app store
 * page, or postpone. Each command acts only while the owning activity is still alive, records the
 * choice in preferences, then dismisses the dialog. The constructor sets up a centered, full-width
 * window with a transparent background. onCreate inflates the data-binding layout and sets this
 * dialog as its model so the layout can reach the commands, then fixes the window height once
 * layout has run.
 */
package com.draririo.app.ui.main.dialog;

import binding.BindingCommand;
import binding.Action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogScoreBinding;
import com.draririo.app.ui.set.activity.FeedbackActivity;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import binding.Action;
import binding.BindingCommand;

public class ScoreDialog extends Dialog {
    /**
     * context is used for the package manager and to start store activities; activity is used for
     * the liveness checks and to open the feedback screen.
     */
    public Context context;
    public Activity activity;
    public DialogScoreBinding binding;
    public BindingCommand feedbackCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            //去反馈
            if (activity != null && !activity.isFinishing()) {
                // Records that the user chose feedback or rating; the market command writes the
                // same key.
                PrefsUtil.putBoolean("click_to_score", true);
                dismiss();
                FeedbackActivity.start(activity);
            }
        }
    });

    public BindingCommand marketCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity != null && !activity.isFinishing()) {
                PrefsUtil.putBoolean("click_to_score", true);
                //去评价
                dismiss();
                openMarketApp();
            }
        }
    });

    public BindingCommand laterCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity != null && !activity.isFinishing()) {
                // Stores the time of the postpone choice in whole seconds, e.g. 1700000000123 ms
                // becomes 1700000000.
                PrefsUtil.putLong("click_to_next_time", System.currentTimeMillis() / 1000);
                //下次再说
                dismiss();
            }
        }
    });


    public ScoreDialog(@NonNull Context context, Activity ac) {
        super(context, R.style.Theme_Light_Dialog);
        this.context = context;
        activity = ac;
        // Back and outside taps close the dialog without running laterCommand, so neither
        // preference is written.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Hides the status bar while the dialog is shown; the zero padding and transparent decor
        // let the layout fill the full width.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    public final void openMarketApp() {
        try {
            //应用市场列表
            List<Intent> targetIntents = new ArrayList<>();
            // Flag 0 asks for basic package info only; each installed package is checked against a
            // fixed list of store package names.
            List<PackageInfo> pkgInfoList = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < pkgInfoList.size(); i++) {
                PackageInfo ai = pkgInfoList.get(i);
                if (TextUtils.equals(ai.packageName, "com.xiaomi.market") ||
                        TextUtils.equals(ai.packageName, "com.huawei.appmarket") ||
                        TextUtils.equals(ai.packageName, "com.bbk.appstore") ||
                        TextUtils.equals(ai.packageName, "com.wandoujia.phoenix2") ||
                        TextUtils.equals(ai.packageName, "com.tencent.android.qqdownloader") ||
                        TextUtils.equals(ai.packageName, "com.qihoo.appstore") ||
                        TextUtils.equals(ai.packageName, "com.baidu.appsearch") ||
                        TextUtils.equals(ai.packageName, "com.sec.android.app.samsungapps")) {
                    // Each match gets its own details intent for this app, pinned to that store
                    // with setPackage; NEW_TASK lets it start from a non-activity context.
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.setPackage(ai.packageName);
                    targetIntents.add(it);
                }
            }

            if (targetIntents.size() == 0) {
                UiUtils.showToastIfAllowed(UiUtils.getString(R.string.have_not_install_system_market));
            } else if (targetIntents.size() == 1) {
                context.startActivity(targetIntents.get(0));
            } else {
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                // The first intent becomes the chooser's main target and is removed before the
                // rest go in as initial intents, so it is not listed twice; e.g. three stores give
                // one EXTRA_INTENT and two initial intents.
                chooserIntent.putExtra(Intent.EXTRA_INTENT, targetIntents.get(0));
                targetIntents.remove(0);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_score, null, false);
        setContentView(binding.getRoot());
        binding.setModel(this);

        // Posting defers the resize until after the first layout pass, so getHeight returns the
        // measured height in pixels rather than 0, and the window is then fixed to that height.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = binding.getRoot().getHeight();
                window.setAttributes(wl);
            }
        });

    }


}
