/*
 * Screen for typing an invite code, driven by three EnterInviteCodeViewModel events. The close
 * event goes straight to SelfStartStatementActivity when the code field is empty; otherwise it
 * asks the view model to decode the code. A decoded uid opens AddInviteFriendActivity. The dismiss
 * event shows ErrorInviteCodeDialog while this screen stays open.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityEnterInviteCodeBinding;
import com.draririo.app.ui.login.dialog.ErrorInviteCodeDialog;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.EnterInviteCodeViewModel;

/**
 * Last step of the new-user profile: the user types an inviter's code or goes on without one. A
 * valid code leads to the inviter, an empty one to the self-start statement.
 */
public class EnterInviteCodeActivity extends BaseActivity<ActivityEnterInviteCodeBinding, EnterInviteCodeViewModel> {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EnterInviteCodeActivity.class);
        activity.startActivity(intent);
        // The transition override follows startActivity so that it applies to this launch.
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_enter_invite_code;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Pushes the title below the status bar: the status bar height plus the fixed top margin
        // dimension.
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionPixelSize(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(params);
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // The button reads "not_has" while the input is empty: then the step is skipped.
        viewModel.events.closeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                String code = viewModel.inviteCodeText.get();
                if (TextUtils.isEmpty(code)) {
                    // The statement screen gets fromSet=false. Finishing through ActivityStack
                    // after starting the next screen means back does not return to the code entry.
                    SelfStartStatementActivity.start(EnterInviteCodeActivity.this, new Intent().putExtra("fromSet", false));
                    ActivityStack.getInstance().finishActivity(EnterInviteCodeActivity.this);
                } else {
                    // The outcome arrives later through the inviteDataEvent and dismissEvent
                    // observers below.
                    viewModel.decodeInviteCode(code);
                }
            }
        });
        viewModel.events.inviteDataEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uid) {
                // The decoded uid is handed on under EXTRA_UID, then this screen is finished as in
                // the empty-code branch.
                AddInviteFriendActivity.start(EnterInviteCodeActivity.this, new Intent().putExtra(AddInviteFriendActivity.EXTRA_UID, uid));
                ActivityStack.getInstance().finishActivity(EnterInviteCodeActivity.this);
            }
        });
        viewModel.events.dismissEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // The dialog's listener only dismisses it; nothing clears the typed code, so the
                // user can edit and try again.
                new ErrorInviteCodeDialog(EnterInviteCodeActivity.this).setListener(dialog -> dialog.dismiss()).show();
            }
        });
    }
}
