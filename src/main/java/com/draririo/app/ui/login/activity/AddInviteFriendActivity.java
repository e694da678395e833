/*
 * Screen that looks up a user from an id passed in by the caller, then either moves on or closes.
 * initData copies the uid extra into the view model's input, starts a search when the input is
 * non-empty, and clears the clipboard one second later. The from_main extra decides whether
 * swipe-back is enabled and whether closing leads on to SelfStartStatementActivity.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivityAddInviteFriendBinding;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.AddInviteFriendViewModel;

public class AddInviteFriendActivity extends BaseActivity<ActivityAddInviteFriendBinding, AddInviteFriendViewModel> {
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_FROM_MAIN = "from_main";
    /**
     * Stays false until initData reads EXTRA_FROM_MAIN, so a launch without that extra follows the
     * non-main flow.
     */
    private boolean fromMain=false;


    public static void launch(Activity activity) {
        start(activity, null);
    }

    public static void start(Activity activity, Intent intent) {
        Intent intentInternal = new Intent();
        intentInternal.setClass(activity, AddInviteFriendActivity.class);
        if (intent != null) {
            intentInternal.putExtras(intent);
        }
        activity.startActivity(intentInternal);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back follows the launch source and is allowed only when the screen was opened with
        // from_main true.
        return fromMain;
    }

    @Override
    protected boolean isStatusBarHidden() {
        return false;
    }

    @Override
    public void onPrepare() {
        ;
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_invite_friend;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    public void clearClipboard() {
        // Reads the primary clip and writes it back, then calls setText(null); any exception from
        // the clipboard service is printed and otherwise ignored.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clip);
                clipboard.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // A missing uid extra sets the input to null, which TextUtils.isEmpty treats as empty,
            // so no search runs.
            String uid = getIntent().getStringExtra(EXTRA_UID);
            viewModel.inputText.set(uid);
            fromMain = getIntent().getBooleanExtra(EXTRA_FROM_MAIN,false);
        }
        if (!TextUtils.isEmpty(viewModel.inputText.get())) {
            viewModel.searchUser(viewModel.inputText.get());
        }
        // The clipboard is cleared by a runnable posted with a 1000 ms delay rather than straight
        // away.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearClipboard();
            }
        }, 1000);
    }

    @Override
    public void observeViewModel() {
        viewModel.events.closeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Only the non-main flow goes on to the statement screen; both flows then close
                // this screen.
                if ( !fromMain) {
                    SelfStartStatementActivity.start(activity, new Intent().putExtra("fromSet", false));
                }
                ActivityStack.getInstance().finishActivity(activity);
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The same status-bar offset is applied to rootLayout, whose parent must be a FrameLayout
        // for this cast to succeed.
        FrameLayout.LayoutParams  params = (FrameLayout.LayoutParams)binding.rootLayout.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionPixelSize(R.dimen.top_title_margin_top_size);
        binding.rootLayout.setLayoutParams(params);
    }

    @Override
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(this.activity);
        this.overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }
}
