/*
 * Shows the feedback screen: the title is moved below the status bar, and shortly after setup the
 * input field gets focus and the soft keyboard opens. Text handling lives in FeedbackViewModel,
 * and this activity only reacts to its finishEvent by closing with a slide. start and
 * startWithExtras open the screen with the mirrored slide-in.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityFeedbackBinding;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.set.FeedbackViewModel;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Pushes the title below the status bar by the bar height plus the title margin, e.g. a
        // 24 px bar and a 20 px margin give a 44 px top margin.
        titleParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(titleParams);

        // Deferred by 200 ms instead of run inline, so the focus request and the keyboard call
        // happen after initView has returned rather than during setup.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.inputEdit.requestFocus();
                KeyboardUtil.showKeyboard(activity, binding.inputEdit);
            }
        }, 200);
    }

    @Override
    public void observeEvents() {
        //finish
        viewModel.events.finishEvent.observe(FeedbackActivity.this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                finishWithAnimation();
            }
        });
    }

    @Override
    protected void finishWithAnimation() {
        // Finishing goes through ActivityStack rather than calling finish() directly, and the
        // override right after replaces the default closing animation.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    public static void startWithExtras(Activity activity, Intent extras) {
        Intent i = new Intent();
        i.setClass(activity, FeedbackActivity.class);
        // A null extras Intent is allowed and adds nothing, which is how start() reuses this
        // method.
        if (extras != null) {
            i.putExtras(extras);
        }
        activity.startActivity(i);
        // 添加跳转动画
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }
}
