/*
 * Builds a screen for reporting another user. initData reads the nickname, message id, target uid
 * and report content from the launching intent, puts the nickname into the title and copies the
 * other three into the view model's fields. initView moves the title below the status bar and,
 * after a short delay, focuses the input and opens the keyboard. When the view model fires
 * reportSuccessEvent, the screen closes through onInterceptedBack. launchWithExtras opens the
 * screen with a slide animation that onInterceptedBack mirrors on exit.
 */
package com.draririo.app.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityReportBinding;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.chat.ReportViewModel;

public class ReportActivity extends BaseActivity<ActivityReportBinding, ReportViewModel> {
    /**
     * Callers put values under these keys in the Intent passed to launchWithExtras. initData reads
     * them back.
     */
    public static final String EXTRA_TO_UID = "touid";
    public static final String EXTRA_REPORT_CONTENT = "report_content";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_NICKNAME = "nickname";

    @Override
    public void initData() {
        // When the screen is opened through launch(), no extras are present, so every
        // getStringExtra call returns null and the view model fields are set to null.
        if (getIntent() != null){
            String nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
            binding.titleText.setText(getString(R.string.report_user,nickname)) ;

            String reportSessionId = getIntent().getStringExtra(EXTRA_MSG_ID);
            String reportTargetId = getIntent().getStringExtra(EXTRA_TO_UID);
            String reportType  = getIntent().getStringExtra(EXTRA_REPORT_CONTENT);
            // The message id extra is stored as reportSessionId and the report content extra as
            // reportType. The view model sees only these field names.
            viewModel.reportSessionId.set(reportSessionId);
            viewModel.reportTargetId.set(reportTargetId);
            viewModel.reportType.set(reportType);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // The top margin is the status bar height plus the title offset, so titleText sits below
        // the status bar. For example, a 72 px bar and a 48 px offset give 120 px.
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(params);

        // The Runnable runs 200 ms after initView returns, so the focus and soft-input requests
        // are made once the layout has been set.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.inputEdit.requestFocus();
                KeyboardUtil.showSoftInput(hostActivity,binding.inputEdit);
            }
        },200);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViewObservable() {
        // A reportSuccessEvent from the view model closes the screen with the slide-out animation.
        viewModel.events.reportSuccessEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                onInterceptedBack();
            }
        });
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_report;
    }

    @Override
    public void onInterceptedBack() {
        // The pending transition is set after finishing, so the exit uses slide_enter_right and
        // slide_exit_left, the reverse of the pair that launchWithExtras uses.
        ActivityStack.getInstance().finishActivity(hostActivity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    public static void launch(Activity fromActivity){
        launchWithExtras(fromActivity , null);
    }

    public static void launchWithExtras(Activity fromActivity ,Intent extras){
        Intent intent1 = new Intent();
        intent1.setClass(fromActivity, ReportActivity.class);
        if (extras != null){
            // Only the extras of the given Intent are copied. Its action, data and flags are not
            // carried over.
            intent1.putExtras(extras);
        }
        fromActivity.startActivity(intent1);
        fromActivity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }
}
