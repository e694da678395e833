/*
 * Displays an incoming friend request carried as a serialized SystemMessage in the launch intent,
 * filling the avatar, name and action text from the sender's profile. The profile comes from the
 * local UserService lookup when available, otherwise from an asynchronous fetch whose success
 * result is applied on the UI thread. The view model drives the outcome: its finish event reports
 * the request's sender to SyncTaskQueue and closes the screen, and its block event opens a
 * confirmation dialog whose positive button asks the view model to refuse the request.
 */
package com.draririo.app.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivityFriendRequestBinding;
import com.draririo.app.task.SyncTaskQueue;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.main.FriendRequestViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestActivity extends BaseActivity<ActivityFriendRequestBinding, FriendRequestViewModel> {
    public final static String EXTRA_SYSTEM_MESSAGE = "systemMessage";

    private CustomDialog confirmDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity; extras are
     * optional.
     */
    public static void launch(Context context, Intent extras) {

        Intent intent = new Intent();
        intent.setClass(context, FriendRequestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void initParam() {
        if (getIntent() != null) {
            SystemMessage systemMessage = (SystemMessage) getIntent().getSerializableExtra(EXTRA_SYSTEM_MESSAGE);
            // Without a message nothing is stored or shown, so request stays empty and
            // onAcceptRequest skips the queue call.
            if (systemMessage == null) {
                return;
            }
            viewModel.request.set(systemMessage);
            // The local lookup comes first; a null result means the profile must be fetched.
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(systemMessage.getFromAccount());

            if (userInfo != null) {
                Glide.with(hostActivity).load(userInfo.getAvatar()).into(binding.headImage);
                // The display name falls back to the account when the profile name is empty, and
                // the same name fills the bottom action text.
                binding.nameText.setText(!TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : userInfo.getAccount());
                binding.actionText.setText(getString(R.string.friend_request_bottom, !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : userInfo.getAccount()));
            } else {
                // The fetch takes a list, here holding only the sender's account.
                List<String> list = new ArrayList<>();
                list.add(systemMessage.getFromAccount());

                NIMClient.getService(UserService.class).fetchUserInfo(list).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> nimUserInfos) {
                        // The result is switched to the UI thread before any view is touched.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (nimUserInfos != null && nimUserInfos.size() > 0) {
                                    UserInfo userInfo = nimUserInfos.get(0);
                                    if (userInfo != null) {
                                        // Results arriving after the activity is destroyed are
                                        // dropped, so Glide is not started on a destroyed
                                        // activity.
                                        if (hostActivity != null && !hostActivity.isDestroyed()) {
                                            Glide.with(hostActivity).load(userInfo.getAvatar()).into(binding.headImage);
                                            binding.nameText.setText(!TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : userInfo.getAccount());
                                            binding.actionText.setText(getString(R.string.friend_request_bottom, !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : userInfo.getAccount()));
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int i) {
                        // On failure the raw account id is shown in place of a name.
                        binding.nameText.setText(systemMessage.getFromAccount());
                        binding.actionText.setText(getString(R.string.friend_request_bottom, systemMessage.getFromAccount()));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // On an exception the raw account id is shown in place of a name, as on
                        // failure.
                        binding.nameText.setText(systemMessage.getFromAccount());
                        binding.actionText.setText(getString(R.string.friend_request_bottom, systemMessage.getFromAccount()));
                    }
                });
            }

        }
    }

    /**
     * 通知任务队列并关闭当前界面
     */
    public void onAcceptRequest() {
        // The queue is told that the task keyed by the sender's account is done before the screen
        // is removed.
        if (viewModel.request.get() != null) {
            SyncTaskQueue.getInstance().onTaskFinished(viewModel.request.get().getFromAccount());
        }
        ActivityStack.getInstance().remove(hostActivity);
        overridePendingTransition(R.anim.slide_bottom_silent, R.anim.slide_center_out);
    }

    public void showBlockConfirmDialog(SystemMessage message) {
        // Any dialog still showing is dismissed first, so only one confirmation is open at a time.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        dismissLoading();

        // The body names the sender using nameText as currently shown, so it reads whichever name
        // or account the profile lookup filled in.
        confirmDialog = new CustomDialog(hostActivity)
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.block_friend_body, binding.nameText.getText().toString()))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.confirm))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // Refusing happens only after the user confirms; cancel just closes the
                        // dialog.
                        viewModel.refuseRequest(message);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        confirmDialog.show();
        restartAutoSize();
    }

    @Override
    public void initViewObservable() {
        viewModel.events.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                onAcceptRequest();
            }
        });
        // Block events carry the message to refuse, which is handed through the dialog to
        // refuseRequest.
        viewModel.events.blockEvent.observe(this, new Observer<SystemMessage>() {
            @Override
            public void onChanged(SystemMessage message) {
                showBlockConfirmDialog(message);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_friend_request;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    public void applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_center_in, R.anim.slide_bottom_silent);
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Closing from here is handed to the view model's detailCommand instead of removing the
     * activity directly.
     */
    protected void finishActivity() {
        viewModel.detailCommand.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity's window.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Starts without a system message, so initParam returns before showing anything.
     */
    public static void launchWithoutExtras(Context context) {
        launch(context, null);
    }
    @Override
    public void initData() {
    }
}
