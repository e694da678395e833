/*
 * Full-screen page that slides up from the bottom, passes an account from its launch intent into
 * its view model, and closes when the view model emits its finish or back event. Closing removes
 * the activity from ActivityStack and plays the matching slide-down exit.
 */
package com.draririo.app.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivityChatIsNotFriendBinding;
import com.draririo.app.viewmodel.main.ChatIsNotFirendViewModel;

public class ChatIsNotFirendActivity extends BaseActivity<ActivityChatIsNotFriendBinding, ChatIsNotFirendViewModel> {
    public final static String EXTRA_ACCOUNT = "account";

    /**
     * Copies any given extras into a fresh intent and plays the slide-up transition right after
     * starting; passing null starts it with no account.
     */
    public static void launch(Activity context, Intent extras) {

        Intent intent = new Intent();
        intent.setClass(context, ChatIsNotFirendActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_silent);
    }

    @Override
    public void initParam() {
        if (getIntent() != null) {
            String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
            // A missing or empty account leaves the view model's account unchanged.
            if (!TextUtils.isEmpty(account)) {
                viewModel.account.set(account);
            }
        }
    }

    @Override
    public void initViewObservable() {
        // Finish and back events both close the page the same way, through finishActivity.
        viewModel.events.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                finishActivity();
            }
        });

        viewModel.events.backEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                finishActivity();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_chat_is_not_friend;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    /**
     * Left empty; launch already sets the slide-up entry transition.
     */
    public void applyEnterAnimation() {
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected void finishActivity() {
        // Closing goes through ActivityStack here, paired with the slide-down exit animation.
        ActivityStack.getInstance().remove(hostActivity);
        overridePendingTransition(R.anim.slide_bottom_silent, R.anim.slide_bottom_out);
    }


    public static void launchWithoutExtras(Activity activity) {
        launch(activity, null);
    }

    @Override
    public void initData() {
    }
}
